package com.rentadex.app.shortvideo

import com.library.net.view.CustomDialog

/**
 * Same handling as DoPraiseErrorHandler: log the error, then close the progress dialog.
 */
internal object GetPraiseErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        CustomDialog.closeProgressDialog()
    }
}
