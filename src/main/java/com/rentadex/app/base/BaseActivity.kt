package com.rentadex.app.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.library.net.http.ApiService
import com.rentadex.app.app.PermissionManager
import java.lang.reflect.ParameterizedType

/**
 * A screen whose layout is the binding named by its type argument. onCreate inflates it, then
 * calls initHeadView, initView and bodyMethod in that order.
 */
abstract class BaseActivity<VB : ViewBinding> : FragmentActivity() {
    @JvmField val TAG: String = javaClass.simpleName
    @JvmField var mViewBinding: VB? = null
    lateinit var mContext: Context
    lateinit var mSetting: SharedPreferences
    @JvmField var mErrorManager: ErrorManager = ErrorManager(this)
    @JvmField var headBackListener = View.OnClickListener { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        mSetting = PreferenceManager.getDefaultSharedPreferences(this)
        mViewBinding = inflate(javaClass, layoutInflater)
        setContentView(mViewBinding!!.root)
        initHeadView(savedInstanceState)
        initView()
        bodyMethod()
    }

    fun getApiService(): ApiService = NetApi.get().apiService

    open fun initHeadView(savedInstanceState: Bundle?) {}

    abstract fun initView()

    abstract fun bodyMethod()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        /** The binding class's static inflate, found from the subclass's type argument. */
        @JvmStatic
        fun <B> inflate(type: Class<*>, inflater: LayoutInflater, parent: ViewGroup? = null): B {
            var owner: Class<*> = type
            while (owner.genericSuperclass !is ParameterizedType) {
                owner = owner.superclass
            }
            val binding = (owner.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            val method = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            @Suppress("UNCHECKED_CAST")
            return method.invoke(null, inflater, parent, false) as B
        }
    }
}
