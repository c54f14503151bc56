/*
 * Binds the schesgriditem layout: a RelativeLayout root holding department and doctor name texts
 * and a flag image. Inflation always passes through bind, which resolves the three children in the
 * order deptName, docName, flagIV and stops at the first one it cannot find.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexItemRegisterSchesgriditemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deptName;

  @NonNull
  public final TextView docName;

  @NonNull
  public final ImageView flagIV;

  private WellebexItemRegisterSchesgriditemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deptName, @NonNull TextView docName, @NonNull ImageView flagIV) {
    this.rootView = rootView;
    this.deptName = deptName;
    this.docName = docName;
    this.flagIV = flagIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemRegisterSchesgriditemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemRegisterSchesgriditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The parent only determines layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.wellebex_item_register_schesgriditem, parent, false);
    // Requesting attachment with a null parent fails at addView, so a container is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemRegisterSchesgriditemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.deptName;
      TextView deptName = ViewBindings.findChildViewById(rootView, id);
      if (deptName == null) {
        break missingId;
      }

      id = R.id.docName;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.flagIV;
      // The lookup result is assigned to an ImageView, so a different view type under this id
      // raises ClassCastException instead of the missing-view error.
      ImageView flagIV = ViewBindings.findChildViewById(rootView, id);
      if (flagIV == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new WellebexItemRegisterSchesgriditemBinding((RelativeLayout) rootView, deptName,
          docName, flagIV);
    }
    // For example, if deptName is absent, id is R.id.deptName and docName and flagIV are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
