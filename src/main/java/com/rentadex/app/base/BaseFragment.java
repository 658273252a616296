/*
 * Inflates a fragment's binding the same way BaseActivity does and runs initView, then bodyMethod,
 * once the view exists. onCreateView fills in the context, preferences, ErrorManager and binding
 * each time the view is made, so the hooks can rely on them.
 */
package com.rentadex.app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.library.net.http.ApiService;

/**
 * A fragment whose view is the binding named by its type argument; initView then bodyMethod run
 * once the view is made.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public final String TAG = getClass().getSimpleName();
    public VB mViewBinding;
    public Context mContext;
    public SharedPreferences mSetting;
    public ErrorManager mErrorManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mSetting = PreferenceManager.getDefaultSharedPreferences(mContext);
        mErrorManager = new ErrorManager(mContext);
        // container is passed as the parent with attach false: the layout params come from it, and
        // the fragment manager adds the view itself.
        mViewBinding = BaseActivity.inflate(getClass(), inflater, container);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bodyMethod();
    }

    public ApiService getApiService() {
        return NetApi.get().getApiService();
    }

    public abstract void initView();

    public abstract void bodyMethod();
}
