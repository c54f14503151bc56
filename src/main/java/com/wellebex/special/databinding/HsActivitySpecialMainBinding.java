/*
 * Wraps an inflated hs_activity_special_main layout and exposes its LinearLayout root and its two
 * LinearLayout children, recordView and reserveView, as final fields. Callers either inflate the
 * layout through an inflate overload or pass an existing view to bind. Both paths end in bind,
 * which looks up each child by id and throws if one is absent, so an instance exists only when
 * every field is non-null.
 */
package com.wellebex.special.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.special.R;

public final class HsActivitySpecialMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout recordView;

  @NonNull
  public final LinearLayout reserveView;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private HsActivitySpecialMainBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout recordView, @NonNull LinearLayout reserveView) {
    this.root = root;
    this.recordView = recordView;
    this.reserveView = reserveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsActivitySpecialMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivitySpecialMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters; attaching
    // happens next through addView, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.hs_activity_special_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivitySpecialMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still holding that view's id, so if recordView is
    // found but reserveView is not, the message names reserveView.
    missingId: {
      id = R.id.recordView;
      LinearLayout recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.reserveView;
      LinearLayout reserveView = ViewBindings.findChildViewById(rootView, id);
      if (reserveView == null) {
        break missingId;
      }

      return new HsActivitySpecialMainBinding((LinearLayout) rootView, recordView, reserveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
