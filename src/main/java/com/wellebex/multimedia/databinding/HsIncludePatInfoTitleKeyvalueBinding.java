/*
 * Binds the hs_include_pat_info_title_keyvalue layout: a LinearLayout root holding a
 * KeyValueListView (keyValueLV) and an included title sub-layout (titleIC). inflate builds the
 * tree and defers to bind. bind looks the children up in order, keeps the list view as it is and
 * wraps the title view in HsIncludePatInfoTitleBinding. A missing child stops construction and
 * raises a NullPointerException carrying that child's resource name.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;
import com.wellebex.multimedia.view.KeyValueListView;

public final class HsIncludePatInfoTitleKeyvalueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final KeyValueListView keyValueList;

  @NonNull
  public final HsIncludePatInfoTitleBinding titleBinding;

  /**
   * Private; bind is the only path that creates instances, so all three fields are non-null once
   * it returns.
   */
  private HsIncludePatInfoTitleKeyvalueBinding(@NonNull LinearLayout root,
      @NonNull KeyValueListView keyValueList, @NonNull HsIncludePatInfoTitleBinding titleBinding) {
    this.root = root;
    this.keyValueList = keyValueList;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsIncludePatInfoTitleKeyvalueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePatInfoTitleKeyvalueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are resolved from it. Adding the view
    // to the parent is left to the attachToParent check below.
    View root = inflater.inflate(R.layout.hs_include_pat_info_title_keyvalue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePatInfoTitleKeyvalueBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookup order is keyValueLV, then titleIC. Whichever is first absent is the id reported,
    // because id is reassigned just before each search.
    missingId: {
      id = R.id.keyValueLV;
      // The result is cast straight to KeyValueListView. A view of another type under this id
      // would throw ClassCastException rather than the missing-view error.
      KeyValueListView keyValueLV = (KeyValueListView) ViewBindings.findChildViewById(rootView, id);
      if (keyValueLV == null) {
        break missingId;
      }

      id = R.id.titleIC;
      View titleIC = ViewBindings.findChildViewById(rootView, id);
      if (titleIC == null) {
        break missingId;
      }
      // Unlike the list view, the title child is an included layout, so it is wrapped by its
      // binding's bind instead of being stored as a plain View.
      HsIncludePatInfoTitleBinding binding_titleIC = HsIncludePatInfoTitleBinding.bind(titleIC);

      return new HsIncludePatInfoTitleKeyvalueBinding((LinearLayout) rootView, keyValueLV,
          binding_titleIC);
    }
    // Only a break reaches this point. The message joins a fixed prefix with the
    // package:type/entry name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
