/*
 * Click listener that dismisses the share popup it was constructed with.
 */
package com.rentadex.app.shortvideo

import android.view.View

import com.rentadex.app.util.OnClickListenerImpl

class CloseClickListener(private val popup: ShareVideoPopup) : OnClickListenerImpl() {
    override fun click(v: View) {
        popup.dismiss()
    }
}
