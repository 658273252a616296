package com.rentadex.app.util;

import android.view.View;

/**
 * A click listener whose work goes in click(View).
 */
public abstract class OnClickListenerImpl implements View.OnClickListener {
    public abstract void click(View v);

    @Override
    public void onClick(View v) {
        click(v);
    }
}
