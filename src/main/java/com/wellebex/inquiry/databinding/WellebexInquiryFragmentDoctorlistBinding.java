/*
 * Gives typed access to the doctor list layout. inflate creates the LinearLayout root and passes
 * it to bind, which looks up the list view and then the whole-view LinearLayout. bind returns a
 * binding only when both are found; otherwise it throws, naming the first missing id.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.inquiry.R;

/**
 * View references for wellebex_inquiry_fragment_doctorlist. bind returns only when doctorListLv and
 * wellebexWholeView are both found, so neither field is ever null.
 */
public final class WellebexInquiryFragmentDoctorlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshAndMoreListView doctorListLv;

  @NonNull
  public final LinearLayout wellebexWholeView;

  private WellebexInquiryFragmentDoctorlistBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshAndMoreListView doctorListLv, @NonNull LinearLayout wellebexWholeView) {
    this.rootView = rootView;
    this.doctorListLv = doctorListLv;
    this.wellebexWholeView = wellebexWholeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryFragmentDoctorlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryFragmentDoctorlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's XML layout parameters be resolved
    // against parent without attaching it. The attach, when requested, happens in the next step,
    // so the root view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.wellebex_inquiry_fragment_doctorlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryFragmentDoctorlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // doctorListLv is checked first, so if both views are missing, the exception names
      // doctorListLv.
      id = R.id.doctorListLv;
      RefreshAndMoreListView doctorListLv = ViewBindings.findChildViewById(rootView, id);
      if (doctorListLv == null) {
        break missingId;
      }

      id = R.id.wellebexWholeView;
      LinearLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even after both children are found.
      return new WellebexInquiryFragmentDoctorlistBinding((LinearLayout) rootView, doctorListLv,
          wellebexWholeView);
    }
    // id still holds the resource id of the lookup that broke out, which becomes the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
