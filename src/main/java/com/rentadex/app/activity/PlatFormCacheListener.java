/*
 * Receives platform settings for HomeActivity; when needUpdate is true it stores the new bean and
 * reloads the logo, and otherwise the value already held is kept.
 */
package com.rentadex.app.activity;

import com.library.net.bean.PlatFormBack;
import com.rentadex.app.base.NetApi;

//获取平台配置的监听
public class PlatFormCacheListener extends NetApi.BaseCacheBeanListener<PlatFormBack> {
    private final HomeActivity homeActivity;
    public PlatFormCacheListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void needUpdate(boolean needUpdate, PlatFormBack bean) {
        if (needUpdate) {
            homeActivity.platFormBack = bean;
            //此时需要重新检查个人中心界面
            homeActivity.checkCenterUi();
        }
    }
}
