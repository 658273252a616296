/*
 * Gives typed access to the views of fragment_new_home under a FrameLayout root. These are a
 * search icon, the like and collect buttons with their icons and count, and the title, episode and
 * more texts. inflate builds the layout and delegates to bind. bind looks up the nine children by
 * id one after another and constructs the binding only when all are present; otherwise it throws,
 * naming the first absent id.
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
 * Typed handles to the views of fragment_new_home.
 */
public final class FragmentNewHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSearch;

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

  private FragmentNewHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSearch, @NonNull RelativeLayout rlZan, @NonNull ImageView ivZan, @NonNull TextView tvCount, @NonNull RelativeLayout rlCollect, @NonNull ImageView ivCollect, @NonNull TextView tvTitle, @NonNull TextView tvCurrent, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rlZan = rlZan;
    this.ivZan = ivZan;
    this.tvCount = tvCount;
    this.rlCollect = rlCollect;
    this.ivCollect = ivCollect;
    this.tvTitle = tvTitle;
    this.tvCurrent = tvCurrent;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; instead the root is added to parent here,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below,
    // with id left at the lookup that failed. For example, a layout lacking tv_count stops here
    // after finding iv_search, rl_zan and iv_zan.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout; any other root type makes this cast fail.
      return new FragmentNewHomeBinding((FrameLayout) rootView, ivSearch, rlZan, ivZan, tvCount, rlCollect, ivCollect, tvTitle, tvCurrent, tvMore);
    }
    // The message carries the resource name instead of the number, so the absent view can be read
    // off directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
