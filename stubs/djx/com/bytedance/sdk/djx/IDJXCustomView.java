// Stand-in for the short-drama SDK (not served by Maven; see README). A page the app draws itself,
// shown between episodes.
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {
    void createHolder(int position, int drawAdPageIndex);

    View bindHolder(int position, int drawAdPageIndex);

    void selectHolder(int position, int drawAdPageIndex);

    void onDestroy();
}
