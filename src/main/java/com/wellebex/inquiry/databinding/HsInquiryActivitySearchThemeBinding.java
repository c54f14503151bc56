/*
 * Binds the hs_inquiry_activity_search_theme layout, holding its LinearLayout root, a FrameLayout,
 * a CustomEditText and a TextView. inflate builds the tree without attaching it, adds it to parent
 * on request, and calls bind. bind looks the three IDs up in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.ui.edittext.CustomEditText;

public final class HsInquiryActivitySearchThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * This field is declared as CustomEditText, so the view with this ID must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CustomEditText searchCvContent;

  @NonNull
  public final TextView searchTV;

  private HsInquiryActivitySearchThemeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout searchContainer, @NonNull CustomEditText searchCvContent,
      @NonNull TextView searchTV) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchCvContent = searchCvContent;
    this.searchTV = searchTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryActivitySearchThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root is returned unattached and without layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryActivitySearchThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_inquiry_activity_search_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryActivitySearchThemeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // Worked case: if searchContainer is found and this view is absent, id is
      // R.id.searchCvContent at the break and searchTV is never looked up.
      id = R.id.searchCvContent;
      CustomEditText searchCvContent = ViewBindings.findChildViewById(rootView, id);
      if (searchCvContent == null) {
        break missingId;
      }

      id = R.id.searchTV;
      TextView searchTV = ViewBindings.findChildViewById(rootView, id);
      if (searchTV == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws ClassCastException here
      // even when all three children were found.
      return new HsInquiryActivitySearchThemeBinding((LinearLayout) rootView, searchContainer,
          searchCvContent, searchTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
