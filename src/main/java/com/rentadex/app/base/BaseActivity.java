/*
 * Sets up each screen in a fixed order. Preferences and an ErrorManager come first; then the
 * binding named by the subclass's type argument is inflated and set as content; then the three
 * hooks run. Subclasses can therefore use mViewBinding, mSetting and mErrorManager from
 * initHeadView on. BaseFragment uses the same static inflate, and permission results are handed on
 * to PermissionManager.
 */
package com.rentadex.app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.library.net.http.ApiService;
import com.rentadex.app.app.PermissionManager;

import java.lang.reflect.ParameterizedType;

/**
 * A screen whose layout is the binding named by its type argument. onCreate inflates it, then
 * calls initHeadView, initView and bodyMethod in that order.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends FragmentActivity {
    public final String TAG = getClass().getSimpleName();
    public VB mViewBinding;
    public Context mContext;
    public SharedPreferences mSetting;
    public ErrorManager mErrorManager;
    /**
     * Default back action for a header: it closes this screen.
     */
    public View.OnClickListener headBackListener = v -> finish();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSetting = PreferenceManager.getDefaultSharedPreferences(this);
        mErrorManager = new ErrorManager(this);
        mViewBinding = inflate(getClass(), getLayoutInflater(), null);
        setContentView(mViewBinding.getRoot());
        initHeadView(savedInstanceState);
        initView();
        bodyMethod();
    }

    /** The binding class's static inflate, found from the subclass's type argument. */
    @SuppressWarnings("unchecked")
    static <B> B inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent) {
        // Climbs past subclasses that add no type argument. For X extends HomeActivity extends
        // BaseActivity<AcHomeBinding>, it skips X and stops at HomeActivity. Some superclass must
        // carry a concrete binding class as its first type argument.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        Class<?> binding = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Calls the binding's static inflate(inflater, parent, false): the view takes its
            // layout params from parent but is not attached to it.
            return (B) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a binding with no matching inflate, surface as an
            // IllegalStateException naming the class.
            throw new IllegalStateException("cannot inflate " + binding, e);
        }
    }

    public ApiService getApiService() {
        return NetApi.get().getApiService();
    }

    public void initHeadView(Bundle savedInstanceState) {
    }

    public abstract void initView();

    public abstract void bodyMethod();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
