/*
 * Binds the hs_inquiry_activity_order_confirm layout, a LinearLayout root with fifteen required
 * children: ten TextViews, two ImageViews, two LinearLayouts and one CustomNoticeView. inflate
 * creates the tree unattached, adds it to parent only when asked, and hands it to bind. bind
 * resolves the children one ID at a time, in the order the fields are declared, and stops at the
 * first one it cannot find with a NullPointerException naming it. The holder exists only when
 * every lookup succeeds, and its fields never change afterwards.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.inquiry.R;

public final class HsInquiryActivityOrderConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView departmentTV;

  @NonNull
  public final TextView docNameTV;

  @NonNull
  public final TextView feeTV;

  @NonNull
  public final TextView hintTV;

  @NonNull
  public final LinearLayout hospitalizedView;

  /**
   * This field is typed as CustomNoticeView, so the view with this ID must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CustomNoticeView wellebexNoticeView;

  @NonNull
  public final ImageView noneIV;

  @NonNull
  public final TextView noneTV;

  @NonNull
  public final TextView patIdTV;

  @NonNull
  public final LinearLayout patInfoView;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final TextView phoneTV;

  @NonNull
  public final TextView submitTV;

  @NonNull
  public final ImageView yesIV;

  private HsInquiryActivityOrderConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTV, @NonNull TextView departmentTV, @NonNull TextView docNameTV,
      @NonNull TextView feeTV, @NonNull TextView hintTV, @NonNull LinearLayout hospitalizedView,
      @NonNull CustomNoticeView wellebexNoticeView, @NonNull ImageView noneIV,
      @NonNull TextView noneTV, @NonNull TextView patIdTV, @NonNull LinearLayout patInfoView,
      @NonNull TextView patNameTV, @NonNull TextView phoneTV, @NonNull TextView submitTV,
      @NonNull ImageView yesIV) {
    this.rootView = rootView;
    this.dateTV = dateTV;
    this.departmentTV = departmentTV;
    this.docNameTV = docNameTV;
    this.feeTV = feeTV;
    this.hintTV = hintTV;
    this.hospitalizedView = hospitalizedView;
    this.wellebexNoticeView = wellebexNoticeView;
    this.noneIV = noneIV;
    this.noneTV = noneTV;
    this.patIdTV = patIdTV;
    this.patInfoView = patInfoView;
    this.patNameTV = patNameTV;
    this.phoneTV = phoneTV;
    this.submitTV = submitTV;
    this.yesIV = yesIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and leaves the result unattached; the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false leaves
    // attachment to addView below, so bind works on the same root either way.
    View root = inflater.inflate(R.layout.hs_inquiry_activity_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryActivityOrderConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.departmentTV;
      TextView departmentTV = ViewBindings.findChildViewById(rootView, id);
      if (departmentTV == null) {
        break missingId;
      }

      id = R.id.docNameTV;
      TextView docNameTV = ViewBindings.findChildViewById(rootView, id);
      if (docNameTV == null) {
        break missingId;
      }

      id = R.id.feeTV;
      TextView feeTV = ViewBindings.findChildViewById(rootView, id);
      if (feeTV == null) {
        break missingId;
      }

      id = R.id.hintTV;
      TextView hintTV = ViewBindings.findChildViewById(rootView, id);
      if (hintTV == null) {
        break missingId;
      }

      id = R.id.hospitalizedView;
      LinearLayout hospitalizedView = ViewBindings.findChildViewById(rootView, id);
      if (hospitalizedView == null) {
        break missingId;
      }

      // Worked case: if the first six views are present and this one is absent, id is
      // R.id.wellebexNoticeView when the block is left, the message names it, and the eight
      // lookups after it never run.
      id = R.id.wellebexNoticeView;
      CustomNoticeView wellebexNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexNoticeView == null) {
        break missingId;
      }

      id = R.id.noneIV;
      ImageView noneIV = ViewBindings.findChildViewById(rootView, id);
      if (noneIV == null) {
        break missingId;
      }

      id = R.id.noneTV;
      TextView noneTV = ViewBindings.findChildViewById(rootView, id);
      if (noneTV == null) {
        break missingId;
      }

      id = R.id.patIdTV;
      TextView patIdTV = ViewBindings.findChildViewById(rootView, id);
      if (patIdTV == null) {
        break missingId;
      }

      id = R.id.patInfoView;
      LinearLayout patInfoView = ViewBindings.findChildViewById(rootView, id);
      if (patInfoView == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.submitTV;
      TextView submitTV = ViewBindings.findChildViewById(rootView, id);
      if (submitTV == null) {
        break missingId;
      }

      id = R.id.yesIV;
      ImageView yesIV = ViewBindings.findChildViewById(rootView, id);
      if (yesIV == null) {
        break missingId;
      }

      // The ten TextView arguments are passed by position, so swapping two still compiles but
      // binds a field such as feeTV to another text view; keep this order aligned with the
      // constructor's parameters.
      return new HsInquiryActivityOrderConfirmBinding((LinearLayout) rootView, dateTV,
          departmentTV, docNameTV, feeTV, hintTV, hospitalizedView, wellebexNoticeView, noneIV,
          noneTV, patIdTV, patInfoView, patNameTV, phoneTV, submitTV, yesIV);
    }
    // getResourceName resolves the integer ID to its full resource name, so the message identifies
    // the view by its name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
