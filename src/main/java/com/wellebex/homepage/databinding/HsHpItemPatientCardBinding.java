/*
 * Wraps an inflated hs_hp_item_patient_card view and exposes its RelativeLayout root and four
 * TextViews. inflate creates the view tree, attaches it only on request, and passes it to bind.
 * bind resolves the four children in a fixed order and either returns the binding or throws,
 * naming the first missing ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpItemPatientCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardNumTV;

  @NonNull
  public final TextView goArrowTV;

  @NonNull
  public final TextView patCardNameTV;

  @NonNull
  public final TextView psvFlagTV;

  private HsHpItemPatientCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardNumTV, @NonNull TextView goArrowTV, @NonNull TextView patCardNameTV,
      @NonNull TextView psvFlagTV) {
    this.rootView = rootView;
    this.cardNumTV = cardNumTV;
    this.goArrowTV = goArrowTV;
    this.patCardNameTV = patCardNameTV;
    this.psvFlagTV = psvFlagTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemPatientCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no container-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemPatientCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated RelativeLayout as the return value for bind's cast. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.hs_hp_item_patient_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemPatientCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource ID can be reported.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first miss. If goArrowTV and psvFlagTV
      // are both missing, cardNumTV is found, id is left at R.id.goArrowTV, and psvFlagTV is never
      // searched.
      id = R.id.cardNumTV;
      TextView cardNumTV = ViewBindings.findChildViewById(rootView, id);
      if (cardNumTV == null) {
        break missingId;
      }

      id = R.id.goArrowTV;
      TextView goArrowTV = ViewBindings.findChildViewById(rootView, id);
      if (goArrowTV == null) {
        break missingId;
      }

      id = R.id.patCardNameTV;
      TextView patCardNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patCardNameTV == null) {
        break missingId;
      }

      id = R.id.psvFlagTV;
      TextView psvFlagTV = ViewBindings.findChildViewById(rootView, id);
      if (psvFlagTV == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException even when all four children exist.
      return new HsHpItemPatientCardBinding((RelativeLayout) rootView, cardNumTV, goArrowTV,
          patCardNameTV, psvFlagTV);
    }
    // The numeric id left by the break is converted to its package:type/entry name so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
