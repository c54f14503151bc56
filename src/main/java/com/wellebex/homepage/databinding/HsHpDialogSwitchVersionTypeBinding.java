/*
 * Binds the hs_hp_dialog_switch_version_type layout, a LinearLayout with a title TextView and a
 * FixedListView, to typed fields. inflate creates the view tree without attaching it, attaches it
 * only on request, then delegates to bind. bind looks up each child by id and throws if one is
 * absent.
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
import com.wellebex.homepage.view.FixedListView;

public final class HsHpDialogSwitchVersionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FixedListView versionList;

  private HsHpDialogSwitchVersionTypeBinding(@NonNull LinearLayout root,
      @NonNull TextView titleText, @NonNull FixedListView versionList) {
    this.root = root;
    this.titleText = titleText;
    this.versionList = versionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpDialogSwitchVersionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpDialogSwitchVersionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.hs_hp_dialog_switch_version_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpDialogSwitchVersionTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run titleTV, then versionFLV. If both are missing, only titleTV is reported,
      // because the first break ends the block.
      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.versionFLV;
      // The field is named versionList although the layout id is versionFLV.
      FixedListView versionList = ViewBindings.findChildViewById(rootView, id);
      if (versionList == null) {
        break missingId;
      }

      return new HsHpDialogSwitchVersionTypeBinding((LinearLayout) rootView, titleText, versionList
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
