// Stand-in for the short-drama SDK (not served by Maven; see README). Asked when a locked episode
// comes up.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String msg);

        void onRewardVerify(DJXRewardAdResult result);
    }

    enum UnlockErrorStatus {
        AD_FAILED, CANCELLED
    }

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, String> extra);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, String> extra);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);
}
