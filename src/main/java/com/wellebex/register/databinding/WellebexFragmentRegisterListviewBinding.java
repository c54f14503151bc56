/*
 * Wraps the wellebex_fragment_register_listview layout so callers get its two list views as typed
 * fields. inflate creates the tree and hands it to bind, which checks listView first and
 * refreshListView second and throws for the first one it cannot find. Both fields are set on every
 * returned instance, so code that uses only one of the lists still needs the other present in the
 * layout.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.register.R;
import com.wellebex.ui.loadmore.listview.LoadMoreListView;

/**
 * Binds R.layout.wellebex_fragment_register_listview. The LinearLayout root must contain both a
 * LoadMoreListView and a RefreshAndMoreListView, each under its own id.
 */
public final class WellebexFragmentRegisterListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type is checked when the generic lookup result is assigned, so a view of another class
   * under this id causes ClassCastException.
   */
  @NonNull
  public final LoadMoreListView listView;

  @NonNull
  public final RefreshAndMoreListView refreshListView;

  private WellebexFragmentRegisterListviewBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreListView listView, @NonNull RefreshAndMoreListView refreshListView) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshListView = refreshListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentRegisterListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentRegisterListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView branch is the only place the root joins the parent;
    // that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_fragment_register_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentRegisterListviewBinding bind(@NonNull View rootView) {
    int id;
    // If listView is missing, the check for refreshListView never runs and the message names
    // listView.
    missingId: {
      id = R.id.listView;
      LoadMoreListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshListView;
      RefreshAndMoreListView refreshListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WellebexFragmentRegisterListviewBinding((LinearLayout) rootView, listView,
          refreshListView);
    }
    // The message carries the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
