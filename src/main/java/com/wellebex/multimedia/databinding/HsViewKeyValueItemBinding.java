/*
 * Binds the hs_view_key_value_item layout to references for keyTV and valueTV. Callers either
 * inflate the layout here or pass an existing tree to bind. Both paths end in bind, which finds
 * the two views by ID and throws NullPointerException naming the first one missing.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

/**
 * The original layout is {@code hs_view_key_value_item.xml}.
 */
public final class HsViewKeyValueItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the bound tree's root cast to LinearLayout, so keyTV and valueTV
   * are found beneath it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView keyTV;

  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView valueTV;

  private HsViewKeyValueItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView keyTV,
      @NonNull TextView valueTV) {
    this.rootLayout = rootLayout;
    this.keyTV = keyTV;
    this.valueTV = valueTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsViewKeyValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static HsViewKeyValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. Attaching is done by addView below, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hs_view_key_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static HsViewKeyValueItemBinding bind(@NonNull View rootView) {
    int id;
    // keyTV is looked up first, so a layout lacking both views reports keyTV.
    missingId: {
      TextView keyTV = ViewBindings.findChildViewById(rootView, R.id.keyTV);
      if (keyTV == null) {
        id = R.id.keyTV;
        break missingId;
      }

      TextView valueTV = ViewBindings.findChildViewById(rootView, R.id.valueTV);
      if (valueTV == null) {
        id = R.id.valueTV;
        break missingId;
      }

      return new HsViewKeyValueItemBinding((LinearLayout) rootView, keyTV, valueTV);
    }
    // Reached only through a break above, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
