/*
 * Wraps one inflated layout holding fourteen required child views of several types, including a
 * CustomNoticeView, a RoundCornerButton and five CustomTextView fields. inflate builds the tree
 * and delegates to bind, which resolves each child by ID in a fixed order and quits at the first
 * one missing. As a result, one call reports at most one missing ID even if several are absent.
 * The root cast and the constructor run only after all fourteen lookups pass, and the fields stay
 * fixed afterwards.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.patient.R;
import com.wellebex.ui.textview.CustomTextView;

/**
 * Binding for wellebex_activity_patient_transact_suc. It holds fourteen required views, all
 * resolved once in bind. The root must be a LinearLayout.
 */
public final class WellebexActivityPatientTransactSucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout enterPayFeeRL;

  @NonNull
  public final TextView enterPayFeeTV;

  @NonNull
  public final CustomNoticeView wellebexNoticeView;

  @NonNull
  public final RoundCornerButton patCardTransactAddBtn;

  @NonNull
  public final CustomTextView patCardTransactSucTvCardName;

  @NonNull
  public final CustomTextView patCardTransactSucTvCardNum;

  @NonNull
  public final CustomTextView patCardTransactSucTvIdCard;

  @NonNull
  public final CustomTextView patCardTransactSucTvName;

  @NonNull
  public final CustomTextView patCardTransactSucTvPhone;

  @NonNull
  public final TextView patTransFinishTv;

  @NonNull
  public final TextView patTransTitleTv;

  @NonNull
  public final TextView patTransactDiscripTV;

  @NonNull
  public final TextView patTransactTV;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private WellebexActivityPatientTransactSucBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout enterPayFeeRL, @NonNull TextView enterPayFeeTV,
      @NonNull CustomNoticeView wellebexNoticeView,
      @NonNull RoundCornerButton patCardTransactAddBtn,
      @NonNull CustomTextView patCardTransactSucTvCardName,
      @NonNull CustomTextView patCardTransactSucTvCardNum,
      @NonNull CustomTextView patCardTransactSucTvIdCard,
      @NonNull CustomTextView patCardTransactSucTvName,
      @NonNull CustomTextView patCardTransactSucTvPhone, @NonNull TextView patTransFinishTv,
      @NonNull TextView patTransTitleTv, @NonNull TextView patTransactDiscripTV,
      @NonNull TextView patTransactTV, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.enterPayFeeRL = enterPayFeeRL;
    this.enterPayFeeTV = enterPayFeeTV;
    this.wellebexNoticeView = wellebexNoticeView;
    this.patCardTransactAddBtn = patCardTransactAddBtn;
    this.patCardTransactSucTvCardName = patCardTransactSucTvCardName;
    this.patCardTransactSucTvCardNum = patCardTransactSucTvCardNum;
    this.patCardTransactSucTvIdCard = patCardTransactSucTvIdCard;
    this.patCardTransactSucTvName = patCardTransactSucTvName;
    this.patCardTransactSucTvPhone = patCardTransactSucTvPhone;
    this.patTransFinishTv = patTransFinishTv;
    this.patTransTitleTv = patTransTitleTv;
    this.patTransactDiscripTV = patTransactDiscripTV;
    this.patTransactTV = patTransactTV;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the LinearLayout that bind was given; all fourteen fields were found among its
   * descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
   * from a parent.
   */
  @NonNull
  public static WellebexActivityPatientTransactSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gets layout params built for that parent, so the
   * root can be added later. With true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static WellebexActivityPatientTransactSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attaching is requested, the explicit addView below
    // does it, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.wellebex_activity_patient_transact_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityPatientTransactSucBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup. It is assigned before each findChildViewById call, so after a
    // break it names exactly the lookup that failed.
    int id;
    // Any break leaves the block and skips the constructor; the only way out without an exception
    // is the return at the block's end.
    missingId: {
      id = R.id.enterPayFeeRL;
      // Each lookup's result is cast to the local's type, so a view with a matching ID but another
      // class raises ClassCastException instead of reaching the null check.
      RelativeLayout enterPayFeeRL = ViewBindings.findChildViewById(rootView, id);
      if (enterPayFeeRL == null) {
        break missingId;
      }

      id = R.id.enterPayFeeTV;
      TextView enterPayFeeTV = ViewBindings.findChildViewById(rootView, id);
      if (enterPayFeeTV == null) {
        break missingId;
      }

      id = R.id.wellebexNoticeView;
      CustomNoticeView wellebexNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexNoticeView == null) {
        break missingId;
      }

      id = R.id.patCardTransactAddBtn;
      RoundCornerButton patCardTransactAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (patCardTransactAddBtn == null) {
        break missingId;
      }

      id = R.id.patCardTransactSucTvCardName;
      CustomTextView patCardTransactSucTvCardName = ViewBindings.findChildViewById(rootView, id);
      if (patCardTransactSucTvCardName == null) {
        break missingId;
      }

      id = R.id.patCardTransactSucTvCardNum;
      CustomTextView patCardTransactSucTvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (patCardTransactSucTvCardNum == null) {
        break missingId;
      }

      id = R.id.patCardTransactSucTvIdCard;
      CustomTextView patCardTransactSucTvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (patCardTransactSucTvIdCard == null) {
        break missingId;
      }

      id = R.id.patCardTransactSucTvName;
      CustomTextView patCardTransactSucTvName = ViewBindings.findChildViewById(rootView, id);
      if (patCardTransactSucTvName == null) {
        break missingId;
      }

      id = R.id.patCardTransactSucTvPhone;
      CustomTextView patCardTransactSucTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (patCardTransactSucTvPhone == null) {
        break missingId;
      }

      id = R.id.patTransFinishTv;
      TextView patTransFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (patTransFinishTv == null) {
        break missingId;
      }

      id = R.id.patTransTitleTv;
      TextView patTransTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (patTransTitleTv == null) {
        break missingId;
      }

      id = R.id.patTransactDiscripTV;
      TextView patTransactDiscripTV = ViewBindings.findChildViewById(rootView, id);
      if (patTransactDiscripTV == null) {
        break missingId;
      }

      id = R.id.patTransactTV;
      TextView patTransactTV = ViewBindings.findChildViewById(rootView, id);
      if (patTransactTV == null) {
        break missingId;
      }

      // titleLayout is the last check. For example, a layout lacking both enterPayFeeTV and
      // titleLayout fails at the second lookup, and the message names only enterPayFeeTV.
      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A layout whose children are all present but whose
      // root is not a LinearLayout therefore throws ClassCastException here rather than
      // NullPointerException.
      return new WellebexActivityPatientTransactSucBinding((LinearLayout) rootView, enterPayFeeRL,
          enterPayFeeTV, wellebexNoticeView, patCardTransactAddBtn, patCardTransactSucTvCardName,
          patCardTransactSucTvCardNum, patCardTransactSucTvIdCard, patCardTransactSucTvName,
          patCardTransactSucTvPhone, patTransFinishTv, patTransTitleTv, patTransactDiscripTV,
          patTransactTV, titleLayout);
    }
    // Converts the numeric ID of the failed lookup into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
