/*
 * Keeps typed references to the wellebex_inquiry_empty_sch_view layout: a LinearLayout root and
 * one TextView. inflate builds the tree and passes its root to bind. bind finds the TextView by id
 * and reuses the root as rootLayout.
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

public final class WellebexInquiryEmptySchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView commonEmptyTextView;

  /**
   * This is the same object as root. bind assigns it from the root view itself, with no search by
   * id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private WellebexInquiryEmptySchViewBinding(@NonNull LinearLayout root,
      @NonNull TextView commonEmptyTextView, @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.commonEmptyTextView = commonEmptyTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WellebexInquiryEmptySchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryEmptySchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.wellebex_inquiry_empty_sch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryEmptySchViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.commonEmptyTextView;
      TextView commonEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyTextView == null) {
        break missingId;
      }

      // This cast cannot jump to the error path. If the root is not a LinearLayout, it throws
      // ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new WellebexInquiryEmptySchViewBinding((LinearLayout) rootView, commonEmptyTextView,
          rootLayout);
    }
    // Only one lookup can fail, so whenever this line runs, id always holds
    // R.id.commonEmptyTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
