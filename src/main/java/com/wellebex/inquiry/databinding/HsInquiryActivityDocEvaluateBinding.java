/*
 * Typed view binding for the hs_inquiry_activity_doc_evaluate layout: a LinearLayout root holding
 * one ListView, docEvaLvList. bind looks it up by id after inflate builds the tree.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryActivityDocEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView docEvaLvList;

  private HsInquiryActivityDocEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull ListView docEvaLvList) {
    this.rootView = rootView;
    this.docEvaLvList = docEvaLvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryActivityDocEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryActivityDocEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent supplies only layout params. attachToParent true
    // then needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.hs_inquiry_activity_doc_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryActivityDocEvaluateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, id can only be docEvaLvList's id when the exception path is reached.
    missingId: {
      id = R.id.docEvaLvList;
      ListView docEvaLvList = ViewBindings.findChildViewById(rootView, id);
      if (docEvaLvList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HsInquiryActivityDocEvaluateBinding((LinearLayout) rootView, docEvaLvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
