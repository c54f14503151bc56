/*
 * Holds typed references to the views of the hs_activity_health_record_auth layout, whose root is
 * a LinearLayout: a hint text, a notice view, a next button, a message edit text and a
 * verify-number text. Both inflate overloads build the layout and pass its root to bind, which
 * looks up each child by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.healthrecord.R;
import com.wellebex.ui.edittext.CustomEditText;

public final class HsActivityHealthRecordAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CustomNoticeView noticeView;

  @NonNull
  public final RoundCornerButton nextButton;

  @NonNull
  public final CustomEditText msgEditText;

  @NonNull
  public final TextView verifyNumText;

  private HsActivityHealthRecordAuthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintText, @NonNull CustomNoticeView noticeView,
      @NonNull RoundCornerButton nextButton, @NonNull CustomEditText msgEditText,
      @NonNull TextView verifyNumText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.noticeView = noticeView;
    this.nextButton = nextButton;
    this.msgEditText = msgEditText;
    this.verifyNumText = verifyNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityHealthRecordAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityHealthRecordAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, since inflating with attach set
    // to true would return the parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.hs_activity_health_record_auth, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityHealthRecordAuthBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the missing view for the message.
    int id;
    missingId: {
      id = R.id.hintTV;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.wellebexNoticeView;
      CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.userBtnNext;
      RoundCornerButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.userEtTextMsg;
      CustomEditText msgEditText = ViewBindings.findChildViewById(rootView, id);
      if (msgEditText == null) {
        break missingId;
      }

      id = R.id.userTvGetVerifyNum;
      TextView verifyNumText = ViewBindings.findChildViewById(rootView, id);
      if (verifyNumText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HsActivityHealthRecordAuthBinding((LinearLayout) rootView, hintText, noticeView,
          nextButton, msgEditText, verifyNumText);
    }
    // getResourceName turns the int id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
