/*
 * Gives typed access to the wellebex_item_phone_special layout, a LinearLayout root with the
 * TextViews phoneNum, phoneRemark and phoneType. bind looks them up under the same menuPhoneNum,
 * menuPhoneRemark and menuPhoneType ids that WellebexItemPhoneNormalBinding uses, so this layout
 * must define all three for its binding to succeed. inflate always uses this class's own layout.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.user.R;

public final class WellebexItemPhoneSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView phoneRemark;

  @NonNull
  public final TextView phoneType;

  private WellebexItemPhoneSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phoneNum, @NonNull TextView phoneRemark, @NonNull TextView phoneType) {
    this.rootView = rootView;
    this.phoneNum = phoneNum;
    this.phoneRemark = phoneRemark;
    this.phoneType = phoneType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemPhoneSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemPhoneSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and parent only informs layout params. attachToParent
    // true needs a non-null parent since addView is called on it.
    View root = inflater.inflate(R.layout.wellebex_item_phone_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemPhoneSpecialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.menuPhoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.menuPhoneRemark;
      TextView phoneRemark = ViewBindings.findChildViewById(rootView, id);
      if (phoneRemark == null) {
        break missingId;
      }

      id = R.id.menuPhoneType;
      TextView phoneType = ViewBindings.findChildViewById(rootView, id);
      if (phoneType == null) {
        break missingId;
      }

      return new WellebexItemPhoneSpecialBinding((LinearLayout) rootView, phoneNum, phoneRemark,
          phoneType);
    }
    // Reached only by a break, so id is the first of the three ids, in lookup order, that resolved
    // to no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
