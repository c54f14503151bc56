/*
 * Typed view binding for the hs_fragment_theme_dialog layout: a RelativeLayout root holding a
 * ListView and an included title layout. bind resolves both by id and wraps the included view in
 * its own HsCommonDialogFragmentTitleBinding, so callers reach the close button and title through
 * titleLayout.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsFragmentThemeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * Nested binding for the included title view. bind builds it from the included root rather than
   * exposing a single widget.
   */
  @NonNull
  public final HsCommonDialogFragmentTitleBinding titleLayout;

  private HsFragmentThemeDialogBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull HsCommonDialogFragmentTitleBinding titleLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params; attachToParent true
    // then requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.hs_fragment_theme_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentThemeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Typed as a plain View because only its presence is checked here; its children are checked
      // by the nested bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // If the included layout lacks closeBtn or titleTV, this call throws its own
      // NullPointerException naming that id, before this binding is built.
      HsCommonDialogFragmentTitleBinding binding_titleLayout = HsCommonDialogFragmentTitleBinding.bind(titleLayout);

      return new HsFragmentThemeDialogBinding((RelativeLayout) rootView, listView,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
