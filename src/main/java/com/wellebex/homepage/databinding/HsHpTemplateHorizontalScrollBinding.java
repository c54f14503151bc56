/*
 * Inflates or wraps the hs_hp_template_horizontal_scroll layout, whose root is a RelativeLayout,
 * and exposes two TextViews, blockTitleTV and moreBtn, and one RecyclerView. Callers inflate,
 * optionally attaching to a parent, or bind an existing view. bind finds the three children in
 * order and either returns the holder or throws naming the first absent ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpTemplateHorizontalScrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView blockTitleTV;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final RecyclerView recyclerView;

  private HsHpTemplateHorizontalScrollBinding(@NonNull RelativeLayout root,
      @NonNull TextView blockTitleTV, @NonNull TextView moreBtn,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.blockTitleTV = blockTitleTV;
    this.moreBtn = moreBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpTemplateHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpTemplateHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below so the inflater returns the inflated root rather than
    // the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_template_horizontal_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpTemplateHorizontalScrollBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Order is blockTitleTV, moreBtn, recyclerView. If moreBtn and recyclerView are both missing,
    // the loop stops at moreBtn, so only moreBtn is reported.
    missingId: {
      id = R.id.blockTitleTV;
      TextView blockTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (blockTitleTV == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new HsHpTemplateHorizontalScrollBinding((RelativeLayout) rootView, blockTitleTV, moreBtn,
          recyclerView);
    }
    // The ID left in id at the break is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
