/*
 * Click listener that starts the popup's shareImage flow.
 */
package com.rentadex.app.shortvideo

import android.view.View

import com.rentadex.app.util.OnClickListenerImpl

class ShareClickListener(private val popup: ShareVideoPopup) : OnClickListenerImpl() {
    override fun click(v: View) {
        popup.shareImage()
    }
}
