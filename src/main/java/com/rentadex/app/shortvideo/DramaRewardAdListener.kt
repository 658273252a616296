/*
 * Relays reward-video events to the drama unlock callback. Showing the ad reports onShow, and a
 * video error reports an unverified result. onRewardArrived forwards the SDK's validity verdict,
 * and a skip reports unverified only if no valid reward arrived.
 */
package com.rentadex.app.shortvideo

import android.os.Bundle

import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class DramaRewardAdListener(
    private val callback: IDJXDramaUnlockListener.CustomAdCallback,
    private val detailActivity: DramaDetailActivity
) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        callback.onShow("")
    }

    override fun onAdVideoBarClick() {
    }

    override fun onAdClose() {
    }

    override fun onVideoComplete() {
    }

    override fun onVideoError() {
        callback.onRewardVerify(DJXRewardAdResult(false))
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String,
        errorCode: Int,
        errorMsg: String
    ) {
    }

    override fun onRewardArrived(
        isRewardValid: Boolean,
        rewardType: Int,
        extraInfo: Bundle
    ) {
        // Storing the verdict on the activity lets onSkippedVideo know whether a valid result was
        // already sent.
        detailActivity.isRewardArrived = isRewardValid
        callback.onRewardVerify(DJXRewardAdResult(isRewardValid))
    }

    override fun onSkippedVideo() {
        // After a valid reward, a skip sends nothing more, so the callback is not told twice.
        if (!detailActivity.isRewardArrived){
            callback.onRewardVerify(DJXRewardAdResult(false))
        }
    }
}
