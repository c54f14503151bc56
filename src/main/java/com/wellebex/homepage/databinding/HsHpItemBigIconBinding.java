/*
 * Binds the hs_hp_item_big_icon layout, a ShadowLayout root wrapping one FunctionView. inflate
 * builds the tree and bind resolves funcView, throwing if it is absent, so a returned binding
 * always holds both views.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.homepage.view.FunctionView;
import com.lihang.ShadowLayout;

public final class HsHpItemBigIconBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootShadowLayout;

  @NonNull
  public final FunctionView funcView;

  private HsHpItemBigIconBinding(@NonNull ShadowLayout rootShadowLayout,
      @NonNull FunctionView funcView) {
    this.rootShadowLayout = rootShadowLayout;
    this.funcView = funcView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootShadowLayout;
  }

  @NonNull
  public static HsHpItemBigIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemBigIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent only contributes layout params. The view joins parent through addView
    // when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.hs_hp_item_big_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemBigIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.funcView;
      FunctionView funcView = ViewBindings.findChildViewById(rootView, id);
      if (funcView == null) {
        break missingId;
      }

      // This is reached only when funcView was found; the root cast throws ClassCastException if
      // the root is not a ShadowLayout.
      return new HsHpItemBigIconBinding((ShadowLayout) rootView, funcView);
    }
    // id still holds R.id.funcView, the only lookup, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
