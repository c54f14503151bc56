/*
 * Binds the views of the hs_activity_notice layout to typed public fields so callers avoid
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * each required child by ID in a fixed order and calls the private constructor only once all eight
 * are found. A binding holds only view references, and getRoot returns the LinearLayout at the top
 * of the tree.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.R;
import com.wellebex.bridge.view.CustomWebView;

public final class HsActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CheckBox noticeCheckBtn;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final RoundCornerButton noticeNextBtn;

  @NonNull
  public final CustomWebView noticeWebView;

  @NonNull
  public final LinearLayout regBacknoLayout;

  @NonNull
  public final RoundCornerButton regBtnCancel;

  @NonNull
  public final RoundCornerButton regBtnSureback;

  /**
   * Filled by looking up R.id.rootView beneath the root, so it is a view nested inside rootLayout
   * and not rootLayout itself.
   */
  @NonNull
  public final LinearLayout rootViewLayout;

  private HsActivityNoticeBinding(@NonNull LinearLayout rootLayout,
      @NonNull CheckBox noticeCheckBtn, @NonNull LinearLayout noticeLayout,
      @NonNull RoundCornerButton noticeNextBtn, @NonNull CustomWebView noticeWebView,
      @NonNull LinearLayout regBacknoLayout, @NonNull RoundCornerButton regBtnCancel,
      @NonNull RoundCornerButton regBtnSureback, @NonNull LinearLayout rootViewLayout) {
    this.rootLayout = rootLayout;
    this.noticeCheckBtn = noticeCheckBtn;
    this.noticeLayout = noticeLayout;
    this.noticeNextBtn = noticeNextBtn;
    this.noticeWebView = noticeWebView;
    this.regBacknoLayout = regBacknoLayout;
    this.regBtnCancel = regBtnCancel;
    this.regBtnSureback = regBtnSureback;
    this.rootViewLayout = rootViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
    // while leaving attachment to the next step. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.hs_activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing ID, so
    // only the first absent view is reported. For example, if noticeWebView is absent, id is
    // R.id.noticeWebView when control leaves the block.
    missingId: {
      id = R.id.noticeCheckBtn;
      CheckBox noticeCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeCheckBtn == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeNextBtn;
      RoundCornerButton noticeNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeNextBtn == null) {
        break missingId;
      }

      id = R.id.noticeWebView;
      CustomWebView noticeWebView = ViewBindings.findChildViewById(rootView, id);
      if (noticeWebView == null) {
        break missingId;
      }

      id = R.id.regBacknoLayout;
      LinearLayout regBacknoLayout = ViewBindings.findChildViewById(rootView, id);
      if (regBacknoLayout == null) {
        break missingId;
      }

      id = R.id.regBtnCancel;
      RoundCornerButton regBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (regBtnCancel == null) {
        break missingId;
      }

      id = R.id.regBtnSureback;
      RoundCornerButton regBtnSureback = ViewBindings.findChildViewById(rootView, id);
      if (regBtnSureback == null) {
        break missingId;
      }

      id = R.id.rootView;
      LinearLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type fails here
      // with ClassCastException instead of the missing-view error.
      return new HsActivityNoticeBinding((LinearLayout) rootView, noticeCheckBtn, noticeLayout,
          noticeNextBtn, noticeWebView, regBacknoLayout, regBtnCancel, regBtnSureback,
          rootViewLayout);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its resource name so
    // the message identifies the view, for example ending in id/noticeWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
