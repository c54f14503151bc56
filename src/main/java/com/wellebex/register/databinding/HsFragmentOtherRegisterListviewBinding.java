/*
 * Gives typed access to a layout whose LinearLayout root holds two required list views, a
 * LoadMoreListView and a RefreshAndMoreListView, each found by its own id. Both inflate overloads
 * build the tree and defer to bind. bind looks up the two views in order, throws with the name of
 * the first one absent, and otherwise builds the holder.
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

public final class HsFragmentOtherRegisterListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreListView otherListView;

  @NonNull
  public final RefreshAndMoreListView refreshOtherListView;

  private HsFragmentOtherRegisterListviewBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreListView otherListView,
      @NonNull RefreshAndMoreListView refreshOtherListView) {
    this.rootView = rootView;
    this.otherListView = otherListView;
    this.refreshOtherListView = refreshOtherListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentOtherRegisterListviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentOtherRegisterListviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params. The add below runs
    // only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_fragment_other_register_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentOtherRegisterListviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.otherListView;
      LoadMoreListView otherListView = ViewBindings.findChildViewById(rootView, id);
      if (otherListView == null) {
        break missingId;
      }

      // Reached only when otherListView was found; if this lookup fails, id already names
      // refreshOtherListView.
      id = R.id.refreshOtherListView;
      RefreshAndMoreListView refreshOtherListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshOtherListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HsFragmentOtherRegisterListviewBinding((LinearLayout) rootView, otherListView,
          refreshOtherListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
