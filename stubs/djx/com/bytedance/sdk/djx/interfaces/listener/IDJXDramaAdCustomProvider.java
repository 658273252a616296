// Stand-in for the short-drama SDK (not served by Maven; see README). Pages the app draws between
// episodes, after the given ones.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.IDJXCustomView;

import java.util.List;

public interface IDJXDramaAdCustomProvider {
    List<Integer> getDetailDrawAdPositions();

    IDJXCustomView getDetailAdDrawView();
}
