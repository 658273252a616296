/*
 * Sends the collect dialog's confirmation to the activity as doCollect(1), while cancel and
 * dismiss are ignored.
 */
package com.rentadex.app.shortvideo

import com.rentadex.app.dialog.CollectDialog

class CollectCallBack(private val detailActivity: DramaDetailActivity) : CollectDialog.OnCallBack {
    override fun onConfirm() {
        detailActivity.doCollect(1)
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}
