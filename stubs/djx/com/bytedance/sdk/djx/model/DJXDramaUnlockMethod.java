// Stand-in for the short-drama SDK (not served by Maven; see README).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
