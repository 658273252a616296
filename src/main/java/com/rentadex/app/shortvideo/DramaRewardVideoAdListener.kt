/*
 * Handles the outcome of loading a reward video for unlocking a drama. Each callback closes the
 * progress dialog. A loaded ad gets a DramaRewardAdListener bound to the same unlock callback and
 * is shown over the detail activity. A load error reports an unverified reward.
 */
package com.rentadex.app.shortvideo

import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.library.net.view.CustomDialog

class DramaRewardVideoAdListener(
    private val detailActivity: DramaDetailActivity,
    private val callback: IDJXDramaUnlockListener.CustomAdCallback
) : TTAdNative.RewardVideoAdListener {
    /**
     * The progress dialog is closed on every outcome. A load error is reported to the unlock
     * callback as an unverified reward.
     */
    override fun onError(code: Int, message: String?) {
        CustomDialog.closeProgressDialog()
        callback.onRewardVerify(DJXRewardAdResult(false))
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        CustomDialog.closeProgressDialog()
        // A null ad only closes the dialog, so the unlock callback gets no result in that case.
        if (ad != null) {
            ad.setRewardAdInteractionListener(
                DramaRewardAdListener(
                    callback,
                    detailActivity
                )
            )
            ad.showRewardVideoAd(detailActivity)
        }
    }

    override fun onRewardVideoCached() {
        CustomDialog.closeProgressDialog()
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        CustomDialog.closeProgressDialog()
    }
}
