/*
 * Binds the hs_inquiry_activity_doctor_schlist layout, holding its LinearLayout root and the one
 * required ListView, docSchesListView. inflate creates the tree without attaching it and adds it
 * with addView only on request. bind then looks the list up by ID and throws a
 * NullPointerException with its resource name if it cannot be found.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryActivityDoctorSchlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView docSchesListView;

  private HsInquiryActivityDoctorSchlistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView docSchesListView) {
    this.rootView = rootView;
    this.docSchesListView = docSchesListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryActivityDoctorSchlistBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): there is no container to attach to, and
    // the root is left without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryActivityDoctorSchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_inquiry_activity_doctor_schlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryActivityDoctorSchlistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.docSchesListView;
      // The result is typed by the variable's declared type, so a view with this ID that is not a
      // ListView fails with ClassCastException instead of reaching the missing-view error.
      ListView docSchesListView = ViewBindings.findChildViewById(rootView, id);
      if (docSchesListView == null) {
        break missingId;
      }

      return new HsInquiryActivityDoctorSchlistBinding((LinearLayout) rootView,
          docSchesListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
