/*
 * Binds a LinearLayout root holding an EditText and a RoundCornerButton, both required. bind looks
 * up docEvaEt and then docEvaRbCommit, and at the first one it cannot find it throws an exception
 * naming that id. The inflate overloads only inflate the layout and then defer to bind.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.inquiry.R;

public final class HsInquiryLvDocEvaluateFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText evaluateEditText;

  @NonNull
  public final RoundCornerButton commitButton;

  private HsInquiryLvDocEvaluateFooterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText evaluateEditText, @NonNull RoundCornerButton commitButton) {
    this.rootView = rootView;
    this.evaluateEditText = evaluateEditText;
    this.commitButton = commitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryLvDocEvaluateFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryLvDocEvaluateFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the returned view is the layout's
    // LinearLayout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_inquiry_lv_doc_evaluate_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryLvDocEvaluateFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names do not follow the ids: evaluateEditText comes from docEvaEt and commitButton
      // from docEvaRbCommit.
      id = R.id.docEvaEt;
      EditText evaluateEditText = ViewBindings.findChildViewById(rootView, id);
      if (evaluateEditText == null) {
        break missingId;
      }

      id = R.id.docEvaRbCommit;
      RoundCornerButton commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      // Reached only when both views are found; casting the root throws ClassCastException for
      // anything but a LinearLayout.
      return new HsInquiryLvDocEvaluateFooterBinding((LinearLayout) rootView, evaluateEditText,
          commitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
