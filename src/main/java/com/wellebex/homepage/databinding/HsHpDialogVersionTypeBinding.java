/*
 * Exposes the hs_hp_dialog_version_type layout as a LinearLayout root with the gotoHomePageTV
 * TextView and a FixedListView. Both inflate overloads end in bind, which resolves the children by
 * id in a fixed order and builds the binding only when every one is found.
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

public final class HsHpDialogVersionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView gotoHomePageText;

  @NonNull
  public final FixedListView versionList;

  private HsHpDialogVersionTypeBinding(@NonNull LinearLayout root,
      @NonNull TextView gotoHomePageText, @NonNull FixedListView versionList) {
    this.root = root;
    this.gotoHomePageText = gotoHomePageText;
    this.versionList = versionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpDialogVersionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpDialogVersionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_hp_dialog_version_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpDialogVersionTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gotoHomePageTV;
      TextView gotoHomePageText = ViewBindings.findChildViewById(rootView, id);
      if (gotoHomePageText == null) {
        break missingId;
      }

      id = R.id.versionFLV;
      FixedListView versionList = ViewBindings.findChildViewById(rootView, id);
      if (versionList == null) {
        break missingId;
      }

      return new HsHpDialogVersionTypeBinding((LinearLayout) rootView, gotoHomePageText,
          versionList);
    }
    // This is reached only through a break, so id holds the missing view's id. getResourceName
    // turns it into a readable name for the message, and the failure is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
