/*
 * Binds the hs_hp_view_hos_home layout, which has a RelativeLayout root (also exposed as
 * hosHomeLayout) holding a background ImageView, the RoundedImageView hosLogoIV, a divider, and
 * TextViews for name, address and summary. inflate builds the root and defers to bind. bind checks
 * six children in order and returns a binding only when all of them are present; otherwise it
 * throws, naming the first missing id.
 */
package com.wellebex.homepage.databinding;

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

import com.wellebex.homepage.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsHpViewHosHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView hosBgIV;

  /**
   * The root itself under a second name, not the result of a child lookup.
   */
  @NonNull
  public final RelativeLayout hosHomeLayout;

  @NonNull
  public final RoundedImageView hosLogoIV;

  @NonNull
  public final TextView hosNameTV;

  @NonNull
  public final TextView summaryTV;

  private HsHpViewHosHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressTV,
      @NonNull View dividerView, @NonNull ImageView hosBgIV,
      @NonNull RelativeLayout hosHomeLayout, @NonNull RoundedImageView hosLogoIV,
      @NonNull TextView hosNameTV, @NonNull TextView summaryTV) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.dividerView = dividerView;
    this.hosBgIV = hosBgIV;
    this.hosHomeLayout = hosHomeLayout;
    this.hosLogoIV = hosLogoIV;
    this.hosNameTV = hosNameTV;
    this.summaryTV = summaryTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpViewHosHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout params are not built from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpViewHosHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the inflated root here because attachToRoot is false. A true attachToParent
    // then adds the root to the parent manually.
    View root = inflater.inflate(R.layout.hs_hp_view_hos_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpViewHosHomeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception below.
    int id;
    missingId: {
      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.hosBgIV;
      ImageView hosBgIV = ViewBindings.findChildViewById(rootView, id);
      if (hosBgIV == null) {
        break missingId;
      }

      // The root is cast here, between the hosBgIV and hosLogoIV lookups. A root that is not a
      // RelativeLayout throws ClassCastException before hosLogoIV, hosNameTV and summaryTV are
      // checked.
      RelativeLayout hosHomeLayout = (RelativeLayout) rootView;

      id = R.id.hosLogoIV;
      RoundedImageView hosLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (hosLogoIV == null) {
        break missingId;
      }

      id = R.id.hosNameTV;
      TextView hosNameTV = ViewBindings.findChildViewById(rootView, id);
      if (hosNameTV == null) {
        break missingId;
      }

      id = R.id.summaryTV;
      TextView summaryTV = ViewBindings.findChildViewById(rootView, id);
      if (summaryTV == null) {
        break missingId;
      }

      return new HsHpViewHosHomeBinding(hosHomeLayout, addressTV, dividerView, hosBgIV,
          hosHomeLayout, hosLogoIV, hosNameTV, summaryTV);
    }
    // Example: if addressTV is present but dividerView is not, id stays R.id.dividerView and the
    // message names dividerView. hosBgIV and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
