/*
 * Binds the hs_include_person_name layout, exposing only its root LinearLayout and looking up no
 * children. inflate builds the view, optionally adds it to a parent, and hands it to bind, which
 * checks for null and casts.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.multimedia.R;

public final class HsIncludePersonNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private HsIncludePersonNameBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsIncludePersonNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePersonNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_include_person_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePersonNameBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null rootView is the one failure
    // reported here, as a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a LinearLayout; any other type throws
    // ClassCastException.
    return new HsIncludePersonNameBinding((LinearLayout) rootView);
  }
}
