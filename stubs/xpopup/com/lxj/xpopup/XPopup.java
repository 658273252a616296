// Stand-in for the XPopup library (not served by Maven): the builder options this app calls,
// applied by BasePopupView when it shows itself over the activity's content.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean hasShadowBg = true;
        private Integer navigationBarColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            hasShadowBg = value;
            return this;
        }

        public Builder navigationBarColor(int color) {
            navigationBarColor = color;
            return this;
        }

        /** The content keeps its own width on this stand-in; the option is taken and has no effect. */
        public Builder maxWidth(int width) {
            return this;
        }

        /** Dragging is not offered by this stand-in; the option is taken and has no effect. */
        public Builder enableDrag(boolean value) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setOptions(dismissOnBackPressed, dismissOnTouchOutside, hasShadowBg, navigationBarColor);
            return popup;
        }
    }
}
