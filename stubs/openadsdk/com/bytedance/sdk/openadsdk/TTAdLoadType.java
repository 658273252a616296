// Stand-in for the ad SDK (not served by Maven; see README).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}
