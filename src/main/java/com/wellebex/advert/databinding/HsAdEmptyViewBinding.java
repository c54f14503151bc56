/*
 * Binds the hs_ad_empty_view layout to typed fields: inflate builds the view tree and hands it to
 * bind, which finds the required text view and wraps the root, exposed both through getRoot() and
 * as containerLayout.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.R;

public final class HsAdEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView emptyTextView;

  private HsAdEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsAdEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of the labeled block lets the code below
    // name the missing view in the thrown NullPointerException.
    missingId: {
      id = R.id.commonEmptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // No lookup: the root itself is cast, so a root that is not a LinearLayout fails with
      // ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new HsAdEmptyViewBinding((LinearLayout) rootView, containerLayout, emptyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HsAdEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsAdEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout params; addView then
    // attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_ad_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
