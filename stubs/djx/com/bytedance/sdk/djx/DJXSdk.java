// Stand-in for the short-drama SDK (not served by Maven; see README). Starts on the catalogue in
// dramas.json beside it, makes the players and answers catalogue look-ups.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public interface IDJXWidgetFactory {
        IDJXWidget createDraw(DJXWidgetDrawParams params);

        IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
    }

    private static List<DJXDrama> catalogue;

    public static void start(StartListener listener) {
        try (InputStreamReader in = new InputStreamReader(DJXSdk.class.getResourceAsStream("dramas.json"), StandardCharsets.UTF_8)) {
            catalogue = Arrays.asList(new Gson().fromJson(in, DJXDrama[].class));
            listener.onStartComplete(true, "");
        } catch (Exception e) {
            listener.onStartComplete(false, String.valueOf(e));
        }
    }

    public static boolean isStartSuccess() {
        return catalogue != null;
    }

    public static IDJXWidgetFactory factory() {
        return new IDJXWidgetFactory() {
            @Override
            public IDJXWidget createDraw(DJXWidgetDrawParams params) {
                return new DJXPlayer(catalogue, true, params.detailConfig, params.listener, 1, 0);
            }

            @Override
            public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
                for (DJXDrama drama : catalogue) {
                    if (drama.id == params.id) {
                        return new DJXPlayer(Collections.singletonList(drama), false, params.config,
                                params.config.listener, Math.max(params.index, 1), params.currentDuration);
                    }
                }
                return null;
            }
        };
    }

    public static IDJXService service() {
        return new IDJXService() {
            @Override
            public void requestDrama(List<Long> ids, IDJXDramaCallback callback) {
                List<DJXDrama> found = new ArrayList<>();
                for (DJXDrama drama : catalogue) {
                    if (ids.contains(drama.id)) {
                        found.add(drama);
                    }
                }
                answer(found, callback);
            }

            @Override
            public void requestAllDrama(int page, int count, IDJXDramaCallback callback) {
                int from = Math.min((page - 1) * count, catalogue.size());
                answer(new ArrayList<>(catalogue.subList(from, Math.min(from + count, catalogue.size()))), callback);
            }
        };
    }

    private static void answer(List<DJXDrama> found, IDJXService.IDJXDramaCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (found.isEmpty()) {
                callback.onError(-1, "没有找到短剧");
            } else {
                callback.onSuccess(found, Collections.emptyMap());
            }
        });
    }
}
