/*
 * Binds the add-card screen: a card-type spinner, a card-number field, an add button and a notice
 * view under a LinearLayout root. inflate builds the layout and delegates to bind. bind resolves
 * the four children, reports the first missing one by resource name, and only then creates the
 * instance.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.CustomSpinnper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.patient.R;
import com.wellebex.ui.edittext.CustomEditText;

public final class WellebexActivityPatientCardaddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerButton addCardButton;

  @NonNull
  public final CustomEditText cardNoEdit;

  @NonNull
  public final CustomSpinnper cardTypeSpinner;

  @NonNull
  public final CustomNoticeView noticeView;

  /**
   * The constructor is private and within this class only bind calls it, after every lookup has
   * succeeded, so no field is ever null.
   */
  private WellebexActivityPatientCardaddBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerButton addCardButton, @NonNull CustomEditText cardNoEdit,
      @NonNull CustomSpinnper cardTypeSpinner, @NonNull CustomNoticeView noticeView) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.cardNoEdit = cardNoEdit;
    this.cardTypeSpinner = cardTypeSpinner;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityPatientCardaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityPatientCardaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the root view and not the parent is returned and
    // bound. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.wellebex_activity_patient_cardadd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityPatientCardaddBinding bind(@NonNull View rootView) {
    // Four children are required. The first missing one in alphabetical order (wellebexNoticeView,
    // patRcbAddCard, patSpnAddCardType, patTvAddCardNo) is named in the exception.
    int id;
    missingId: {
      id = R.id.wellebexNoticeView;
      CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.patRcbAddCard;
      RoundCornerButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      // For example, a layout lacking only patSpnAddCardType passes the first two checks, breaks
      // here with id set to the spinner's id, and throws before patTvAddCardNo is looked up.
      id = R.id.patSpnAddCardType;
      CustomSpinnper cardTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeSpinner == null) {
        break missingId;
      }

      id = R.id.patTvAddCardNo;
      CustomEditText cardNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardNoEdit == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order, and the cast needs a
      // LinearLayout root.
      return new WellebexActivityPatientCardaddBinding((LinearLayout) rootView, addCardButton,
          cardNoEdit, cardTypeSpinner, noticeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
