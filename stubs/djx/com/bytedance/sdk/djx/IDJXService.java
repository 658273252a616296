// Stand-in for the short-drama SDK (not served by Maven; see README). Looks dramas up in its
// catalogue.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;
import java.util.Map;

public interface IDJXService {
    interface IDJXDramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DJXDrama> list, Map<String, Object> map);
    }

    void requestDrama(List<Long> ids, IDJXDramaCallback callback);

    void requestAllDrama(int page, int count, IDJXDramaCallback callback);
}
