// Stand-in for the short-drama SDK (not served by Maven; see README). Whether the app's reward ad
// was watched.
package com.bytedance.sdk.djx;

public class DJXRewardAdResult {
    public final boolean isVerify;

    public DJXRewardAdResult(boolean isVerify) {
        this.isVerify = isVerify;
    }
}
