/*
 * Wraps the wellebex_fragment_patient_select layout. Its root is a ScrollView, and getRoot returns
 * that narrower type in place of a plain View. The children are a RelativeLayout, a TextView and
 * three custom views from the base and bridge packages. inflate builds the tree and delegates to
 * bind. bind resolves the five children in field order and only constructs the immutable holder
 * when all are found; otherwise it throws a NullPointerException carrying the resource name of the
 * first missing id.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.patient.R;

public final class WellebexFragmentPatientSelectBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot; it is the view to hand back from a fragment's view
   * creation.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final RelativeLayout addPatientLayout;

  @NonNull
  public final TextView addPatientTip;

  /**
   * These field names do not match their view ids (authedPatChooseLV, wellebexNoticeView,
   * patientSelectBtnSearch). The mapping between them is kept only in bind.
   */
  @NonNull
  public final CustomListView authedPatChooseList;

  @NonNull
  public final CustomNoticeView noticeView;

  @NonNull
  public final RoundCornerButton searchButton;

  private WellebexFragmentPatientSelectBinding(@NonNull ScrollView rootScrollView,
      @NonNull RelativeLayout addPatientLayout, @NonNull TextView addPatientTip,
      @NonNull CustomListView authedPatChooseList, @NonNull CustomNoticeView noticeView,
      @NonNull RoundCornerButton searchButton) {
    this.rootScrollView = rootScrollView;
    this.addPatientLayout = addPatientLayout;
    this.addPatientTip = addPatientTip;
    this.authedPatChooseList = authedPatChooseList;
    this.noticeView = noticeView;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static WellebexFragmentPatientSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentPatientSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (attachToRoot false), so bind gets the ScrollView itself. When
    // attachToParent is true the view is added to parent, which must then be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_fragment_patient_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentPatientSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Lookup order is addPatientLayout, addPatientTip, authedPatChooseLV, wellebexNoticeView,
      // patientSelectBtnSearch. id keeps the last attempted one, so the error reports the earliest
      // absent child in this order.
      id = R.id.addPatientLayout;
      RelativeLayout addPatientLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPatientLayout == null) {
        break missingId;
      }

      id = R.id.addPatientTip;
      TextView addPatientTip = ViewBindings.findChildViewById(rootView, id);
      if (addPatientTip == null) {
        break missingId;
      }

      id = R.id.authedPatChooseLV;
      // The found view is assigned straight into the custom list type; a different view class
      // under this id would throw ClassCastException rather than the missing-view error.
      CustomListView authedPatChooseList = ViewBindings.findChildViewById(rootView, id);
      if (authedPatChooseList == null) {
        break missingId;
      }

      id = R.id.wellebexNoticeView;
      CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.patientSelectBtnSearch;
      RoundCornerButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Reached only when all five children exist. The cast requires the layout's top element to
      // be a ScrollView.
      return new WellebexFragmentPatientSelectBinding((ScrollView) rootView, addPatientLayout,
          addPatientTip, authedPatChooseList, noticeView, searchButton);
    }
    // getResourceName converts the failing numeric id into a name. For example, if the search
    // button is absent, the message ends in id/patientSelectBtnSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
