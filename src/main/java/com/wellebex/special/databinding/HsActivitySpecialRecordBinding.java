/*
 * Binds the hs_activity_special_record layout: a LinearLayout root holding three TextViews, a
 * LinearLayout patView and a SwipeRefreshLoadView. Either inflate overload ends in bind, which
 * finds each of the five children by id in a fixed order. It then either returns a binding holding
 * all of them or throws, naming the first one missing. Callers read the public final fields
 * directly, and the binding keeps no other state.
 */
package com.wellebex.special.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.special.R;

public final class HsActivitySpecialRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView patIdTV;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final LinearLayout patView;

  @NonNull
  public final TextView phoneTV;

  /**
   * Typed as SwipeRefreshLoadView, so the view with this id in the layout must be that class or a
   * subclass; otherwise the generic lookup in bind fails with a ClassCastException on assignment.
   */
  @NonNull
  public final SwipeRefreshLoadView refreshLoadView;

  private HsActivitySpecialRecordBinding(@NonNull LinearLayout root, @NonNull TextView patIdTV,
      @NonNull TextView patNameTV, @NonNull LinearLayout patView, @NonNull TextView phoneTV,
      @NonNull SwipeRefreshLoadView refreshLoadView) {
    this.root = root;
    this.patIdTV = patIdTV;
    this.patNameTV = patNameTV;
    this.patView = patView;
    this.phoneTV = phoneTV;
    this.refreshLoadView = refreshLoadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsActivitySpecialRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivitySpecialRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_special_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivitySpecialRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is overwritten before each one, so the message after the
    // block names only the first absent view; with patNameTV and phoneTV both absent, it reports
    // patNameTV.
    missingId: {
      id = R.id.patIdTV;
      TextView patIdTV = ViewBindings.findChildViewById(rootView, id);
      if (patIdTV == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.patView;
      LinearLayout patView = ViewBindings.findChildViewById(rootView, id);
      if (patView == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      SwipeRefreshLoadView refreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadView == null) {
        break missingId;
      }

      return new HsActivitySpecialRecordBinding((LinearLayout) rootView, patIdTV, patNameTV,
          patView, phoneTV, refreshLoadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
