/*
 * Binds one doctor entry of the singledate list layout. Its fields are the RelativeLayout root,
 * held a second time as containerRL, a RoundedImageView logo, and six TextViews for name, title,
 * good-at, houBu, regRes and day type. Both inflate overloads end in bind. bind casts the root
 * first and then looks up the seven children in declaration order, throwing at the first one that
 * is absent.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class WellebexItemSingledateDocListV1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRL;

  @NonNull
  public final RoundedImageView expertSchDocLogoView;

  @NonNull
  public final TextView expertSchDocNameView;

  @NonNull
  public final TextView expertSchDocTitleView;

  @NonNull
  public final TextView expertSchGoodAtView;

  @NonNull
  public final TextView houBuView;

  @NonNull
  public final TextView regResView;

  @NonNull
  public final TextView schDayTypeTV;

  private WellebexItemSingledateDocListV1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRL, @NonNull RoundedImageView expertSchDocLogoView,
      @NonNull TextView expertSchDocNameView, @NonNull TextView expertSchDocTitleView,
      @NonNull TextView expertSchGoodAtView, @NonNull TextView houBuView,
      @NonNull TextView regResView, @NonNull TextView schDayTypeTV) {
    this.rootView = rootView;
    this.containerRL = containerRL;
    this.expertSchDocLogoView = expertSchDocLogoView;
    this.expertSchDocNameView = expertSchDocNameView;
    this.expertSchDocTitleView = expertSchDocTitleView;
    this.expertSchGoodAtView = expertSchGoodAtView;
    this.houBuView = houBuView;
    this.regResView = regResView;
    this.schDayTypeTV = schDayTypeTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemSingledateDocListV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemSingledateDocListV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The parent serves only for layout params, and attaching
    // is handled by hand below.
    View root = inflater.inflate(R.layout.wellebex_item_singledate_doc_list_v1, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemSingledateDocListV1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // containerRL is the root itself, the same object getRoot returns, so it needs no lookup and
      // cannot be missing. Because this cast comes first, a root that is not a RelativeLayout
      // throws ClassCastException before any child is searched. id is first assigned below, and no
      // break can occur before that.
      RelativeLayout containerRL = (RelativeLayout) rootView;

      id = R.id.expertSchDocLogoView;
      // The result is assigned to RoundedImageView, so a plain ImageView with this id throws
      // ClassCastException rather than being reported as missing.
      RoundedImageView expertSchDocLogoView = ViewBindings.findChildViewById(rootView, id);
      if (expertSchDocLogoView == null) {
        break missingId;
      }

      id = R.id.expertSchDocNameView;
      TextView expertSchDocNameView = ViewBindings.findChildViewById(rootView, id);
      if (expertSchDocNameView == null) {
        break missingId;
      }

      id = R.id.expertSchDocTitleView;
      TextView expertSchDocTitleView = ViewBindings.findChildViewById(rootView, id);
      if (expertSchDocTitleView == null) {
        break missingId;
      }

      id = R.id.expertSchGoodAtView;
      TextView expertSchGoodAtView = ViewBindings.findChildViewById(rootView, id);
      if (expertSchGoodAtView == null) {
        break missingId;
      }

      id = R.id.houBuView;
      TextView houBuView = ViewBindings.findChildViewById(rootView, id);
      if (houBuView == null) {
        break missingId;
      }

      id = R.id.regResView;
      TextView regResView = ViewBindings.findChildViewById(rootView, id);
      if (regResView == null) {
        break missingId;
      }

      id = R.id.schDayTypeTV;
      TextView schDayTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (schDayTypeTV == null) {
        break missingId;
      }

      // rootView and containerRL are passed as the same object, so both fields refer to one view.
      return new WellebexItemSingledateDocListV1Binding((RelativeLayout) rootView, containerRL,
          expertSchDocLogoView, expertSchDocNameView, expertSchDocTitleView, expertSchGoodAtView,
          houBuView, regResView, schDayTypeTV);
    }
    // For example, if every lookup through houBuView succeeds but regResView is absent, id equals
    // R.id.regResView and the message names it, and schDayTypeTV is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
