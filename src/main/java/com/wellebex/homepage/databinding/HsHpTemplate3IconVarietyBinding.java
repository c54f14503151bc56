/*
 * Wraps the hs_hp_template_3_icon_variety layout, whose root is a CardView, in typed fields.
 * inflate creates the view tree and passes it to bind. bind looks up a GridLayout and three
 * FunctionView descendants by ID, in a fixed order. It returns a binding only when all four exist;
 * otherwise it throws an exception naming the first absent ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.homepage.view.FunctionView;

public final class HsHpTemplate3IconVarietyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final FunctionView iconFuncView1;

  @NonNull
  public final FunctionView iconFuncView2;

  @NonNull
  public final FunctionView iconFuncView3;

  /**
   * The three FunctionView parameters share a type, so their order must match the call in bind.
   * Otherwise the fields would refer to the wrong views.
   */
  private HsHpTemplate3IconVarietyBinding(@NonNull CardView rootView,
      @NonNull GridLayout gridLayout, @NonNull FunctionView iconFuncView1,
      @NonNull FunctionView iconFuncView2, @NonNull FunctionView iconFuncView3) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.iconFuncView1 = iconFuncView1;
    this.iconFuncView2 = iconFuncView2;
    this.iconFuncView3 = iconFuncView3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplate3IconVarietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplate3IconVarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.hs_hp_template_3_icon_variety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplate3IconVarietyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.gridLayout;
      // Each lookup searches below rootView, not the root itself, and returns null when the root
      // is not a ViewGroup. In that case gridLayout is the ID reported.
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.iconFuncView1;
      // The result is assigned to FunctionView. A view of another class that carries this ID
      // therefore throws ClassCastException here instead of being reported as missing.
      FunctionView iconFuncView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconFuncView1 == null) {
        break missingId;
      }

      id = R.id.iconFuncView2;
      FunctionView iconFuncView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconFuncView2 == null) {
        break missingId;
      }

      id = R.id.iconFuncView3;
      FunctionView iconFuncView3 = ViewBindings.findChildViewById(rootView, id);
      if (iconFuncView3 == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a non-CardView root is only detected once all
      // children are found.
      return new HsHpTemplate3IconVarietyBinding((CardView) rootView, gridLayout, iconFuncView1,
          iconFuncView2, iconFuncView3);
    }
    // Example: if iconFuncView2 and iconFuncView3 are missing, the grid and iconFuncView1 are
    // found. The break leaves id at R.id.iconFuncView2, so only that ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
