/*
 * Inflates ac_home and looks up its four named views once, so callers can reach them as fields.
 * inflate always inflates unattached and then adds the root itself when asked. bind checks the
 * views in a fixed order and throws on the first one missing. The layout's root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.rentadex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentadex.app.R;
import com.rentadex.app.view.HomeTabItemView;

/**
 * Typed handles to the views of ac_home.
 */
public final class AcHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final HomeTabItemView tabHome;

  @NonNull
  public final HomeTabItemView tabRecommend;

  private AcHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent, @NonNull ImageView ivLogo, @NonNull HomeTabItemView tabHome, @NonNull HomeTabItemView tabRecommend) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivLogo = ivLogo;
    this.tabHome = tabHome;
    this.tabRecommend = tabRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_home, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHomeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a missing view breaks out with id still holding that view's id. For
    // example, when iv_logo is absent after fl_content was found, id is left at R.id.iv_logo.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tab_home;
      HomeTabItemView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_recommend;
      HomeTabItemView tabRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tabRecommend == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new AcHomeBinding((LinearLayout) rootView, flContent, ivLogo, tabHome, tabRecommend);
    }
    // getResourceName gives the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
