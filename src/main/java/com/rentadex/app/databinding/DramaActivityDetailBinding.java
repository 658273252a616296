/*
 * Gives typed access to the views of drama_activity_detail, whose root is a FrameLayout. These are
 * the included title bar as a nested LayoutTitleBinding, the like and collect buttons with their
 * icons and count, the title and episode texts, and the banner holder with its content frame.
 * Either inflate creates the layout and passes the root to bind, which finds every child by id in
 * a fixed order and hands them to the private constructor. The first id not found stops bind with
 * a NullPointerException naming it, so no field of a built binding is null.
 */
package com.rentadex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentadex.app.R;

/**
 * Typed handles to the views of drama_activity_detail; title is the included layout_title.
 */
public final class DramaActivityDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a view but the binding of the included layout, so its children are reached as
   * title.leftTitle and the like.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final RelativeLayout rlZan;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final FrameLayout fmContent;

  private DramaActivityDetailBinding(@NonNull FrameLayout rootView, @NonNull LayoutTitleBinding title, @NonNull RelativeLayout rlZan, @NonNull ImageView ivZan, @NonNull TextView tvCount, @NonNull RelativeLayout rlCollect, @NonNull ImageView ivCollect, @NonNull TextView tvTitle, @NonNull TextView tvCurrent, @NonNull TextView tvMore, @NonNull RelativeLayout rlBanner, @NonNull FrameLayout fmContent) {
    this.rootView = rootView;
    this.title = title;
    this.rlZan = rlZan;
    this.ivZan = ivZan;
    this.tvCount = tvCount;
    this.rlCollect = rlCollect;
    this.ivCollect = ivCollect;
    this.tvTitle = tvTitle;
    this.tvCurrent = tvCurrent;
    this.tvMore = tvMore;
    this.rlBanner = rlBanner;
    this.fmContent = fmContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params to the inflated root. The root is attached
    // afterwards by addView, only when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.drama_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the id that was missing. The code after
    // the block turns that id into a resource name.
    missingId: {
      id = R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The included layout's own children are checked by LayoutTitleBinding.bind, which throws
      // for its own missing ids before the lookups below run.
      LayoutTitleBinding title = LayoutTitleBinding.bind(titleView);

      id = R.id.rl_zan;
      RelativeLayout rlZan = ViewBindings.findChildViewById(rootView, id);
      if (rlZan == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type.
      return new DramaActivityDetailBinding((FrameLayout) rootView, title, rlZan, ivZan, tvCount, rlCollect, ivCollect, tvTitle, tvCurrent, tvMore, rlBanner, fmContent);
    }
    // getResourceName gives the full package:type/name form of the id, such as one ending in
    // id/rl_zan, rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
