/*
 * Holds typed references to the hs_activity_healthrecord_create layout: a LinearLayout root, an
 * inner container layout, a whole-screen ScrollView and a submit button. The inflate overloads
 * build the layout and pass its root to bind, which finds the three children by id in order and
 * throws a NullPointerException naming the first id not found.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.healthrecord.R;

public final class HsActivityHealthrecordCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ScrollView wholeScrollview;

  @NonNull
  public final RoundCornerButton submitButton;

  private HsActivityHealthrecordCreateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ScrollView wholeScrollview,
      @NonNull RoundCornerButton submitButton) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.wholeScrollview = wholeScrollview;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityHealthrecordCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityHealthrecordCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the layout root; attaching
    // is done next, only on request.
    View root = inflater.inflate(R.layout.hs_activity_healthrecord_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityHealthrecordCreateBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; the return is reached
    // only when all three views exist.
    missingId: {
      id = R.id.containerLL;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.wellebexWholeView;
      ScrollView wholeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (wholeScrollview == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      RoundCornerButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new HsActivityHealthrecordCreateBinding((LinearLayout) rootView, containerLayout,
          wholeScrollview, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
