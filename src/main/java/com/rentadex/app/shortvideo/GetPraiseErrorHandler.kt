package com.rentadex.app.shortvideo

import com.library.net.view.CustomDialog

/**
 * Logs the error, then closes the progress dialog.
 */
internal object GetPraiseErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        CustomDialog.closeProgressDialog()
    }
}
