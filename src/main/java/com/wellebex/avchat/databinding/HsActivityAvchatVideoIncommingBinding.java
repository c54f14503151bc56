/*
 * Binds hs_activity_avchat_video_incomming to typed fields for nine child views under a
 * LinearLayout root. inflate inflates without attaching, adds the root to the parent only when
 * attachToParent is true, and passes it to bind. bind finds each id among the root's descendants
 * in a fixed order. The first absent view ends the labeled block and its resource name is thrown
 * in a NullPointerException, so a built instance holds no null fields.
 */
package com.wellebex.avchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.avchat.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsActivityAvchatVideoIncommingBinding implements ViewBinding {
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
  public final TextView networkHintTv;

  @NonNull
  public final TextView refuseTV;

  @NonNull
  public final TextView timeLimitTv;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private HsActivityAvchatVideoIncommingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerTV, @NonNull LinearLayout controllerView,
      @NonNull TextView docDutyTxt, @NonNull RoundedImageView docLogoRiv,
      @NonNull TextView docNameTxt, @NonNull TextView hosNameTxt, @NonNull TextView networkHintTv,
      @NonNull TextView refuseTV, @NonNull TextView timeLimitTv) {
    this.rootView = rootView;
    this.answerTV = answerTV;
    this.controllerView = controllerView;
    this.docDutyTxt = docDutyTxt;
    this.docLogoRiv = docLogoRiv;
    this.docNameTxt = docNameTxt;
    this.hosNameTxt = hosNameTxt;
    this.networkHintTv = networkHintTv;
    this.refuseTV = refuseTV;
    this.timeLimitTv = timeLimitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityAvchatVideoIncommingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityAvchatVideoIncommingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so an optional parent only lends layout params; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.hs_activity_avchat_video_incomming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityAvchatVideoIncommingBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the exception can name it after a break.
    int id;
    missingId: {
      // Views are checked in this order; when several are missing, the earliest is reported.
      id = R.id.answerTV;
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
      // The layout must hold a RoundedImageView at this id; any other type fails the implicit
      // cast.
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

      id = R.id.networkHintTv;
      TextView networkHintTv = ViewBindings.findChildViewById(rootView, id);
      if (networkHintTv == null) {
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

      // The root is cast to LinearLayout, so another root type throws ClassCastException.
      return new HsActivityAvchatVideoIncommingBinding((LinearLayout) rootView, answerTV,
          controllerView, docDutyTxt, docLogoRiv, docNameTxt, hosNameTxt, networkHintTv, refuseTV,
          timeLimitTv);
    }
    // getResourceName yields the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
