/*
 * Binds five views of the wellebex_activity_register_gridsubject layout under a LinearLayout root:
 * a LinearLayout, a Toolbar, a CustomNoticeView, a FixedListView and a TextView. inflate builds
 * the tree and hands its root to bind. bind looks up each id in a fixed order and throws
 * NullPointerException naming the first one missing. The private constructor runs only after all
 * lookups succeed, so each public field is non-null.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.homepage.view.FixedListView;
import com.wellebex.register.R;

public final class WellebexActivityRegisterGridsubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLL;

  @NonNull
  public final Toolbar wellebexToolBar;

  /**
   * Typed as CustomNoticeView, so the view under noticeView must be that class or a subclass, or
   * bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final CustomNoticeView noticeView;

  /**
   * Declared as FixedListView, so only that type's API is reachable through this field.
   */
  @NonNull
  public final FixedListView regGridSubjectView;

  /**
   * Bound from R.id.toolbar_title, an id that differs from the field name.
   */
  @NonNull
  public final TextView toolbarTitle;

  private WellebexActivityRegisterGridsubjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLL, @NonNull Toolbar wellebexToolBar,
      @NonNull CustomNoticeView noticeView, @NonNull FixedListView regGridSubjectView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.containerLL = containerLL;
    this.wellebexToolBar = wellebexToolBar;
    this.noticeView = noticeView;
    this.regGridSubjectView = regGridSubjectView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterGridsubjectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   * parent is still given to the inflater with attachToRoot false, so the root gets parent-derived
   * layout params either way.
   */
  @NonNull
  public static WellebexActivityRegisterGridsubjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_activity_register_gridsubject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterGridsubjectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // Lookups run container, toolbar, notice view, list, title. The first null one breaks out with
    // id still set to it. Example: if noticeView is absent, id equals R.id.noticeView and the last
    // two are never looked up.
    missingId: {
      id = R.id.containerLL;
      LinearLayout containerLL = ViewBindings.findChildViewById(rootView, id);
      if (containerLL == null) {
        break missingId;
      }

      id = R.id.wellebexToolBar;
      Toolbar wellebexToolBar = ViewBindings.findChildViewById(rootView, id);
      if (wellebexToolBar == null) {
        break missingId;
      }

      id = R.id.noticeView;
      CustomNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.regGridSubjectView;
      FixedListView regGridSubjectView = ViewBindings.findChildViewById(rootView, id);
      if (regGridSubjectView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a non-LinearLayout root only fails here, after all five child
      // lookups succeeded.
      return new WellebexActivityRegisterGridsubjectBinding((LinearLayout) rootView, containerLL,
          wellebexToolBar, noticeView, regGridSubjectView, toolbarTitle);
    }
    // The message carries the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
