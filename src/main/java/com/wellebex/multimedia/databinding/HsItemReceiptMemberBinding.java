/*
 * Binds the hs_item_receipt_member layout to typed references for its emptyLayout, emptyTV and
 * listLV views. The inflate overloads build the view tree and pass its root to bind, which looks
 * up each view by ID and throws on the first one absent. bind also accepts a tree inflated
 * elsewhere. Each reference is set once in the private constructor.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

/**
 * The original layout is {@code hs_item_receipt_member.xml}.
 */
public final class HsItemReceiptMemberBinding implements ViewBinding {
  /**
   * 根视图布局
   */
  @NonNull
  private final LinearLayout rootLayout;

  @SuppressWarnings("NullableProblems")
  @NonNull
  public final LinearLayout emptyLayout;

  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView emptyTV;

  @SuppressWarnings("NullableProblems")
  @NonNull
  public final ListView listLV;

  private HsItemReceiptMemberBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTV, @NonNull ListView listLV) {
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.emptyTV = emptyTV;
    this.listLV = listLV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsItemReceiptMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static HsItemReceiptMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params without attaching the view. Attaching
    // happens only through addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.hs_item_receipt_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static HsItemReceiptMemberBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records its ID and breaks out of this block, so only the first missing view in
    // lookup order is reported. Falling past the block always means failure.
    missingId: {
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.emptyLayout);
      if (emptyLayout == null) {
        id = R.id.emptyLayout;
        break missingId;
      }

      TextView emptyTV = ViewBindings.findChildViewById(rootView, R.id.emptyTV);
      if (emptyTV == null) {
        id = R.id.emptyTV;
        break missingId;
      }

      ListView listLV = ViewBindings.findChildViewById(rootView, R.id.listLV);
      if (listLV == null) {
        id = R.id.listLV;
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new HsItemReceiptMemberBinding((LinearLayout) rootView, emptyLayout, emptyTV, listLV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
