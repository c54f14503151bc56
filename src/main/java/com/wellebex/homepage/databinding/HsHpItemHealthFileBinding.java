/*
 * Binds the hs_hp_item_health_file layout, whose root is a ShadowLayout, to nine typed fields: a
 * blood group, height and weight groups each with a value and a unit text, and a patient info
 * text. Both inflate overloads take the same path. They inflate the layout without attaching it,
 * add it to the parent if asked, then call bind. bind looks up each child by ID and builds the
 * holder only when all nine are present; otherwise it throws, naming the first missing ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.lihang.ShadowLayout;

public final class HsHpItemHealthFileBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout bloodLayout;

  @NonNull
  public final TextView bloodText;

  @NonNull
  public final RelativeLayout heightLayout;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView heightUnitText;

  @NonNull
  public final TextView patInfoText;

  @NonNull
  public final RelativeLayout weightLayout;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView weightUnitText;

  /**
   * This constructor is private, so instances come only from bind, after every argument has passed
   * its null check.
   */
  private HsHpItemHealthFileBinding(@NonNull ShadowLayout rootView,
      @NonNull LinearLayout bloodLayout, @NonNull TextView bloodText,
      @NonNull RelativeLayout heightLayout, @NonNull TextView heightText,
      @NonNull TextView heightUnitText, @NonNull TextView patInfoText,
      @NonNull RelativeLayout weightLayout, @NonNull TextView weightText,
      @NonNull TextView weightUnitText) {
    this.rootView = rootView;
    this.bloodLayout = bloodLayout;
    this.bloodText = bloodText;
    this.heightLayout = heightLayout;
    this.heightText = heightText;
    this.heightUnitText = heightUnitText;
    this.patInfoText = patInfoText;
    this.weightLayout = weightLayout;
    this.weightText = weightText;
    this.weightUnitText = weightUnitText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemHealthFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemHealthFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView call below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_item_health_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemHealthFileBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in a fixed order, from bloodLL through weightUnitTV, and the first that
    // returns null breaks out with id holding its ID. For example, a layout missing both
    // heightUnitTV and weightTV reports heightUnitTV, because the weight checks are never reached.
    missingId: {
      id = R.id.bloodLL;
      LinearLayout bloodLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodLayout == null) {
        break missingId;
      }

      id = R.id.bloodTV;
      TextView bloodText = ViewBindings.findChildViewById(rootView, id);
      if (bloodText == null) {
        break missingId;
      }

      id = R.id.heightRL;
      RelativeLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.heightTV;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.heightUnitTV;
      TextView heightUnitText = ViewBindings.findChildViewById(rootView, id);
      if (heightUnitText == null) {
        break missingId;
      }

      id = R.id.patInfoTV;
      TextView patInfoText = ViewBindings.findChildViewById(rootView, id);
      if (patInfoText == null) {
        break missingId;
      }

      id = R.id.weightRL;
      RelativeLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.weightTV;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.weightUnitTV;
      TextView weightUnitText = ViewBindings.findChildViewById(rootView, id);
      if (weightUnitText == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed. The root is cast to ShadowLayout
      // last, so a missing child is reported before a wrong root type.
      return new HsHpItemHealthFileBinding((ShadowLayout) rootView, bloodLayout, bloodText,
          heightLayout, heightText, heightUnitText, patInfoText, weightLayout, weightText,
          weightUnitText);
    }
    // The message is the fixed prefix followed by the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
