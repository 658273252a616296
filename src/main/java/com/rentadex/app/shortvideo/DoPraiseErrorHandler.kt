package com.rentadex.app.shortvideo

import com.library.net.view.CustomDialog

/**
 * Logs the failure and closes the progress dialog so it does not stay open after an error.
 */
internal object DoPraiseErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        CustomDialog.closeProgressDialog()
    }
}
