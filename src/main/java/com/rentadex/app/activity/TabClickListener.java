/*
 * Click handler for one bottom tab that selects it and shows the fragment at the same index in
 * HomeActivity.
 */
package com.rentadex.app.activity;

import android.view.View;

import com.rentadex.app.util.OnClickListenerImpl;
import com.rentadex.app.view.HomeTabItemView;

//为底部的tab添加监听
public class TabClickListener extends OnClickListenerImpl {
    private final HomeActivity homeActivity;
    private final HomeTabItemView tabItem;
    private final int index;

    public TabClickListener(HomeActivity homeActivity, HomeTabItemView tabItem, int index) {
        this.homeActivity = homeActivity;
        this.tabItem = tabItem;
        this.index = index;
    }

    @Override
    public void click(View v) {
        //点击之后如果已经是选中状态，则不需要其他操作
        if (tabItem.getSelectStatus()) {
            // Clicking the tab that is already selected returns early; otherwise changeTabStatus
            // clears every other tab.
            return;
        }
        //点击之后需要变成选中状态
        tabItem.setSelectStatus(true);
        homeActivity.changeTabStatus(index);
        //切换fragment
        homeActivity.changeFragment(index);
    }

}
