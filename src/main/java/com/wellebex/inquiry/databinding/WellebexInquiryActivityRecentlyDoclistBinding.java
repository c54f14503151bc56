/*
 * Binds a layout with a LinearLayout root to its single required ListView. inflate builds the tree
 * and calls bind. bind looks up the list by id and either returns a binding holding the root and
 * the list or throws, naming the missing id.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

/**
 * Binding for wellebex_inquiry_activity_recently_doclist, whose only required child is the list
 * view.
 */
public final class WellebexInquiryActivityRecentlyDoclistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView recentlyListView;

  private WellebexInquiryActivityRecentlyDoclistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView recentlyListView) {
    this.rootView = rootView;
    this.recentlyListView = recentlyListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryActivityRecentlyDoclistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityRecentlyDoclistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToRoot false the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_recently_doclist, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityRecentlyDoclistBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block; the id is checked once and the failure
    // path is written inline.
    int id = R.id.recentlyListView;
    ListView recentlyListView = ViewBindings.findChildViewById(rootView, id);
    if (recentlyListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout, so bind throws ClassCastException if it is given a view of
    // any other class as root.
    return new WellebexInquiryActivityRecentlyDoclistBinding((LinearLayout) rootView,
        recentlyListView);
  }
}
