/*
 * Binds the hs_item_receipt_member_list layout to typed references for nameTV and photoIV. Both
 * inflate overloads end in bind, which resolves each ID below rootView and throws
 * NullPointerException naming the first ID not found. On success the root is cast to LinearLayout
 * and kept for getRoot.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

/**
 * The original layout is {@code hs_item_receipt_member_list.xml}.
 */
public final class HsItemReceiptMemberListBinding implements ViewBinding {
  /**
   * 根视图布局
   */
  @NonNull
  private final LinearLayout rootLayout;

  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView nameTV;

  @SuppressWarnings("NullableProblems")
  @NonNull
  public final ImageView photoIV;

  private HsItemReceiptMemberListBinding(@NonNull LinearLayout rootLayout, @NonNull TextView nameTV,
      @NonNull ImageView photoIV) {
    this.rootLayout = rootLayout;
    this.nameTV = nameTV;
    this.photoIV = photoIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsItemReceiptMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static HsItemReceiptMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is attached only by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_item_receipt_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static HsItemReceiptMemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nameTV is checked before photoIV, so if both are absent the error names nameTV.
      TextView nameTV = ViewBindings.findChildViewById(rootView, R.id.nameTV);
      if (nameTV == null) {
        id = R.id.nameTV;
        break missingId;
      }

      ImageView photoIV = ViewBindings.findChildViewById(rootView, R.id.photoIV);
      if (photoIV == null) {
        id = R.id.photoIV;
        break missingId;
      }

      return new HsItemReceiptMemberListBinding((LinearLayout) rootView, nameTV, photoIV);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
