/*
 * Binds hs_include_pat_info_title, a layout made of one TextView, and exposes it both as titleTV
 * and as the root. HsIncludePatInfoMedicalInfoBinding calls bind on its included titleIC view, so
 * that view must be a TextView.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.multimedia.R;

public final class HsIncludePatInfoTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleTV;

  private HsIncludePatInfoTitleBinding(@NonNull TextView rootView, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludePatInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePatInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_include_pat_info_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePatInfoTitleBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView", because the @NonNull annotation alone
    // does not stop it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is a cast, not a lookup: titleTV is the root itself, and a root that is not a TextView
    // throws ClassCastException.
    TextView titleTV = (TextView) rootView;

    return new HsIncludePatInfoTitleBinding((TextView) rootView, titleTV);
  }
}
