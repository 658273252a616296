// Stand-in for the short-drama SDK (not served by Maven; see README). What the feed tells the app.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDrawListener extends IDJXDramaListener {
    public void onDJXRefreshFinish() {
    }

    public void onDJXReportResult(boolean isSucceed, Map<String, Object> map) {
    }

    public void onChannelTabChange(int channel) {
    }
}
