// Stand-in for the short-drama SDK (not served by Maven; see README). How locked episodes are
// unlocked: MODE_SPECIFIC asks the app to show its own ad.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON, MODE_SPECIFIC
}
