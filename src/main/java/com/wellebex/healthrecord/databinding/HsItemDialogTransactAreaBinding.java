/*
 * Binds the hs_item_dialog_transact_area layout, whose FrameLayout root holds one required
 * TextView, areaDialogTvItem. inflate passes the inflated root to bind, which checks that view and
 * builds the binding.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.healthrecord.R;

public final class HsItemDialogTransactAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView areaDialogTvItem;

  private HsItemDialogTransactAreaBinding(@NonNull FrameLayout rootView,
      @NonNull TextView areaDialogTvItem) {
    this.rootView = rootView;
    this.areaDialogTvItem = areaDialogTvItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemDialogTransactAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemDialogTransactAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so layout parameters based on
    // parent still apply; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.hs_item_dialog_transact_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemDialogTransactAreaBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block: the null check throws at once and names the
    // missing id.
    int id = R.id.areaDialogTvItem;
    TextView areaDialogTvItem = ViewBindings.findChildViewById(rootView, id);
    if (areaDialogTvItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to FrameLayout, so binding a view whose root is another class throws
    // ClassCastException.
    return new HsItemDialogTransactAreaBinding((FrameLayout) rootView, areaDialogTvItem);
  }
}
