/*
 * Turns every unlock request from the drama SDK into an ad unlock for DramaDetailActivity, then
 * supplies that ad. unlockFlowStart confirms an ad unlock built from the drama id and
 * activity.lockSet. Later, showCustomAd shows a progress dialog that cannot be dismissed, resolves
 * an ad id and loads a reward video. DramaRewardVideoAdListener then reports that video's result
 * through the SDK callback.
 */
package com.rentadex.app.shortvideo

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.library.net.manager.SpManager
import com.library.net.util.AdUtils
import com.library.net.view.CustomDialog

/**
 * The activity supplies lockSet and mSetting, receives adId, and is the context for the dialog and
 * the ad loader.
 */
class DramaDetailActivityUnlockListener(val activity: DramaDetailActivity) :
    IDJXDramaUnlockListener {
    override fun unlockFlowStart(
        drama: DJXDrama,           // 剧信息
        callback: IDJXDramaUnlockListener.UnlockCallback, // 内部解锁结果回调
        extraData: MutableMap<String, String>? // 其他透传信息
    ) {
        // 直接确认以广告方式解锁当前设定的集数
        val unlockInfo = DJXDramaUnlockInfo(
            drama.id,
            activity.lockSet,
            DJXDramaUnlockMethod.METHOD_AD,
            false
        )
        callback.onConfirm(unlockInfo)
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,           // 剧信息
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?, // 解锁结果, 状态码
        extraData: MutableMap<String, String>? // 其他透传信息
    ) {
    }

    override fun showCustomAd(
        drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback
    ) {
        // 加载激励视频广告, 结果交给 callback
        CustomDialog.showUnDismissProgressDialog(activity)
        // The id is stored on the activity first because the AdSlot below reads it back from
        // there. The lookup uses config ids that SpManager derives from activity.mSetting.
        activity.adId = AdUtils.getAdId(
            AdUtils.GOMORE_SHORT_EXCITATION, AdUtils.EVERY_EPISODE_PAGE_ID,
            SpManager.getConfigIds(activity.mSetting)
        )
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(activity.adId)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        // The progress dialog shown above is not closed in this method, and the SDK callback is
        // only reached through DramaRewardVideoAdListener once the reward video loads or fails.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot,
            DramaRewardVideoAdListener(activity, callback)
        )
    }

}
