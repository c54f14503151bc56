/*
 * Binds a doctor list item layout whose root is a RelativeLayout to its three TextViews and one
 * RoundedImageView. Both inflate overloads end in bind, which can also be called on a root that is
 * already inflated. bind looks the children up by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a binding exists only when all four
 * views are present.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class WellebexItemSpecildeptDoctorlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dutyView;

  @NonNull
  public final RoundedImageView headView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView sectView;

  private WellebexItemSpecildeptDoctorlistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dutyView, @NonNull RoundedImageView headView, @NonNull TextView nameView,
      @NonNull TextView sectView) {
    this.rootView = rootView;
    this.dutyView = dutyView;
    this.headView = headView;
    this.nameView = nameView;
    this.sectView = sectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemSpecildeptDoctorlistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the inflated root detached and without layout params
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemSpecildeptDoctorlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_item_specildept_doctorlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemSpecildeptDoctorlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed; the block is
    // left normally only through the return.
    missingId: {
      id = R.id.specilDocdutyView;
      TextView dutyView = ViewBindings.findChildViewById(rootView, id);
      if (dutyView == null) {
        break missingId;
      }

      id = R.id.specilDocheadView;
      RoundedImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.specilDocnameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.specilDocsectView;
      TextView sectView = ViewBindings.findChildViewById(rootView, id);
      if (sectView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new WellebexItemSpecildeptDoctorlistBinding((RelativeLayout) rootView, dutyView,
          headView, nameView, sectView);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
