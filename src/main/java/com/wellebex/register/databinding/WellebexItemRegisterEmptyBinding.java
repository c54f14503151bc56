/*
 * The register empty-state item is a single TextView. The binding exposes it twice, through
 * getRoot and through the textView field, and both refer to the same object. inflate builds the
 * view from the layout and passes it to bind.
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

public final class WellebexItemRegisterEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private WellebexItemRegisterEmptyBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemRegisterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemRegisterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_item_register_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemRegisterEmptyBinding bind(@NonNull View rootView) {
    // Without any child search to dereference rootView, a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView is the root itself rather than a looked-up child, so it cannot be missing. A root
    // of any other type throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new WellebexItemRegisterEmptyBinding((TextView) rootView, textView);
  }
}
