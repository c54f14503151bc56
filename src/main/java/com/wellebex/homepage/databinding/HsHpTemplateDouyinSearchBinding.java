/*
 * Wraps the search-bar layout, a LinearLayout holding a search text field and a hint text view.
 * inflate creates the tree and passes it to bind. bind resolves both children by ID into final
 * fields and throws, naming the first absent one, if either lookup fails.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpTemplateDouyinSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyHintTV;

  @NonNull
  public final TextView searchET;

  private HsHpTemplateDouyinSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyHintTV, @NonNull TextView searchET) {
    this.rootView = rootView;
    this.emptyHintTV = emptyHintTV;
    this.searchET = searchET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateDouyinSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateDouyinSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout root comes back and is attached explicitly only when
    // asked.
    View root = inflater.inflate(R.layout.hs_hp_template_douyin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateDouyinSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run hint first, then search field, so when both are missing the message names
    // emptyHintTV.
    missingId: {
      id = R.id.emptyHintTV;
      TextView emptyHintTV = ViewBindings.findChildViewById(rootView, id);
      if (emptyHintTV == null) {
        break missingId;
      }

      id = R.id.searchET;
      // Typed as TextView, so any TextView subclass with this ID satisfies the lookup.
      TextView searchET = ViewBindings.findChildViewById(rootView, id);
      if (searchET == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a LinearLayout or the cast throws.
      return new HsHpTemplateDouyinSearchBinding((LinearLayout) rootView, emptyHintTV, searchET);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
