/*
 * Binds the views of the ac_shareapp layout. The inflate methods inflate that layout and pass its
 * root to bind, which looks up five required children by ID in a fixed order. The root and all
 * five children then go into one holder whose fields are final. A missing child stops the lookups
 * at that point and becomes a NullPointerException naming its resource.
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

public final class AcShareappBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvShare;

  private AcShareappBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView ivCode, @NonNull ImageView ivTag, @NonNull TextView tvCopy,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivCode = ivCode;
    this.ivTag = ivTag;
    this.tvCopy = tvCopy;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcShareappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShareappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only provides layout parameters. It
    // is added to the parent afterwards only when attachToParent is true, and then the parent must
    // not be null.
    View root = inflater.inflate(R.layout.ac_shareapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcShareappBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in constructor order and the first failure ends the block. For example, if
    // iv_tag is missing, id holds R.id.iv_tag when the break happens, so tv_copy and tv_share are
    // never searched.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AcShareappBinding((RelativeLayout) rootView, imgBack, ivCode, ivTag, tvCopy,
          tvShare);
    }
    // getResourceName turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
