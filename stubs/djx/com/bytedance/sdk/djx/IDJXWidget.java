// Stand-in for the short-drama SDK (not served by Maven; see README). A player the app puts on its
// screen.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void seekTo(int millis);

    void setCurrentDramaIndex(int index);

    void destroy();
}
