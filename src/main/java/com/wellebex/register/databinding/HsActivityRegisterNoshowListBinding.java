/*
 * Gives typed access to a list screen whose LinearLayout root holds six required descendants: two
 * LinearLayouts, a RefreshListView, a ListView and two TextViews. The inflate overloads build the
 * view tree from the layout resource and hand it to bind. bind checks each child by id in the
 * order the fields are declared before calling the private constructor, so a holder never exists
 * with a field unset.
 */
package com.wellebex.register.databinding;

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

import com.wellebex.base.view.RefreshListView;
import com.wellebex.register.R;

public final class HsActivityRegisterNoshowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout wellebexWholeView;

  @NonNull
  public final RefreshListView noShowLvList;

  @NonNull
  public final ListView noShowLvListContent;

  @NonNull
  public final LinearLayout noShowPatLayout;

  @NonNull
  public final TextView noShowPatNameTV;

  @NonNull
  public final TextView noShowSwitchPatTV;

  private HsActivityRegisterNoshowListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wellebexWholeView, @NonNull RefreshListView noShowLvList,
      @NonNull ListView noShowLvListContent, @NonNull LinearLayout noShowPatLayout,
      @NonNull TextView noShowPatNameTV, @NonNull TextView noShowSwitchPatTV) {
    this.rootView = rootView;
    this.wellebexWholeView = wellebexWholeView;
    this.noShowLvList = noShowLvList;
    this.noShowLvListContent = noShowLvListContent;
    this.noShowPatLayout = noShowPatLayout;
    this.noShowPatNameTV = noShowPatNameTV;
    this.noShowSwitchPatTV = noShowSwitchPatTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityRegisterNoshowListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityRegisterNoshowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The root is added to it below only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.hs_activity_register_noshow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityRegisterNoshowListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.wellebexWholeView;
      LinearLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      id = R.id.noShowLvList;
      RefreshListView noShowLvList = ViewBindings.findChildViewById(rootView, id);
      if (noShowLvList == null) {
        break missingId;
      }

      id = R.id.noShowLvListContent;
      ListView noShowLvListContent = ViewBindings.findChildViewById(rootView, id);
      if (noShowLvListContent == null) {
        break missingId;
      }

      id = R.id.noShowPatLayout;
      LinearLayout noShowPatLayout = ViewBindings.findChildViewById(rootView, id);
      if (noShowPatLayout == null) {
        break missingId;
      }

      id = R.id.noShowPatNameTV;
      TextView noShowPatNameTV = ViewBindings.findChildViewById(rootView, id);
      if (noShowPatNameTV == null) {
        break missingId;
      }

      id = R.id.noShowSwitchPatTV;
      TextView noShowSwitchPatTV = ViewBindings.findChildViewById(rootView, id);
      if (noShowSwitchPatTV == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all six lookups succeed; a root of another type
      // throws ClassCastException instead.
      return new HsActivityRegisterNoshowListBinding((LinearLayout) rootView, wellebexWholeView,
          noShowLvList, noShowLvListContent, noShowPatLayout, noShowPatNameTV, noShowSwitchPatTV);
    }
    // getResourceName turns the failing int id into its resource name for the message. For
    // example, with noShowPatNameTV absent, four lookups pass, id is set to noShowPatNameTV's id,
    // the break lands here and that name is reported. If the id has no resource name,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
