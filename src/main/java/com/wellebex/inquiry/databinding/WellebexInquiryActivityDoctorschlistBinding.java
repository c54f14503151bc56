/*
 * Gives typed access to the doctorschlist layout, a LinearLayout root holding one ListView looked
 * up from R.id.docSchesListView. The inflate methods build the tree from
 * R.layout.wellebex_inquiry_activity_doctorschlist and pass its root to bind. bind throws
 * NullPointerException naming the ID if the list view is absent, and ClassCastException if the
 * root is not a LinearLayout.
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

public final class WellebexInquiryActivityDoctorschlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView docSchesListView;

  private WellebexInquiryActivityDoctorschlistBinding(@NonNull LinearLayout rootView,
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
  public static WellebexInquiryActivityDoctorschlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityDoctorschlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_doctorschlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityDoctorschlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break can only report this ID.
      id = R.id.docSchesListView;
      ListView docSchesListView = ViewBindings.findChildViewById(rootView, id);
      if (docSchesListView == null) {
        break missingId;
      }

      // Reached only once the list view is found, so the new instance never holds null.
      return new WellebexInquiryActivityDoctorschlistBinding((LinearLayout) rootView,
          docSchesListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
