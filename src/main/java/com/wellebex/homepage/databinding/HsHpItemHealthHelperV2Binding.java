/*
 * Binds the hs_hp_item_health_helper_v2 layout: a LinearLayout root with one required child,
 * contentDividerView. inflate creates the tree, attaches it to a parent if asked, and hands it to
 * bind. bind looks the child up by ID, and if it is absent, throws a NullPointerException that
 * names the ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpItemHealthHelperV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as plain View, so the lookup accepts whatever widget class the layout uses
   * for this ID.
   */
  @NonNull
  public final View contentDividerView;

  private HsHpItemHealthHelperV2Binding(@NonNull LinearLayout rootView,
      @NonNull View contentDividerView) {
    this.rootView = rootView;
    this.contentDividerView = contentDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemHealthHelperV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemHealthHelperV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_hp_item_health_helper_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemHealthHelperV2Binding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means contentDividerView was not found, and id
    // already holds its ID for the message.
    missingId: {
      id = R.id.contentDividerView;
      View contentDividerView = ViewBindings.findChildViewById(rootView, id);
      if (contentDividerView == null) {
        break missingId;
      }

      // The root cast happens after the child check, so a root that is not a LinearLayout fails
      // with a ClassCastException only once the divider is present.
      return new HsHpItemHealthHelperV2Binding((LinearLayout) rootView, contentDividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
