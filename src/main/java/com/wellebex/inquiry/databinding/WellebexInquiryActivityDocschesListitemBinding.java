/*
 * Gives typed access to one row of the docsches list, built from
 * R.layout.wellebex_inquiry_activity_docsches_listitem. bind looks up four TextViews by ID. It
 * exposes the row's root twice, as getRoot and as listItemLayout, so both refer to the same
 * object. A missing TextView makes bind throw NullPointerException naming the first absent ID.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class WellebexInquiryActivityDocschesListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deptNameText;

  @NonNull
  public final TextView docNameText;

  /**
   * Same object as the value getRoot returns, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final RelativeLayout listItemLayout;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView regButton;

  private WellebexInquiryActivityDocschesListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deptNameText, @NonNull TextView docNameText,
      @NonNull RelativeLayout listItemLayout, @NonNull TextView feeText,
      @NonNull TextView regButton) {
    this.rootView = rootView;
    this.deptNameText = deptNameText;
    this.docNameText = docNameText;
    this.listItemLayout = listItemLayout;
    this.feeText = feeText;
    this.regButton = regButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryActivityDocschesListitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityDocschesListitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the row layout parameters from parent without
    // attaching it. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_docsches_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityDocschesListitemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break reports the view that was not found. The root
    // step sets no id, because it cannot fail that way.
    missingId: {
      id = R.id.deptNameTxt;
      TextView deptNameText = ViewBindings.findChildViewById(rootView, id);
      if (deptNameText == null) {
        break missingId;
      }

      id = R.id.docNameTxt;
      TextView docNameText = ViewBindings.findChildViewById(rootView, id);
      if (docNameText == null) {
        break missingId;
      }

      // The root layout is also exposed as the list item layout
      RelativeLayout listItemLayout = (RelativeLayout) rootView;

      id = R.id.feeTxt;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.regBtn;
      TextView regButton = ViewBindings.findChildViewById(rootView, id);
      if (regButton == null) {
        break missingId;
      }

      // rootView is cast twice here, and both casts yield the same object as listItemLayout. A
      // root that is not a RelativeLayout fails on the earlier cast with ClassCastException.
      return new WellebexInquiryActivityDocschesListitemBinding((RelativeLayout) rootView,
          deptNameText, docNameText, listItemLayout, feeText, regButton);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
