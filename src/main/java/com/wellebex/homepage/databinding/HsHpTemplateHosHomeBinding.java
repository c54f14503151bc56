/*
 * Wraps the hs_hp_template_hos_home layout, whose root is a HosHomeView, and exposes that root a
 * second time as hosHomeView. The inflate overloads create the view and pass it to bind, which
 * rejects null and casts without any child lookup.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;
import com.wellebex.homepage.view.HosHomeView;

public final class HsHpTemplateHosHomeBinding implements ViewBinding {
  @NonNull
  private final HosHomeView root;

  @NonNull
  public final HosHomeView hosHomeView;

  private HsHpTemplateHosHomeBinding(@NonNull HosHomeView root, @NonNull HosHomeView hosHomeView) {
    this.root = root;
    this.hosHomeView = hosHomeView;
  }

  @Override
  @NonNull
  public HosHomeView getRoot() {
    return root;
  }

  @NonNull
  public static HsHpTemplateHosHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateHosHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout's own root; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.hs_hp_template_hos_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateHosHomeBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // hosHomeView is the root itself, so both fields hold one reference; a root of another type
    // throws ClassCastException.
    HosHomeView hosHomeView = (HosHomeView) rootView;

    return new HsHpTemplateHosHomeBinding((HosHomeView) rootView, hosHomeView);
  }
}
