/*
 * Turns the share dialog's save action into a permission request with code 11.
 * SaveImagePermissionListener then captures and saves the passed layout once the result arrives.
 */
package com.rentadex.app.shortvideo

import android.widget.LinearLayout

import com.rentadex.app.app.PermissionManager
import com.rentadex.app.dialog.ShareVideoDialog

class ShareVideoCallBack(private val detailActivity: DramaDetailActivity) :
    ShareVideoDialog.OnCallBack {
    override fun onSave(content: LinearLayout) {
        PermissionManager.getInstance().requestPermission(
            detailActivity,
            11,
            SaveImagePermissionListener(
                detailActivity,
                content
            )
        )
    }
}
