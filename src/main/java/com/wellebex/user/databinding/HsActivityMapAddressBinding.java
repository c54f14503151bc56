/*
 * Maps the fourteen child views of the map address layout to typed fields, among them mapLayout,
 * listView, searchListView and editText. inflate loads the layout without attaching it, optionally
 * adds it to a parent, and passes the root to bind. bind checks every ID in declaration order and
 * stops at the first absent one with an exception that names it. A layout lacking any of these
 * views therefore cannot produce a binding. The resulting fields are final and all point into the
 * one view tree under the root.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

/**
 * Only bind creates instances, so each field refers to a view that was found under the root bind
 * was given.
 */
public final class HsActivityMapAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressListLayout;

  @NonNull
  public final TextView areaSelectTV;

  @NonNull
  public final TextView curAddrNameTV;

  @NonNull
  public final ConstraintLayout curAddressLayout;

  @NonNull
  public final TextView curAddressTV;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final ConstraintLayout wellebexWholeView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final ProgressBar nearbyProgressBar;

  @NonNull
  public final TextView relocationBtn;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RefreshAndMoreListView searchListView;

  /**
   * The constructor is private, so instances exist only through bind, after every lookup has
   * succeeded. The argument order must match both the field list and the call in bind.
   */
  private HsActivityMapAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressListLayout, @NonNull TextView areaSelectTV,
      @NonNull TextView curAddrNameTV, @NonNull ConstraintLayout curAddressLayout,
      @NonNull TextView curAddressTV, @NonNull CustomEditText editText,
      @NonNull ConstraintLayout wellebexWholeView, @NonNull ListView listView,
      @NonNull ImageView locationIcon, @NonNull FrameLayout mapLayout,
      @NonNull ProgressBar nearbyProgressBar, @NonNull TextView relocationBtn,
      @NonNull LinearLayout searchLayout, @NonNull RefreshAndMoreListView searchListView) {
    this.rootView = rootView;
    this.addressListLayout = addressListLayout;
    this.areaSelectTV = areaSelectTV;
    this.curAddrNameTV = curAddrNameTV;
    this.curAddressLayout = curAddressLayout;
    this.curAddressTV = curAddressTV;
    this.editText = editText;
    this.wellebexWholeView = wellebexWholeView;
    this.listView = listView;
    this.locationIcon = locationIcon;
    this.mapLayout = mapLayout;
    this.nearbyProgressBar = nearbyProgressBar;
    this.relocationBtn = relocationBtn;
    this.searchLayout = searchLayout;
    this.searchListView = searchListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only guides the root's layout params here. If attachToParent is
    // true and parent is null, the addView call that follows throws NullPointerException.
    View root = inflater.inflate(R.layout.hs_activity_map_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityMapAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with a single
    // break. Because id is reassigned before each lookup, the message names the first missing
    // view. For example, with curAddressTV absent, the four lookups before it succeed, id holds
    // R.id.curAddressTV, and the remaining nine are skipped.
    missingId: {
      id = R.id.addressListLayout;
      LinearLayout addressListLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressListLayout == null) {
        break missingId;
      }

      id = R.id.areaSelectTV;
      TextView areaSelectTV = ViewBindings.findChildViewById(rootView, id);
      if (areaSelectTV == null) {
        break missingId;
      }

      id = R.id.curAddrNameTV;
      TextView curAddrNameTV = ViewBindings.findChildViewById(rootView, id);
      if (curAddrNameTV == null) {
        break missingId;
      }

      id = R.id.curAddressLayout;
      ConstraintLayout curAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (curAddressLayout == null) {
        break missingId;
      }

      id = R.id.curAddressTV;
      TextView curAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (curAddressTV == null) {
        break missingId;
      }

      id = R.id.editText;
      CustomEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.wellebexWholeView;
      ConstraintLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.nearbyProgressBar;
      ProgressBar nearbyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (nearbyProgressBar == null) {
        break missingId;
      }

      id = R.id.relocationBtn;
      TextView relocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (relocationBtn == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchListView;
      // The generic lookup takes its type from the receiving variable. A view with this ID but of
      // another class therefore fails here with ClassCastException rather than producing null.
      RefreshAndMoreListView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new HsActivityMapAddressBinding((LinearLayout) rootView, addressListLayout,
          areaSelectTV, curAddrNameTV, curAddressLayout, curAddressTV, editText, wellebexWholeView,
          listView, locationIcon, mapLayout, nearbyProgressBar, relocationBtn, searchLayout,
          searchListView);
    }
    // getResourceName returns a name of the form package:id/entry, so the exception points at the
    // exact view entry to check in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
