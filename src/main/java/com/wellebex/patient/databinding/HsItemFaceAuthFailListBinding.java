/*
 * Binds one row of the hs_item_face_auth_fail_list layout: a LinearLayout root with four
 * TextViews. bind finds them by ID in a fixed order and builds the binding only when all four
 * exist. Otherwise it throws a NullPointerException naming the first missing ID. inflate creates
 * the row's view tree first and may attach it to a parent.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

public final class HsItemFaceAuthFailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The IDs add TV to each field's stem: R.id.authTimeTV, R.id.idTV, R.id.nameTV and
   * R.id.statusTV.
   */
  @NonNull
  public final TextView authTimeText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  private HsItemFaceAuthFailListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authTimeText, @NonNull TextView idText, @NonNull TextView nameText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.authTimeText = authTimeText;
    this.idText = idText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemFaceAuthFailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemFaceAuthFailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while refusing attachment lets the row take layout params from the container
    // without being added. With attachToParent true the row is added afterwards, and a null parent
    // then throws NullPointerException.
    View root = inflater.inflate(R.layout.hs_item_face_auth_fail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemFaceAuthFailListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break reports the first missing view. For example, with
    // authTimeTV and idTV present but nameTV absent, the third lookup breaks out and statusTV is
    // never searched for.
    missingId: {
      id = R.id.authTimeTV;
      TextView authTimeText = ViewBindings.findChildViewById(rootView, id);
      if (authTimeText == null) {
        break missingId;
      }

      id = R.id.idTV;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new HsItemFaceAuthFailListBinding((LinearLayout) rootView, authTimeText, idText,
          nameText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
