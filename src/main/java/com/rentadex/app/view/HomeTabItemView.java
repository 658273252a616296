package com.rentadex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A tab of the bottom bar: an icon over a label, both drawn by their selected state.
 */
public class HomeTabItemView extends LinearLayout {
    public HomeTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getSelectStatus() {
        return isSelected();
    }

    public void setSelectStatus(boolean selected) {
        setSelected(selected);
    }
}
