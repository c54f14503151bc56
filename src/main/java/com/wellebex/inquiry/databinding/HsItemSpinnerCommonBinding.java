/*
 * Binds a row whose LinearLayout root holds a TextView and an ImageView, both required. bind finds
 * nameTV and then selectedIV under the root; the first missing one causes an exception with its
 * resource name. Otherwise the three references are stored in final fields. Both inflate overloads
 * route through bind.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsItemSpinnerCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectedImage;

  private HsItemSpinnerCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemSpinnerCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemSpinnerCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the row root is returned; attachToParent true needs a non-null parent,
    // which is then added to by hand.
    View root = inflater.inflate(R.layout.hs_item_spinner_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemSpinnerCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nameText is bound from nameTV and selectedImage from selectedIV, with nameTV checked
      // first.
      id = R.id.nameTV;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selectedIV;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new HsItemSpinnerCommonBinding((LinearLayout) rootView, nameText, selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
