/*
 * Binds the hs_include_prp_continue_detail layout: a LinearLayout root with a LinearLayout child
 * drugView and an included title sub-layout titleIC. inflate creates the tree and passes it to
 * bind. bind resolves drugView first and then titleIC, wrapping the latter in
 * HsIncludePatInfoTitleBinding. The binding is built only once both are found; otherwise a
 * NullPointerException names the id that failed.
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

public final class HsIncludePrpContinueDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout drugView;

  @NonNull
  public final HsIncludePatInfoTitleBinding titleBinding;

  /**
   * Private constructor: values arrive only from bind after its checks, which is what lets every
   * field be marked NonNull.
   */
  private HsIncludePrpContinueDetailBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout drugView, @NonNull HsIncludePatInfoTitleBinding titleBinding) {
    this.root = root;
    this.drugView = drugView;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsIncludePrpContinueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePrpContinueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater size the root from the parent's
    // layout params, and the explicit addView keeps attachment optional.
    View root = inflater.inflate(R.layout.hs_include_prp_continue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePrpContinueDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is set before each search, so a break leaves it on the failed lookup. If drugView is
    // absent, id stays R.id.drugView and titleIC is never searched.
    missingId: {
      id = R.id.drugView;
      // drugView is cast to LinearLayout and used as found, not wrapped. A non-LinearLayout under
      // this id throws ClassCastException.
      LinearLayout drugView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drugView == null) {
        break missingId;
      }

      id = R.id.titleIC;
      View titleIC = ViewBindings.findChildViewById(rootView, id);
      if (titleIC == null) {
        break missingId;
      }
      // The title include goes through its own binding's bind, and the field holds that binding
      // rather than the raw view.
      HsIncludePatInfoTitleBinding binding_titleIC = HsIncludePatInfoTitleBinding.bind(titleIC);

      return new HsIncludePrpContinueDetailBinding((LinearLayout) rootView, drugView,
          binding_titleIC);
    }
    // The id left by the failed step is turned into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
