/*
 * Gives typed access to a layout with a LinearLayout root and a single required FrameLayout,
 * exposed as a field. Both inflate overloads build the tree and call bind. bind finds the
 * FrameLayout by id, throws with its name if it is absent, and otherwise builds the holder.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class HsActivityRegisterNoshowPatchooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout wellebexNoShowPatchooseContainer;

  private HsActivityRegisterNoshowPatchooseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout wellebexNoShowPatchooseContainer) {
    this.rootView = rootView;
    this.wellebexNoShowPatchooseContainer = wellebexNoShowPatchooseContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityRegisterNoshowPatchooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityRegisterNoshowPatchooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params.
    // Attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_activity_register_noshow_patchoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityRegisterNoshowPatchooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.wellebexNoShowPatchooseContainer;
      FrameLayout wellebexNoShowPatchooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (wellebexNoShowPatchooseContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // after the lookup passes.
      return new HsActivityRegisterNoshowPatchooseBinding((LinearLayout) rootView,
          wellebexNoShowPatchooseContainer);
    }
    // Reachable only through the break, with id still set to the FrameLayout's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
