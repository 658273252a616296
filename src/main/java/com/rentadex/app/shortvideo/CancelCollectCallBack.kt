/*
 * Passes the cancel-collect dialog's confirmation to the activity as doCollect(0), while cancel
 * and dismiss do nothing.
 */
package com.rentadex.app.shortvideo

import com.rentadex.app.dialog.CancelCollectDialog

class CancelCollectCallBack(private val detailActivity: DramaDetailActivity) :
    CancelCollectDialog.OnCallBack {
    override fun onConfirm() {
        detailActivity.doCollect(0)
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}
