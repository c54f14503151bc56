/*
 * Wraps the inflated hs_register_doc_sch_list view tree in one object that holds typed, non-null
 * references to its root LinearLayout and eleven child views. A caller can inflate through
 * inflate, which builds the tree and hands it to bind, or pass an existing tree straight to bind.
 * bind looks up each id in a fixed order and either returns a complete binding or throws. No
 * half-filled instance can exist, because the only constructor is private and is called once every
 * lookup has succeeded. All fields are final, so the references stay fixed for the binding's
 * lifetime.
 */
package com.wellebex.register.databinding;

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

import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.register.R;
import com.wellebex.register.view.RegDateSelectSpinner;
import com.wellebex.register.view.ScheduleConditionSpinnper;

public final class HsRegisterDocSchListBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout; it is kept private and reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegDateSelectSpinner dateSelectSpinner;

  @NonNull
  public final LinearLayout wellebexWholeView;

  @NonNull
  public final SwipeRefreshLoadView refreshLoadView;

  /**
   * resNoDateSpinner, resNoTypeSpinner and titleSpinner share the ScheduleConditionSpinnper type,
   * so only their ids tell them apart in bind.
   */
  @NonNull
  public final ScheduleConditionSpinnper resNoDateSpinner;

  @NonNull
  public final TextView resNoFullHint;

  @NonNull
  public final ScheduleConditionSpinnper resNoTypeSpinner;

  @NonNull
  public final ImageView schEmptyIV;

  @NonNull
  public final LinearLayout schEmptyLayout;

  @NonNull
  public final TextView schEmptyTV;

  @NonNull
  public final LinearLayout selectSpinnerLL;

  @NonNull
  public final ScheduleConditionSpinnper titleSpinner;

  /**
   * Private, so bind is the only way to build an instance; it stores the views as given without
   * checking them again.
   */
  private HsRegisterDocSchListBinding(@NonNull LinearLayout rootView,
      @NonNull RegDateSelectSpinner dateSelectSpinner, @NonNull LinearLayout wellebexWholeView,
      @NonNull SwipeRefreshLoadView refreshLoadView, @NonNull ScheduleConditionSpinnper resNoDateSpinner,
      @NonNull TextView resNoFullHint, @NonNull ScheduleConditionSpinnper resNoTypeSpinner,
      @NonNull ImageView schEmptyIV, @NonNull LinearLayout schEmptyLayout, @NonNull TextView schEmptyTV,
      @NonNull LinearLayout selectSpinnerLL, @NonNull ScheduleConditionSpinnper titleSpinner) {
    this.rootView = rootView;
    this.dateSelectSpinner = dateSelectSpinner;
    this.wellebexWholeView = wellebexWholeView;
    this.refreshLoadView = refreshLoadView;
    this.resNoDateSpinner = resNoDateSpinner;
    this.resNoFullHint = resNoFullHint;
    this.resNoTypeSpinner = resNoTypeSpinner;
    this.schEmptyIV = schEmptyIV;
    this.schEmptyLayout = schEmptyLayout;
    this.schEmptyTV = schEmptyTV;
    this.selectSpinnerLL = selectSpinnerLL;
    this.titleSpinner = titleSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsRegisterDocSchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsRegisterDocSchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the add is done just below. parent, when
    // given, still shapes the root's layout params, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hs_register_doc_sch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so an inflated layout missing any id throws exactly as bind
    // does on a tree built another way.
    return bind(root);
  }

  @NonNull
  public static HsRegisterDocSchListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. For example, if resNoFullHint
      // is absent, id still holds R.id.resNoFullHint at the break, and the ids after it are never
      // searched.
      id = R.id.dateSelectSpinner;
      RegDateSelectSpinner dateSelectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectSpinner == null) {
        break missingId;
      }

      id = R.id.wellebexWholeView;
      LinearLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      SwipeRefreshLoadView refreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.resNoDateSpinner;
      ScheduleConditionSpinnper resNoDateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (resNoDateSpinner == null) {
        break missingId;
      }

      id = R.id.resNoFullHint;
      TextView resNoFullHint = ViewBindings.findChildViewById(rootView, id);
      if (resNoFullHint == null) {
        break missingId;
      }

      id = R.id.resNoTypeSpinner;
      ScheduleConditionSpinnper resNoTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (resNoTypeSpinner == null) {
        break missingId;
      }

      id = R.id.schEmptyIV;
      ImageView schEmptyIV = ViewBindings.findChildViewById(rootView, id);
      if (schEmptyIV == null) {
        break missingId;
      }

      id = R.id.schEmptyLayout;
      LinearLayout schEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (schEmptyLayout == null) {
        break missingId;
      }

      id = R.id.schEmptyTV;
      TextView schEmptyTV = ViewBindings.findChildViewById(rootView, id);
      if (schEmptyTV == null) {
        break missingId;
      }

      id = R.id.selectSpinnerLL;
      LinearLayout selectSpinnerLL = ViewBindings.findChildViewById(rootView, id);
      if (selectSpinnerLL == null) {
        break missingId;
      }

      id = R.id.titleSpinner;
      ScheduleConditionSpinnper titleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinner == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all eleven lookups passed.
      return new HsRegisterDocSchListBinding((LinearLayout) rootView, dateSelectSpinner,
          wellebexWholeView, refreshLoadView, resNoDateSpinner, resNoFullHint, resNoTypeSpinner,
          schEmptyIV, schEmptyLayout, schEmptyTV, selectSpinnerLL, titleSpinner);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing schEmptyTV yields a message ending in id/schEmptyTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
