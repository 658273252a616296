/*
 * Copies the share URL read from the activity's mSetting to the clipboard when the copy action
 * fires, and confirms with a toast.
 */
package com.rentadex.app.shortvideo

import android.text.TextUtils
import android.view.View

import com.library.net.manager.SpManager
import com.library.net.util.ADKSystemUtils
import com.rentadex.app.util.ToastUtil
import com.rentadex.app.util.OnClickListenerImpl

class CopyClickListener(private val detailActivity: DramaDetailActivity, private val popup: ShareVideoPopup): OnClickListenerImpl() {
    override fun click(v: View) {
        // A null or empty URL stops here with a retry toast, so nothing is copied. The URL is read
        // a second time for the copy itself.
        if (TextUtils.isEmpty(SpManager.getShareUrl(detailActivity.mSetting))) {
            ToastUtil.showShort(popup.context, "链接为空,请稍后重试")
            return
        }
        ADKSystemUtils.copyString(
            popup.context,
            SpManager.getShareUrl(detailActivity.mSetting)
        )
        ToastUtil.showShort(popup.context, "已复制")
    }
}
