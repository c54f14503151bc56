/*
 * Binds the hs_include_pat_info_title_content layout, whose root is a LinearLayout holding two
 * included sub-layouts with ids contentIC and titleIC. Each inflate overload builds the view tree
 * and passes it to bind. bind finds both children, wraps each in its own binding class and stores
 * them beside the root. Because the constructor runs only after every lookup succeeds, callers get
 * either a complete binding or a NullPointerException that names the first missing id.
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

public final class HsIncludePatInfoTitleContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HsIncludePatInfoContentBinding contentBinding;

  @NonNull
  public final HsIncludePatInfoTitleBinding titleBinding;

  /**
   * Private, so instances come only from bind, and only after both child lookups have passed.
   */
  private HsIncludePatInfoTitleContentBinding(@NonNull LinearLayout root,
      @NonNull HsIncludePatInfoContentBinding contentBinding,
      @NonNull HsIncludePatInfoTitleBinding titleBinding) {
    this.root = root;
    this.contentBinding = contentBinding;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsIncludePatInfoTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached, so the
    // caller must add it to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePatInfoTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is deferred, so the inflater can build the
    // root's layout params from it; attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.hs_include_pat_info_title_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePatInfoTitleContentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step assigns id before its search, so a break leaves id on the lookup that failed. For
    // example, if contentIC exists but titleIC does not, id ends as R.id.titleIC.
    missingId: {
      id = R.id.contentIC;
      View contentIC = ViewBindings.findChildViewById(rootView, id);
      if (contentIC == null) {
        break missingId;
      }
      // The included view is handed to its own binding's bind, and that object, not the raw view,
      // becomes the contentBinding field.
      HsIncludePatInfoContentBinding binding_contentIC = HsIncludePatInfoContentBinding.bind(contentIC);

      id = R.id.titleIC;
      View titleIC = ViewBindings.findChildViewById(rootView, id);
      if (titleIC == null) {
        break missingId;
      }
      HsIncludePatInfoTitleBinding binding_titleIC = HsIncludePatInfoTitleBinding.bind(titleIC);

      return new HsIncludePatInfoTitleContentBinding((LinearLayout) rootView, binding_contentIC,
          binding_titleIC);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
