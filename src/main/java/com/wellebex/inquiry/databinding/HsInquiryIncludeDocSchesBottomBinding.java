/*
 * Binds a layout with a LinearLayout root to two ImageView descendants and to the root itself,
 * which is exposed again as bottomLayout. inflate produces the root, and bind resolves the
 * children by id before the private constructor stores them.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryIncludeDocSchesBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView docOnePageindiImg;

  /**
   * Same view as rootView; bind assigns it from the cast root, not by lookup.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView docTwoPageindiImg;

  private HsInquiryIncludeDocSchesBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView docOnePageindiImg, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView docTwoPageindiImg) {
    this.rootView = rootView;
    this.docOnePageindiImg = docOnePageindiImg;
    this.bottomLayout = bottomLayout;
    this.docTwoPageindiImg = docTwoPageindiImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryIncludeDocSchesBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryIncludeDocSchesBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, which bind expects. Attaching by hand
    // afterwards means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_inquiry_include_doc_sches_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryIncludeDocSchesBottomBinding bind(@NonNull View rootView) {
    // On a missing child view the block is left with id holding the id that was not found.
    int id;
    // docOnePageindiImg is checked before the root is cast. A layout lacking it therefore fails
    // with the missing-id message even when the root is not a LinearLayout. Otherwise, a root of
    // another type throws ClassCastException at the cast below.
    missingId: {
      id = R.id.docOnePageindiImg;
      ImageView docOnePageindiImg = ViewBindings.findChildViewById(rootView, id);
      if (docOnePageindiImg == null) {
        break missingId;
      }

      LinearLayout bottomLayout = (LinearLayout) rootView;

      id = R.id.docTwoPageindiImg;
      ImageView docTwoPageindiImg = ViewBindings.findChildViewById(rootView, id);
      if (docTwoPageindiImg == null) {
        break missingId;
      }

      return new HsInquiryIncludeDocSchesBottomBinding((LinearLayout) rootView, docOnePageindiImg,
          bottomLayout, docTwoPageindiImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
