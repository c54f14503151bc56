/*
 * Binds the doctorsches screen layout, a LinearLayout root holding two RelativeLayouts, a ListView
 * and an ImageView, all of them required. inflate builds the tree from
 * R.layout.wellebex_activity_register_doctorsches and passes its root to bind. bind looks up the
 * four children in a fixed order and returns them together in one holder.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexActivityRegisterDoctorschesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomRL;

  @NonNull
  public final RelativeLayout containerRR;

  @NonNull
  public final ListView docSchesListView;

  @NonNull
  public final ImageView specialIv;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private WellebexActivityRegisterDoctorschesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomRL, @NonNull RelativeLayout containerRR,
      @NonNull ListView docSchesListView, @NonNull ImageView specialIv) {
    this.rootView = rootView;
    this.bottomRL = bottomRL;
    this.containerRR = containerRR;
    this.docSchesListView = docSchesListView;
    this.specialIv = specialIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterDoctorschesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterDoctorschesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root for bind. Attaching
    // happens afterwards through addView, which throws NullPointerException if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_activity_register_doctorsches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterDoctorschesBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottomRL;
      RelativeLayout bottomRL = ViewBindings.findChildViewById(rootView, id);
      if (bottomRL == null) {
        break missingId;
      }

      id = R.id.containerRR;
      RelativeLayout containerRR = ViewBindings.findChildViewById(rootView, id);
      if (containerRR == null) {
        break missingId;
      }

      id = R.id.docSchesListView;
      ListView docSchesListView = ViewBindings.findChildViewById(rootView, id);
      if (docSchesListView == null) {
        break missingId;
      }

      id = R.id.specialIv;
      ImageView specialIv = ViewBindings.findChildViewById(rootView, id);
      if (specialIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type throws
      // ClassCastException here instead.
      return new WellebexActivityRegisterDoctorschesBinding((LinearLayout) rootView, bottomRL,
          containerRR, docSchesListView, specialIv);
    }
    // Lookups stop at the first absent view. If bottomRL and containerRR exist but
    // docSchesListView does not, id holds R.id.docSchesListView and specialIv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
