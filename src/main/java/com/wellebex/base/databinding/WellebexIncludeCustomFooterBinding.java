/*
 * Binds the views of R.layout.wellebex_include_custom_footer: a RelativeLayout root holding two
 * TextViews and a ProgressBarCircularIndeterminate view. The inflate overloads inflate the layout
 * unattached, add it to a parent only on request, and pass the root to bind. bind looks up the
 * three children in a fixed order. It returns the binding once all three are found, or throws
 * NullPointerException naming the first missing id. The fields are final and set once, in the
 * private constructor.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;
import com.wellebex.ui.materialdesign.views.ProgressBarCircularIndeterminate;

/**
 * Holds the views of R.layout.wellebex_include_custom_footer. All three child views are required.
 */
public final class WellebexIncludeCustomFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView wellebexFooterIv;

  @NonNull
  public final ProgressBarCircularIndeterminate wellebexFooterPBar;

  @NonNull
  public final TextView wellebexFooterTv;

  private WellebexIncludeCustomFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView wellebexFooterIv,
      @NonNull ProgressBarCircularIndeterminate wellebexFooterPBar,
      @NonNull TextView wellebexFooterTv) {
    this.rootView = rootView;
    this.wellebexFooterIv = wellebexFooterIv;
    this.wellebexFooterPBar = wellebexFooterPBar;
    this.wellebexFooterTv = wellebexFooterTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexIncludeCustomFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the footer root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexIncludeCustomFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToParent to false makes LayoutInflater return the layout root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.wellebex_include_custom_footer, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexIncludeCustomFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the exception names the missing view.
    // The order is wellebexFooterIv, wellebexFooterPBar, then wellebexFooterTv.
    missingId: {
      id = R.id.wellebexFooterIv;
      // wellebexFooterIv is declared as a TextView. The lookup result is cast to that type, so a
      // different view class under this id throws ClassCastException.
      TextView wellebexFooterIv = ViewBindings.findChildViewById(rootView, id);
      if (wellebexFooterIv == null) {
        break missingId;
      }

      id = R.id.wellebexFooterPBar;
      // Typed as ProgressBarCircularIndeterminate, so a view of an incompatible class under this
      // id throws ClassCastException rather than breaking out.
      ProgressBarCircularIndeterminate wellebexFooterPBar = ViewBindings.findChildViewById(rootView, id);
      if (wellebexFooterPBar == null) {
        break missingId;
      }

      id = R.id.wellebexFooterTv;
      TextView wellebexFooterTv = ViewBindings.findChildViewById(rootView, id);
      if (wellebexFooterTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed. Another root type
      // throws ClassCastException at that point.
      return new WellebexIncludeCustomFooterBinding((RelativeLayout) rootView, wellebexFooterIv,
          wellebexFooterPBar, wellebexFooterTv);
    }
    // id here is whichever of the three lookups returned null, given as a full
    // "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
