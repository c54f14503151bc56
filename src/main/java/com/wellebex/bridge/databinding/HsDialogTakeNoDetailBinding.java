/*
 * Holds typed references to the children of the hs_dialog_take_no_detail layout, so callers reach
 * its buttons and text views without their own lookups. Both inflate overloads build the layout
 * and pass its root to bind(). bind() looks up all ten required views by id in a fixed order and
 * builds the binding only when every one is found. The fields are final, and callers read them
 * directly along with getRoot().
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

public final class HsDialogTakeNoDetailBinding implements ViewBinding {
  /**
   * bind() casts the view it receives to LinearLayout, so a layout whose root is another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout costLayout;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final Button dialogSure;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView feeAllTV;

  @NonNull
  public final TextView feeMedicalTV;

  @NonNull
  public final LinearLayout medicalView;

  @NonNull
  public final TextView payMonTxt;

  @NonNull
  public final TextView payMonValTxt;

  /**
   * Private, so instances come only from bind(), which has already checked that every argument is
   * non-null.
   */
  private HsDialogTakeNoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout costLayout, @NonNull Button dialogCancel,
      @NonNull TextView dialogContent, @NonNull Button dialogSure, @NonNull TextView dialogTitle,
      @NonNull TextView feeAllTV, @NonNull TextView feeMedicalTV, @NonNull LinearLayout medicalView,
      @NonNull TextView payMonTxt, @NonNull TextView payMonValTxt) {
    this.rootView = rootView;
    this.costLayout = costLayout;
    this.dialogCancel = dialogCancel;
    this.dialogContent = dialogContent;
    this.dialogSure = dialogSure;
    this.dialogTitle = dialogTitle;
    this.feeAllTV = feeAllTV;
    this.feeMedicalTV = feeMedicalTV;
    this.medicalView = medicalView;
    this.payMonTxt = payMonTxt;
    this.payMonValTxt = payMonValTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDialogTakeNoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, so the caller must supply
    // layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogTakeNoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because a true value would make inflate return
    // the parent instead of the layout's root, which bind() needs.
    View root = inflater.inflate(R.layout.hs_dialog_take_no_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogTakeNoDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, so the return is
    // reached only with all ten views.
    missingId: {
      // id is set before each lookup so that after a break it still names the failed view; if
      // costLayout is found but dialogCancel is not, the message reports dialogCancel.
      id = R.id.costLayout;
      // Searches the children of rootView, not rootView itself; the result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException.
      RelativeLayout costLayout = ViewBindings.findChildViewById(rootView, id);
      if (costLayout == null) {
        break missingId;
      }

      id = R.id.dialogCancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogSure;
      Button dialogSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogSure == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.feeAllTV;
      TextView feeAllTV = ViewBindings.findChildViewById(rootView, id);
      if (feeAllTV == null) {
        break missingId;
      }

      id = R.id.feeMedicalTV;
      TextView feeMedicalTV = ViewBindings.findChildViewById(rootView, id);
      if (feeMedicalTV == null) {
        break missingId;
      }

      id = R.id.medicalView;
      LinearLayout medicalView = ViewBindings.findChildViewById(rootView, id);
      if (medicalView == null) {
        break missingId;
      }

      id = R.id.payMonTxt;
      TextView payMonTxt = ViewBindings.findChildViewById(rootView, id);
      if (payMonTxt == null) {
        break missingId;
      }

      id = R.id.payMonValTxt;
      TextView payMonValTxt = ViewBindings.findChildViewById(rootView, id);
      if (payMonValTxt == null) {
        break missingId;
      }

      return new HsDialogTakeNoDetailBinding((LinearLayout) rootView, costLayout, dialogCancel,
          dialogContent, dialogSure, dialogTitle, feeAllTV, feeMedicalTV, medicalView, payMonTxt,
          payMonValTxt);
    }
    // Turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
