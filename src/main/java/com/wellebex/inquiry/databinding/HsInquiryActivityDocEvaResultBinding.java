/*
 * Typed view binding for the hs_inquiry_activity_doc_eva_result layout: a LinearLayout root with
 * two text views, febHomeBtn and febTvContent. inflate builds the tree and bind looks both up by
 * id, throwing a NullPointerException that names the first one missing.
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

public final class HsInquiryActivityDocEvaResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView febHomeBtn;

  @NonNull
  public final TextView febTvContent;

  private HsInquiryActivityDocEvaResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView febHomeBtn, @NonNull TextView febTvContent) {
    this.rootView = rootView;
    this.febHomeBtn = febHomeBtn;
    this.febTvContent = febTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params apply and the root is left unattached.
   */
  @NonNull
  public static HsInquiryActivityDocEvaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryActivityDocEvaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout params and
    // the add is done by hand. That requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_inquiry_activity_doc_eva_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryActivityDocEvaResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // febHomeBtn is checked first, so if both views are missing only febHomeBtn's name appears in
    // the message.
    missingId: {
      id = R.id.febHomeBtn;
      TextView febHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (febHomeBtn == null) {
        break missingId;
      }

      id = R.id.febTvContent;
      TextView febTvContent = ViewBindings.findChildViewById(rootView, id);
      if (febTvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new HsInquiryActivityDocEvaResultBinding((LinearLayout) rootView, febHomeBtn,
          febTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
