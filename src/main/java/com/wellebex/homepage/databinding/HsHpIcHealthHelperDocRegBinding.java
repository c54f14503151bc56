/*
 * Binds the hs_hp_ic_health_helper_doc_reg layout, which is inflated straight into a
 * caller-supplied parent rather than into a root of its own. inflate adds the layout's views to
 * the parent and then calls bind on the parent itself. The parent thus becomes the binding's root,
 * and the four views, two HorizontalScrollViews and two LinearLayout containers, are looked up
 * beneath it.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpIcHealthHelperDocRegBinding implements ViewBinding {
  /**
   * This is held as a plain View because it is whatever view bind received; for inflate it is the
   * parent group.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout docContainer;

  @NonNull
  public final HorizontalScrollView docHS;

  @NonNull
  public final LinearLayout regContainer;

  @NonNull
  public final HorizontalScrollView regHS;

  private HsHpIcHealthHelperDocRegBinding(@NonNull View rootView,
      @NonNull LinearLayout docContainer, @NonNull HorizontalScrollView docHS,
      @NonNull LinearLayout regContainer, @NonNull HorizontalScrollView regHS) {
    this.rootView = rootView;
    this.docContainer = docContainer;
    this.docHS = docHS;
    this.regContainer = regContainer;
    this.regHS = regHS;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpIcHealthHelperDocRegBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent becomes a NullPointerException named parent, since this binding has no
    // detached inflation path.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind then
    // runs on parent and not on a returned view.
    inflater.inflate(R.layout.hs_hp_ic_health_helper_doc_reg, parent);
    return bind(parent);
  }

  @NonNull
  public static HsHpIcHealthHelperDocRegBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.docContainer;
      LinearLayout docContainer = ViewBindings.findChildViewById(rootView, id);
      if (docContainer == null) {
        break missingId;
      }

      id = R.id.docHS;
      HorizontalScrollView docHS = ViewBindings.findChildViewById(rootView, id);
      if (docHS == null) {
        break missingId;
      }

      id = R.id.regContainer;
      LinearLayout regContainer = ViewBindings.findChildViewById(rootView, id);
      if (regContainer == null) {
        break missingId;
      }

      id = R.id.regHS;
      HorizontalScrollView regHS = ViewBindings.findChildViewById(rootView, id);
      if (regHS == null) {
        break missingId;
      }

      return new HsHpIcHealthHelperDocRegBinding(rootView, docContainer, docHS, regContainer, regHS
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
