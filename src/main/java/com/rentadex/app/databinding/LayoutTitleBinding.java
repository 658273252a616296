/*
 * Gives typed access to the title bar of layout_title, a RelativeLayout holding a left icon, a
 * left title text and a right icon. It can be inflated on its own through inflate. It can also be
 * bound with bind onto an already inflated copy, as DramaActivityDetailBinding does for its
 * included title. bind checks the three children in order and throws, naming the first one absent.
 */
package com.rentadex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentadex.app.R;

/**
 * Typed handles to the views of layout_title.
 */
public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final ImageView rightIv;

  private LayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIv, @NonNull TextView leftTitle, @NonNull ImageView rightIv) {
    this.rootView = rootView;
    this.leftIv = leftIv;
    this.leftTitle = leftTitle;
    this.rightIv = rightIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only on request. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.left_title;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new LayoutTitleBinding((RelativeLayout) rootView, leftIv, leftTitle, rightIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
