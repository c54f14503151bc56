/*
 * Binds a LinearLayout root holding one TextView, exposed as searchTextView but found by the id
 * searchET. inflate loads the layout and hands its root to bind, which throws naming the id when
 * that view is absent.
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

public final class HsHpTemplateSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchTextView;

  private HsHpTemplateSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchTextView) {
    this.rootView = rootView;
    this.searchTextView = searchTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpTemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation, not in the inflater, keeps the returned view the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_template_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.searchET;
      // The field is typed TextView, so any TextView subclass under this id is accepted; the id,
      // not the field name, must match the layout.
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after the lookup
      // succeeded.
      return new HsHpTemplateSearchBinding((LinearLayout) rootView, searchTextView);
    }
    // The only id that can be missing here is searchET, so the message ends in id/searchET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
