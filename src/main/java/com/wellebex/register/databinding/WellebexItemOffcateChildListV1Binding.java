/*
 * Binds the office-category child list item, a LinearLayout that holds a divider view and an
 * office name text. Inflation goes through bind, which insists that both children exist.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexItemOffcateChildListV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView officeNameTV;

  private WellebexItemOffcateChildListV1Binding(@NonNull LinearLayout rootView,
      @NonNull View dividerLine, @NonNull TextView officeNameTV) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.officeNameTV = officeNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemOffcateChildListV1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemOffcateChildListV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.wellebex_item_offcate_child_list_v1, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemOffcateChildListV1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.dividerLine;
      // dividerLine is typed as a plain View, so any widget carrying this id satisfies the lookup.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.officeNameTV;
      TextView officeNameTV = ViewBindings.findChildViewById(rootView, id);
      if (officeNameTV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new WellebexItemOffcateChildListV1Binding((LinearLayout) rootView, dividerLine,
          officeNameTV);
    }
    // If the divider is found but the name text is not, id is R.id.officeNameTV and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
