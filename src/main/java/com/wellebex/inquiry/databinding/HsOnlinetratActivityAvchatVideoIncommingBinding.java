/*
 * Maps the hs_onlinetrat_activity_avchat_video_incomming layout to its LinearLayout root and eight
 * required children: six TextViews, one LinearLayout and one RoundedImageView. Either inflate
 * overload passes the new tree to bind. bind checks the children in the same order as the fields
 * are declared and throws on the first absent one. Because only bind reaches the private
 * constructor, a binding never holds a null field.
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

import com.wellebex.inquiry.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsOnlinetratActivityAvchatVideoIncommingBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way callers reach the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerTV;

  @NonNull
  public final LinearLayout controllerView;

  @NonNull
  public final TextView docDutyTxt;

  @NonNull
  public final RoundedImageView docLogoRiv;

  @NonNull
  public final TextView docNameTxt;

  @NonNull
  public final TextView hosNameTxt;

  @NonNull
  public final TextView refuseTV;

  @NonNull
  public final TextView timeLimitTv;

  /**
   * Called only from bind, once every lookup has returned non-null.
   */
  private HsOnlinetratActivityAvchatVideoIncommingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerTV, @NonNull LinearLayout controllerView,
      @NonNull TextView docDutyTxt, @NonNull RoundedImageView docLogoRiv,
      @NonNull TextView docNameTxt, @NonNull TextView hosNameTxt, @NonNull TextView refuseTV,
      @NonNull TextView timeLimitTv) {
    this.rootView = rootView;
    this.answerTV = answerTV;
    this.controllerView = controllerView;
    this.docDutyTxt = docDutyTxt;
    this.docLogoRiv = docLogoRiv;
    this.docNameTxt = docNameTxt;
    this.hosNameTxt = hosNameTxt;
    this.refuseTV = refuseTV;
    this.timeLimitTv = timeLimitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsOnlinetratActivityAvchatVideoIncommingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsOnlinetratActivityAvchatVideoIncommingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout root rather than the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.hs_onlinetrat_activity_avchat_video_incomming, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsOnlinetratActivityAvchatVideoIncommingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing child view.
    int id;
    // id is declared before the block so that, after a break, the code below can still read which
    // lookup failed.
    missingId: {
      id = R.id.answerTV;
      // findChildViewById skips the root itself and searches only its descendants.
      TextView answerTV = ViewBindings.findChildViewById(rootView, id);
      if (answerTV == null) {
        break missingId;
      }

      id = R.id.controllerView;
      LinearLayout controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      id = R.id.docDutyTxt;
      TextView docDutyTxt = ViewBindings.findChildViewById(rootView, id);
      if (docDutyTxt == null) {
        break missingId;
      }

      id = R.id.docLogoRiv;
      RoundedImageView docLogoRiv = ViewBindings.findChildViewById(rootView, id);
      if (docLogoRiv == null) {
        break missingId;
      }

      id = R.id.docNameTxt;
      TextView docNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (docNameTxt == null) {
        break missingId;
      }

      id = R.id.hosNameTxt;
      TextView hosNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (hosNameTxt == null) {
        break missingId;
      }

      id = R.id.refuseTV;
      TextView refuseTV = ViewBindings.findChildViewById(rootView, id);
      if (refuseTV == null) {
        break missingId;
      }

      id = R.id.timeLimitTv;
      TextView timeLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitTv == null) {
        break missingId;
      }

      // Runs only after all eight children were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new HsOnlinetratActivityAvchatVideoIncommingBinding((LinearLayout) rootView, answerTV,
          controllerView, docDutyTxt, docLogoRiv, docNameTxt, hosNameTxt, refuseTV, timeLimitTv);
    }
    // Example: if answerTV and controllerView are found but docDutyTxt is not, id holds
    // R.id.docDutyTxt and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
