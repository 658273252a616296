/*
 * Shows a bottom popup listing items in a four-column grid, where an item can be picked or the
 * order reversed. The constructor inflates the content and finds the order toggle and close
 * button. init then fills the grid and sets their click handlers, so it must run before show for
 * those controls to work. show dims the host window, and the dismiss listener restores full
 * opacity however the popup closes. Choices go out through an optional OnCallBack: onConfirm with
 * the tapped item's position, or onCancel from the close button.
 */
package com.rentadex.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.CountBean;
import com.rentadex.app.R;
import com.rentadex.app.util.OnClickListenerImpl;

import java.util.Collections;
import java.util.List;

public class HomeVideoCountDialog extends PopupWindow {

    public String TAG = "CollectDialog";
    public View root;
    public ImageView iv_dialogcountsclose;
    public RecyclerView dialogcountRecyclerview;
    public DialogCountAdapter dialogCountAdapter;
    public LinearLayout ll_dao;
    public ImageView iv_dao;
    public TextView tv_dao;

    /**
     * Tracks the display order: it is false while the list is in the order given to init and flips
     * on each tap of ll_dao.
     */
    public boolean isDao = false;


    public List list;
    /**
     * Index of the item to scroll to, given in the list's original order.
     */
    public int currentIndex;


    public Context ctx;

    /**
     * The context must be an Activity, because bgAlpha casts it to reach the window.
     */
    public HomeVideoCountDialog(Context c) {
        super(c);
        ctx = c;
        root = View.inflate(ctx, R.layout.dialog_bookcount, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable lets the outside-touch setting take effect, so tapping outside the
        // popup dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        setContentView(root);

        ll_dao = root.findViewById(R.id.ll_dao);
        iv_dao = root.findViewById(R.id.iv_dao);
        tv_dao = root.findViewById(R.id.tv_dao);

        iv_dialogcountsclose = root.findViewById(R.id.iv_dialogcountsclose);


        //监听

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // This restores full opacity on every dismissal path, including an outside tap or
                // Back, neither of which calls onCancel.
                bgAlpha(1.0f);
            }
        });

    }


    public void show(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Dimming happens after the popup is placed; the dismiss listener undoes it.
        bgAlpha(0.5f);
    }


    //设置屏幕透明度0.0-1.0 1表示完全不透明
    public final void bgAlpha(float f) {
        // This throws ClassCastException if ctx is not an Activity.
        Window window = ((Activity) ctx).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = f;
        window.setAttributes(layoutParams);
    }

    /**
     * Each call builds a new adapter and replaces both click handlers. The list is kept by
     * reference, not copied.
     */
    public void init(List l, int position) {
        this.list = l;
        this.currentIndex = position;
        dialogcountRecyclerview = root.findViewById(R.id.dialogcountRecyclerview);
        dialogCountAdapter = new DialogCountAdapter();
        // With four columns, ten items fill three rows, and the last row holds two.
        dialogcountRecyclerview.setLayoutManager(new GridLayoutManager(ctx, 4));
        dialogcountRecyclerview.setAdapter(dialogCountAdapter);

        //刷新数据
        dialogCountAdapter.setList(list);

        dialogcountRecyclerview.scrollToPosition(currentIndex);
        //倒序
        ll_dao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isDao){
                    // Collections.reverse changes the caller's list object in place. After two
                    // taps it is back in its original order, so currentIndex again points at the
                    // right item.
                    Collections.reverse(list);
                    dialogCountAdapter.setList(list);
                    dialogcountRecyclerview.scrollToPosition(currentIndex);
                    iv_dao.setImageResource(R.drawable.icon_count_dao);
                    // Puts back the label shown while the list is in its original order, paired
                    // with the icon set just above.
                    tv_dao.setText("\u5012\u5e8f");
                    isDao = false;
                }else{
                    iv_dao.setImageResource(R.drawable.icon_count_zheng);
                    Collections.reverse(list);
                    dialogCountAdapter.setList(list);
                    // In reversed order, the original index i sits at size-1-i. For example, with
                    // 10 items and currentIndex 3, the same item is at position 6.
                    dialogcountRecyclerview.scrollToPosition(list.size() - 1 - currentIndex);
                    tv_dao.setText("\u6b63\u5e8f");
                    isDao =true;
                }

            }
        });

        iv_dialogcountsclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel is called before the popup closes. dismiss then fires the dismiss
                // listener, which sets the opacity to 1 a second time.
                if (callBack != null) {
                    callBack.onCancel();
                }
                bgAlpha(1.0f);
                dismiss();
            }
        });

    }


    /**
     * Inner class so it can reach ctx, callBack, bgAlpha and dismiss of the enclosing popup.
     */
    public class DialogCountAdapter extends BaseQuickAdapter<CountBean, BaseViewHolder> {
        public DialogCountAdapter() {
            super(R.layout.item_dialog_count_tab_grid);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, CountBean chapter) {

            TextView tv_type = baseViewHolder.getView(R.id.tv_type);
            RelativeLayout rl_type = baseViewHolder.getView(R.id.rl_type);
            ImageView iv_tag = baseViewHolder.getView(R.id.iv_tag);

            tv_type.setText(chapter.getTitle());

            // Only selected items show the marker, which Glide loads as an animated GIF.
            // Unselected cells hide it with GONE, because cells are reused.
            if (chapter.isSelect) {
                iv_tag.setVisibility(View.VISIBLE);
                Glide.with(ctx).asGif().load(R.drawable.selected).into(iv_tag);

            } else {
                iv_tag.setVisibility(View.GONE);
            }
            rl_type.setOnClickListener(new OnClickListenerImpl() {
                @Override
                public void click(View v) {
                    // Tapping the already-selected item does nothing: the popup stays open and no
                    // callback fires.
                    if (chapter.isSelect) {
                        return;
                    }
                    bgAlpha(1.0f);
                    dismiss();
                    if (callBack != null) {
                        // The position is looked up at click time through the adapter, not
                        // captured when the cell was bound.
                        callBack.onConfirm(getItemPosition(chapter));
                    }

                }
            });
        }
    }


    public void setCallBack(OnCallBack onCallBack) {
        this.callBack = onCallBack;
    }

    /**
     * May be null, and each use checks it first, so the popup works without a listener.
     */
    public OnCallBack callBack;

    public interface OnCallBack {
        void onCancel();

        void onConfirm(int position);
    }


}
