/*
 * Keeps typed references to the seven child views of the wellebex_inquiry_activity_video_calling
 * layout. The root of that layout is a RelativeLayout. Either inflate overload builds the tree
 * from the layout resource and delegates to bind. bind looks up each child by id in a fixed order
 * and passes all of them to the private constructor. If any child is missing, bind stops and
 * throws a NullPointerException that names the resource, so every public field of a returned
 * instance is non-null.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class WellebexInquiryActivityVideoCallingBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout rather than a LinearLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView docDutyTxt;

  /**
   * The type comes from the shared rounded-image widget package. bind finds this view by id like
   * the others.
   */
  @NonNull
  public final RoundedImageView docLogoRiv;

  @NonNull
  public final TextView docNameTxt;

  @NonNull
  public final TextView hosNameTxt;

  @NonNull
  public final TextView networkHintTv;

  @NonNull
  public final ImageView receiveIv;

  @NonNull
  public final ImageView refuseIv;

  /**
   * Only bind calls this, after all seven views have been found, so the arguments are stored
   * without checks.
   */
  private WellebexInquiryActivityVideoCallingBinding(@NonNull RelativeLayout root,
      @NonNull TextView docDutyTxt, @NonNull RoundedImageView docLogoRiv,
      @NonNull TextView docNameTxt, @NonNull TextView hosNameTxt, @NonNull TextView networkHintTv,
      @NonNull ImageView receiveIv, @NonNull ImageView refuseIv) {
    this.root = root;
    this.docDutyTxt = docDutyTxt;
    this.docLogoRiv = docLogoRiv;
    this.docNameTxt = docNameTxt;
    this.hosNameTxt = hosNameTxt;
    this.networkHintTv = networkHintTv;
    this.receiveIv = receiveIv;
    this.refuseIv = refuseIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WellebexInquiryActivityVideoCallingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so layout attributes on the root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityVideoCallingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while attaching with false lets the inflater create layout params of
    // parent's type. Adding to parent is a separate step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_video_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityVideoCallingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Because the lookups run in this order, if both networkHintTv and refuseIv are missing, the
    // error names networkHintTv.
    missingId: {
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

      id = R.id.networkHintTv;
      TextView networkHintTv = ViewBindings.findChildViewById(rootView, id);
      if (networkHintTv == null) {
        break missingId;
      }

      id = R.id.receiveIv;
      ImageView receiveIv = ViewBindings.findChildViewById(rootView, id);
      if (receiveIv == null) {
        break missingId;
      }

      id = R.id.refuseIv;
      ImageView refuseIv = ViewBindings.findChildViewById(rootView, id);
      if (refuseIv == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup succeeds. A root of another type
      // therefore throws ClassCastException here, but only when all seven children are present.
      return new WellebexInquiryActivityVideoCallingBinding((RelativeLayout) rootView, docDutyTxt,
          docLogoRiv, docNameTxt, hosNameTxt, networkHintTv, receiveIv, refuseIv);
    }
    // Resolves the numeric id to its package:type/entry name, so the exception text identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
