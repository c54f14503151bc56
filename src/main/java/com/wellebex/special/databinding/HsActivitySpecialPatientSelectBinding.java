/*
 * Binds the hs_activity_special_patient_select layout, whose root must be a LinearLayout, and
 * exposes the FrameLayout wellebexSpecialPatContainer found under it. Both inflate overloads
 * inflate the layout and hand the result to bind, which can also be called on a view that is
 * already inflated.
 */
package com.wellebex.special.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.special.R;

public final class HsActivitySpecialPatientSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout wellebexSpecialPatContainer;

  private HsActivitySpecialPatientSelectBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout wellebexSpecialPatContainer) {
    this.root = root;
    this.wellebexSpecialPatContainer = wellebexSpecialPatContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsActivitySpecialPatientSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to produce LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivitySpecialPatientSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_special_patient_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivitySpecialPatientSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view the labelled block has a single exit: if the container id is not
    // found under rootView, the break reaches the throw with id set to it.
    missingId: {
      id = R.id.wellebexSpecialPatContainer;
      FrameLayout wellebexSpecialPatContainer = ViewBindings.findChildViewById(rootView, id);
      if (wellebexSpecialPatContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new HsActivitySpecialPatientSelectBinding((LinearLayout) rootView,
          wellebexSpecialPatContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
