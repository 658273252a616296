/*
 * Sets up the process at launch: the static instance, the LitePal database, the saved sign-in
 * token and the drama SDK. The token is read from the default preferences and handed to both
 * ApiFactory and NetApi before any activity is created. When the SDK reports back, its success
 * flag is posted on the Bus as a DJXStartEvent.
 */
package com.rentadex.app.app;

import android.app.Application;
import android.preference.PreferenceManager;

import com.bytedance.sdk.djx.DJXSdk;
import com.library.net.http.ApiFactory;
import com.library.net.manager.SpManager;
import com.rentadex.app.base.NetApi;
import com.rentadex.app.bus.Bus;
import com.rentadex.app.bus.event.DJXStartEvent;

import org.litepal.LitePal;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        // The saved token signs every request, so a sign-in survives a restart.
        ApiFactory.apiHeaderToken = SpManager.getLoginToken(PreferenceManager.getDefaultSharedPreferences(this));
        NetApi.get().setApiHeadreToken(ApiFactory.apiHeaderToken);
        DJXSdk.start((isSuccess, message) -> Bus.getInstance().post(new DJXStartEvent(isSuccess)));
    }
}
