/*
 * Holds the root of the wellebex_footerview_registerlist_tip layout together with its
 * noMoreReglistTV text. inflate creates the views and passes them to bind, which returns the
 * holder only if that one id is present and throws otherwise.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

/**
 * Binds R.layout.wellebex_footerview_registerlist_tip: a FrameLayout root with one required
 * TextView.
 */
public final class WellebexFooterviewRegisterlistTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noMoreReglistTV;

  /**
   * Private, so only bind creates instances, and only once the text view has been found.
   */
  private WellebexFooterviewRegisterlistTipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noMoreReglistTV) {
    this.rootView = rootView;
    this.noMoreReglistTV = noMoreReglistTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFooterviewRegisterlistTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFooterviewRegisterlistTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.wellebex_footerview_registerlist_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFooterviewRegisterlistTipBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so reaching the throw always means noMoreReglistTV was absent.
    missingId: {
      id = R.id.noMoreReglistTV;
      TextView noMoreReglistTV = ViewBindings.findChildViewById(rootView, id);
      if (noMoreReglistTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new WellebexFooterviewRegisterlistTipBinding((FrameLayout) rootView, noMoreReglistTV);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
