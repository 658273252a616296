// Stand-in for the ad SDK (not served by Maven; see README).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface TTAdManager {
        TTAdNative createAdNative(Context context);
    }

    public static TTAdManager getAdManager() {
        return TTAdNative::new;
    }
}
