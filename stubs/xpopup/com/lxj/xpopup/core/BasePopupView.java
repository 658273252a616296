// Stand-in for XPopup's BasePopupView: a full-screen layer added over the activity's content. It
// builds its content once (initPopupContent, then onCreate), closes on a tap outside the content or
// on back when the builder allows, and calls onDestroy when dismissed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean hasShadowBg = true;
    private Integer navigationBarColor;
    private boolean created;
    private final int contentGravity;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (dismissOnBackPressed) {
                dismiss();
            }
        }
    };

    protected BasePopupView(Context context, int contentGravity) {
        super(context);
        this.contentGravity = contentGravity;
    }

    public void setOptions(boolean dismissOnBackPressed, boolean dismissOnTouchOutside, boolean hasShadowBg, Integer navigationBarColor) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.hasShadowBg = hasShadowBg;
        this.navigationBarColor = navigationBarColor;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void initPopupContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        content.setClickable(true);
        LayoutParams params = new LayoutParams(content.getLayoutParams());
        params.gravity = contentGravity;
        addView(content, params);
    }

    protected void onCreate() {
    }

    protected void onDestroy() {
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (getParent() != null || activity == null) {
            return this;
        }
        if (!created) {
            created = true;
            setBackgroundColor(hasShadowBg ? 0x80000000 : 0);
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) {
                    dismiss();
                }
            });
            initPopupContent();
            onCreate();
        }
        if (navigationBarColor != null) {
            activity.getWindow().setNavigationBarColor(navigationBarColor);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) {
            backCallback.setEnabled(true);
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        return this;
    }

    /**
     * Removal here is immediate, and onDestroy runs right after it; the XPopup library instead
     * plays a dismiss animation before taking the popup away.
     */
    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        backCallback.remove();
        ((ViewGroup) getParent()).removeView(this);
        onDestroy();
    }
}
