/*
 * Holds typed references to the views of the hs_activity_face_auth_fail_list layout. inflate
 * builds the view tree and hands it to bind, which looks up a SwipeRefreshLoadView and a TextView
 * by ID in that order. An instance is made only when both are found, and the root is kept for
 * getRoot.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsActivityFaceAuthFailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.listSRLV, so the field name does not follow the ID.
   */
  @NonNull
  public final SwipeRefreshLoadView swipeRefreshLoadView;

  @NonNull
  public final TextView topTipText;

  private HsActivityFaceAuthFailListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLoadView swipeRefreshLoadView, @NonNull TextView topTipText) {
    this.rootView = rootView;
    this.swipeRefreshLoadView = swipeRefreshLoadView;
    this.topTipText = topTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityFaceAuthFailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityFaceAuthFailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here, because attachment is always refused
    // at this call and done afterwards by hand. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.hs_activity_face_auth_fail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityFaceAuthFailListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view. For example, if listSRLV is found but topTipTV is not, the error names
    // topTipTV.
    missingId: {
      id = R.id.listSRLV;
      SwipeRefreshLoadView swipeRefreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoadView == null) {
        break missingId;
      }

      id = R.id.topTipTV;
      TextView topTipText = ViewBindings.findChildViewById(rootView, id);
      if (topTipText == null) {
        break missingId;
      }

      return new HsActivityFaceAuthFailListBinding((LinearLayout) rootView, swipeRefreshLoadView,
          topTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
