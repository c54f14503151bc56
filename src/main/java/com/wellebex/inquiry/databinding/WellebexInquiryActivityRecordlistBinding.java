/*
 * Gives typed, direct access to the record-list layout's LinearLayout root, its
 * RefreshAndMoreListView and its header TextView. inflate builds the tree, adds it to parent by
 * hand when asked, then calls bind, which looks up both IDs and builds the object only if both are
 * present.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.inquiry.R;

/**
 * Binds the root and two children of R.layout.wellebex_inquiry_activity_recordlist. Both fields are
 * guaranteed non-null once bind returns.
 */
public final class WellebexInquiryActivityRecordlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshAndMoreListView onlineRecordList;

  @NonNull
  public final TextView recordListHeadText;

  private WellebexInquiryActivityRecordlistBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshAndMoreListView onlineRecordList, @NonNull TextView recordListHeadText) {
    this.rootView = rootView;
    this.onlineRecordList = onlineRecordList;
    this.recordListHeadText = recordListHeadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryActivityRecordlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityRecordlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the detail binding: inflating with attachToRoot false keeps root as the
    // inflated view, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_recordlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityRecordlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // onlineRecordLV is checked first, so if both views are absent the exception names
      // onlineRecordLV. A view of another type under that ID throws ClassCastException instead.
      id = R.id.onlineRecordLV;
      RefreshAndMoreListView onlineRecordList = ViewBindings.findChildViewById(rootView, id);
      if (onlineRecordList == null) {
        break missingId;
      }

      id = R.id.recordListHeadTxt;
      TextView recordListHeadText = ViewBindings.findChildViewById(rootView, id);
      if (recordListHeadText == null) {
        break missingId;
      }

      return new WellebexInquiryActivityRecordlistBinding((LinearLayout) rootView, onlineRecordList,
          recordListHeadText);
    }
    // id holds whichever lookup failed, and the message uses its full resource name, for example
    // one ending in :id/recordListHeadTxt when only the header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
