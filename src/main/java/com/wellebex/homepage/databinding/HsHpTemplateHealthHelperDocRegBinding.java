/*
 * Inflates or wraps the hs_hp_template_health_helper_doc_reg layout, whose root is a LinearLayout,
 * and exposes two RecyclerView children, docRV and regRV. Inflation hands the new view to bind.
 * bind needs both children and throws a NullPointerException with the absent child's resource name
 * if either is missing.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpTemplateHealthHelperDocRegBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView docRV;

  @NonNull
  public final RecyclerView regRV;

  private HsHpTemplateHealthHelperDocRegBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView docRV, @NonNull RecyclerView regRV) {
    this.root = root;
    this.docRV = docRV;
    this.regRV = regRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpTemplateHealthHelperDocRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateHealthHelperDocRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the inflated root itself comes back; the
    // attach step follows separately.
    View root = inflater.inflate(R.layout.hs_hp_template_health_helper_doc_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateHealthHelperDocRegBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // docRV is looked up before regRV, so when both are missing the message names docRV.
    missingId: {
      id = R.id.docRV;
      RecyclerView docRV = ViewBindings.findChildViewById(rootView, id);
      if (docRV == null) {
        break missingId;
      }

      id = R.id.regRV;
      RecyclerView regRV = ViewBindings.findChildViewById(rootView, id);
      if (regRV == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new HsHpTemplateHealthHelperDocRegBinding((LinearLayout) rootView, docRV, regRV);
    }
    // getResourceName converts the ID held at the break into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
