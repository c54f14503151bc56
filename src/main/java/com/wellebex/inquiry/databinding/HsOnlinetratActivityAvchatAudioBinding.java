/*
 * Maps the hs_onlinetrat_activity_avchat_audio layout to one object that holds its LinearLayout
 * root and eighteen required child views. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The constructor is private and is only called by
 * bind after every lookup has succeeded, so every public field is non-null once an instance
 * exists.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.shadowview.ShadowContainerView;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsOnlinetratActivityAvchatAudioBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerTV;

  @NonNull
  public final RelativeLayout answerView;

  @NonNull
  public final Chronometer audioTimeChronometer;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final LinearLayout controllerView;

  @NonNull
  public final RoundedImageView docLogoRiv;

  @NonNull
  public final TextView docNameTV;

  /**
   * limitTimeTV here and timeLimitTv below are two distinct fields, looked up under the distinct
   * ids R.id.limitTimeTV and R.id.timeLimitTv.
   */
  @NonNull
  public final TextView leftTimeTV;

  @NonNull
  public final TextView limitTimeTV;

  @NonNull
  public final TextView notifyTV;

  @NonNull
  public final ImageView onlineShrinkSwitchIV;

  @NonNull
  public final LinearLayout onlineShrinkSwitchView;

  @NonNull
  public final TextView refuseTV;

  @NonNull
  public final RelativeLayout refuseView;

  @NonNull
  public final ImageView speakerIV;

  @NonNull
  public final LinearLayout speakerView;

  @NonNull
  public final ShadowContainerView timeLeftView;

  @NonNull
  public final TextView timeLimitTv;

  /**
   * Only bind calls this, and only after all eighteen lookups returned non-null, so no argument is
   * ever null.
   */
  private HsOnlinetratActivityAvchatAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView answerTV,
      @NonNull RelativeLayout answerView, @NonNull Chronometer audioTimeChronometer,
      @NonNull ImageView closeIV, @NonNull LinearLayout controllerView,
      @NonNull RoundedImageView docLogoRiv, @NonNull TextView docNameTV,
      @NonNull TextView leftTimeTV, @NonNull TextView limitTimeTV, @NonNull TextView notifyTV,
      @NonNull ImageView onlineShrinkSwitchIV, @NonNull LinearLayout onlineShrinkSwitchView,
      @NonNull TextView refuseTV, @NonNull RelativeLayout refuseView,
      @NonNull ImageView speakerIV, @NonNull LinearLayout speakerView,
      @NonNull ShadowContainerView timeLeftView, @NonNull TextView timeLimitTv) {
    this.rootView = rootView;
    this.answerTV = answerTV;
    this.answerView = answerView;
    this.audioTimeChronometer = audioTimeChronometer;
    this.closeIV = closeIV;
    this.controllerView = controllerView;
    this.docLogoRiv = docLogoRiv;
    this.docNameTV = docNameTV;
    this.leftTimeTV = leftTimeTV;
    this.limitTimeTV = limitTimeTV;
    this.notifyTV = notifyTV;
    this.onlineShrinkSwitchIV = onlineShrinkSwitchIV;
    this.onlineShrinkSwitchView = onlineShrinkSwitchView;
    this.refuseTV = refuseTV;
    this.refuseView = refuseView;
    this.speakerIV = speakerIV;
    this.speakerView = speakerView;
    this.timeLeftView = timeLeftView;
    this.timeLimitTv = timeLimitTv;
  }

  /**
   * Returns the same object that was passed to bind, cast to LinearLayout, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against and the view is
   * not attached anywhere; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static HsOnlinetratActivityAvchatAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsOnlinetratActivityAvchatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent only supplies layout
    // params for the root, and the attach happens explicitly below. With true, inflate would
    // return the parent rather than the layout's own root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.hs_onlinetrat_activity_avchat_audio, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the eighteen ids. The root must be a LinearLayout, but that
   * cast happens only after all lookups succeed, so a missing child is reported before a wrong
   * root type is.
   */
  @NonNull
  public static HsOnlinetratActivityAvchatAudioBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing child view.
    int id;
    // id is declared outside this block so that after a break it still holds the id whose lookup
    // just failed.
    missingId: {
      id = R.id.answerTV;
      // findChildViewById searches the root's descendants but skips the root itself, so a root
      // carrying this id would not satisfy the check.
      TextView answerTV = ViewBindings.findChildViewById(rootView, id);
      if (answerTV == null) {
        break missingId;
      }

      id = R.id.answerView;
      RelativeLayout answerView = ViewBindings.findChildViewById(rootView, id);
      if (answerView == null) {
        break missingId;
      }

      id = R.id.audioTimeChronometer;
      Chronometer audioTimeChronometer = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeChronometer == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.controllerView;
      LinearLayout controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      id = R.id.docLogoRiv;
      RoundedImageView docLogoRiv = ViewBindings.findChildViewById(rootView, id);
      if (docLogoRiv == null) {
        break missingId;
      }

      id = R.id.docNameTV;
      TextView docNameTV = ViewBindings.findChildViewById(rootView, id);
      if (docNameTV == null) {
        break missingId;
      }

      id = R.id.leftTimeTV;
      TextView leftTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTV == null) {
        break missingId;
      }

      id = R.id.limitTimeTV;
      TextView limitTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (limitTimeTV == null) {
        break missingId;
      }

      id = R.id.notifyTV;
      TextView notifyTV = ViewBindings.findChildViewById(rootView, id);
      if (notifyTV == null) {
        break missingId;
      }

      id = R.id.onlineShrinkSwitchIV;
      ImageView onlineShrinkSwitchIV = ViewBindings.findChildViewById(rootView, id);
      if (onlineShrinkSwitchIV == null) {
        break missingId;
      }

      id = R.id.onlineShrinkSwitchView;
      LinearLayout onlineShrinkSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (onlineShrinkSwitchView == null) {
        break missingId;
      }

      id = R.id.refuseTV;
      TextView refuseTV = ViewBindings.findChildViewById(rootView, id);
      if (refuseTV == null) {
        break missingId;
      }

      id = R.id.refuseView;
      RelativeLayout refuseView = ViewBindings.findChildViewById(rootView, id);
      if (refuseView == null) {
        break missingId;
      }

      id = R.id.speakerIV;
      ImageView speakerIV = ViewBindings.findChildViewById(rootView, id);
      if (speakerIV == null) {
        break missingId;
      }

      id = R.id.speakerView;
      LinearLayout speakerView = ViewBindings.findChildViewById(rootView, id);
      if (speakerView == null) {
        break missingId;
      }

      id = R.id.timeLeftView;
      ShadowContainerView timeLeftView = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftView == null) {
        break missingId;
      }

      id = R.id.timeLimitTv;
      TextView timeLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new HsOnlinetratActivityAvchatAudioBinding((LinearLayout) rootView, answerTV,
          answerView, audioTimeChronometer, closeIV, controllerView, docLogoRiv, docNameTV,
          leftTimeTV, limitTimeTV, notifyTV, onlineShrinkSwitchIV, onlineShrinkSwitchView, refuseTV,
          refuseView, speakerIV, speakerView, timeLeftView, timeLimitTv);
    }
    // Example: if answerTV is found but answerView is not, id still equals R.id.answerView, so the
    // message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
