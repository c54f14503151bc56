/*
 * Binds the register detail layout to typed view references. inflate builds the tree from
 * R.layout.wellebex_activity_register_detail and passes its root to bind, which finds the five
 * required children and stores them with the root in one holder. Callers reach the views through
 * the public final fields and reach the whole tree through getRoot. If any of the five children is
 * missing, or the root is not a LinearLayout, bind fails instead of returning a partly filled
 * binding.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexActivityRegisterDetailBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout, so getRoot can narrow its return type from View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton regDetailBackImg;

  @NonNull
  public final TextView regDetailBackNoTv;

  @NonNull
  public final LinearLayout regDetailLayout;

  @NonNull
  public final TextView regDetailTitleTv;

  @NonNull
  public final RelativeLayout titleLayout;

  private WellebexActivityRegisterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton regDetailBackImg, @NonNull TextView regDetailBackNoTv,
      @NonNull LinearLayout regDetailLayout, @NonNull TextView regDetailTitleTv,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.regDetailBackImg = regDetailBackImg;
    this.regDetailBackNoTv = regDetailBackNoTv;
    this.regDetailLayout = regDetailLayout;
    this.regDetailTitleTv = regDetailTitleTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root and not the parent,
    // while the parent still supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_activity_register_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.regDetailBackImg;
      ImageButton regDetailBackImg = ViewBindings.findChildViewById(rootView, id);
      if (regDetailBackImg == null) {
        break missingId;
      }

      id = R.id.regDetailBackNoTv;
      TextView regDetailBackNoTv = ViewBindings.findChildViewById(rootView, id);
      if (regDetailBackNoTv == null) {
        break missingId;
      }

      id = R.id.regDetailLayout;
      LinearLayout regDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (regDetailLayout == null) {
        break missingId;
      }

      id = R.id.regDetailTitleTv;
      TextView regDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (regDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast here, so a root of any other type throws ClassCastException.
      return new WellebexActivityRegisterDetailBinding((LinearLayout) rootView, regDetailBackImg,
          regDetailBackNoTv, regDetailLayout, regDetailTitleTv, titleLayout);
    }
    // Example: if the first two lookups succeed and regDetailLayout is absent, id still holds
    // R.id.regDetailLayout at the break. The message then names that view, and the last two
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
