/*
 * Turns a layout resource into an object whose fields point at its views. inflate builds the view
 * tree, adds it to a parent only when asked, and passes it to bind. bind looks up eight required
 * descendants by id in a fixed order and stores them with the root. The first lookup that returns
 * null stops the search and throws an exception naming that id, so a returned binding has every
 * field set. The root must be a LinearLayout, because bind casts it.
 */
package com.wellebex.register.databinding;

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
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.register.R;

public final class WellebexActivityRegisterNoticeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is a different object from rootLayout, which is
   * found among the root's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backNoLayout;

  @NonNull
  public final RoundCornerButton cancelButton;

  @NonNull
  public final RoundCornerButton backButton;

  @NonNull
  public final CheckBox noticeCheckBox;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final RoundCornerButton nextButton;

  @NonNull
  public final CustomWebView noticeWebView;

  /**
   * Found below the root under the id named rootView. It is never the root object itself, because
   * findChildViewById skips the view it is given.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private WellebexActivityRegisterNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backNoLayout, @NonNull RoundCornerButton cancelButton,
      @NonNull RoundCornerButton backButton, @NonNull CheckBox noticeCheckBox,
      @NonNull LinearLayout noticeLayout, @NonNull RoundCornerButton nextButton,
      @NonNull CustomWebView noticeWebView, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.backNoLayout = backNoLayout;
    this.cancelButton = cancelButton;
    this.backButton = backButton;
    this.noticeCheckBox = noticeCheckBox;
    this.noticeLayout = noticeLayout;
    this.nextButton = nextButton;
    this.noticeWebView = noticeWebView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout parameters. Attaching happens by hand below, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_activity_register_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when a break leaves the block, id still holds
      // the one that failed. For example, if regBtnCancel is absent, id stays at R.id.regBtnCancel
      // and the later lookups never run.
      id = R.id.regBacknoLayout;
      LinearLayout backNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (backNoLayout == null) {
        break missingId;
      }

      id = R.id.regBtnCancel;
      RoundCornerButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.regBtnSureback;
      RoundCornerButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.regNoticeCheckBtn;
      CheckBox noticeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noticeCheckBox == null) {
        break missingId;
      }

      id = R.id.regNoticeLayout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.regNoticeNextBtn;
      RoundCornerButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.regNoticeWebview;
      CustomWebView noticeWebView = ViewBindings.findChildViewById(rootView, id);
      if (noticeWebView == null) {
        break missingId;
      }

      id = R.id.rootView;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WellebexActivityRegisterNoticeBinding((LinearLayout) rootView, backNoLayout,
          cancelButton, backButton, noticeCheckBox, noticeLayout, nextButton, noticeWebView,
          rootLayout);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
