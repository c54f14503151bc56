/*
 * Exposes the search-address footer layout, a ConstraintLayout root holding two TextViews and a
 * ProgressBar. inflate loads it without attaching, adds it to parent only on request, and passes
 * the root to bind. bind fails with a NullPointerException that names the first of the three IDs
 * it cannot find.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.user.R;

public final class HsFooterviewSearchAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notFoundHintTV;

  @NonNull
  public final TextView notFoundTV;

  @NonNull
  public final ProgressBar searchProgressBar;

  /**
   * Only bind calls this constructor, after all three lookups have returned views.
   */
  private HsFooterviewSearchAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notFoundHintTV, @NonNull TextView notFoundTV,
      @NonNull ProgressBar searchProgressBar) {
    this.rootView = rootView;
    this.notFoundHintTV = notFoundHintTV;
    this.notFoundTV = notFoundTV;
    this.searchProgressBar = searchProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFooterviewSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFooterviewSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_footerview_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFooterviewSearchAddressBinding bind(@NonNull View rootView) {
    int id;
    // Suppose notFoundTV is missing. The first lookup succeeds, id becomes R.id.notFoundTV, the
    // break skips searchProgressBar, and the message names notFoundTV.
    missingId: {
      id = R.id.notFoundHintTV;
      TextView notFoundHintTV = ViewBindings.findChildViewById(rootView, id);
      if (notFoundHintTV == null) {
        break missingId;
      }

      id = R.id.notFoundTV;
      TextView notFoundTV = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTV == null) {
        break missingId;
      }

      id = R.id.searchProgressBar;
      ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new HsFooterviewSearchAddressBinding((ConstraintLayout) rootView, notFoundHintTV,
          notFoundTV, searchProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
