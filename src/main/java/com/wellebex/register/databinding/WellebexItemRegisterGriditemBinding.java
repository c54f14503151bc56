/*
 * The register grid item is a single TextView that serves both as the binding's root and as its
 * textView field, so changes through either reference affect the same view. inflate creates the
 * view and bind wraps it.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.register.R;

public final class WellebexItemRegisterGriditemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private WellebexItemRegisterGriditemBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemRegisterGriditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemRegisterGriditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching happens by hand below and fails on a
    // null parent when the flag is true.
    View root = inflater.inflate(R.layout.wellebex_item_register_griditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemRegisterGriditemBinding bind(@NonNull View rootView) {
    // bind performs no lookup that would dereference rootView, so a null root has to be rejected
    // explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as textView, so no id search is made, and a non-TextView root throws
    // ClassCastException.
    TextView textView = (TextView) rootView;

    return new WellebexItemRegisterGriditemBinding((TextView) rootView, textView);
  }
}
