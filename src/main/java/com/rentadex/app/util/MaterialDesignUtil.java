package com.rentadex.app.util;

import android.view.View;
import android.view.Window;

public class MaterialDesignUtil {
    /**
     * Dark status-bar text over a light screen when dark is true, light text otherwise.
     */
    public static void changeStatusTextColor(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
