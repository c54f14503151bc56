/*
 * Binds a layout whose root is itself a single TextView, so there are no child fields and getRoot
 * is the only view accessor.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.bridge.R;

public final class WellebexDialogItemSelectTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WellebexDialogItemSelectTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexDialogItemSelectTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogItemSelectTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attachment happens below, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_dialog_item_select_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogItemSelectTextviewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check still runs; the cast below then requires
    // the root to be a TextView, or it throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WellebexDialogItemSelectTextviewBinding((TextView) rootView);
  }
}
