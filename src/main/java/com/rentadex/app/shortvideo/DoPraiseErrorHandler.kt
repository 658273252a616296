package com.rentadex.app.shortvideo

import com.library.net.view.CustomDialog
import com.rentadex.app.app.App
import com.rentadex.app.util.ToastUtil

/**
 * Logs the failure, tells the user and closes the progress dialog so it does not stay open after
 * an error.
 */
internal object DoPraiseErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        ToastUtil.showShort(App.instance, "网络异常，请稍后再试")
        CustomDialog.closeProgressDialog()
    }
}
