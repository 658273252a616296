/*
 * A DialogFragment form of the same loading layout. onCreateView makes the dialog window untitled
 * and transparent, lets back or an outside touch cancel it, inflates the layout, sets the tip and
 * schedules the animation start. onDestroy stops the animation.
 */
package com.library.net.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.library.net.R;
import com.library.net.util.BaseDialogFragmentCompat;

public class CustomLoadingFragment extends BaseDialogFragmentCompat {

    public Context      mContext;
    public DYLoadingView dyLoadingView;
    /**
     * Read once in onCreateView, so it must be set before the view is created. A null or empty
     * value is replaced by the default text, and that default is written back into this field.
     */
    public String       tip;
    public String       TAG = "CustomLoadingFragment";
    public CustomLoadingFragment(){}
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mContext = this.getContext();
        View view =  inflater.inflate(R.layout.custom_loading_dialog, container);
        dyLoadingView = view.findViewById(R.id.dy);
        TextView tipTv = view.findViewById(R.id.txt_loading_tips);
        if(TextUtils.isEmpty(tip)){
            tip = "正在加载中";
        }
        tipTv.setText(tip);
        // Posting defers the start to a later pass of the main thread's message loop, after
        // onCreateView has returned the view.
        dyLoadingView.post(()->{
            if(dyLoadingView != null){
                dyLoadingView.start();
            }
        });
        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops the animation when the fragment is destroyed; the null check covers the case
        // where onCreateView never bound the view.
        if(dyLoadingView != null){
            dyLoadingView.stop();
        }
    }
}
