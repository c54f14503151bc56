/*
 * Binds the hs_dialog_share layout under a RelativeLayout root: inflate builds the tree and bind
 * looks up a close button, a ShareFunctionView and a title text, throwing a NullPointerException
 * naming the first id it cannot find.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.R;
import com.wellebex.advert.view.ShareFunctionView;

public final class HsDialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ShareFunctionView funcView;

  @NonNull
  public final TextView titleText;

  private HsDialogShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull ShareFunctionView funcView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.funcView = funcView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDialogShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button lives under the id closeBtn; lookups run closeBtn, funcView, titleTV, so
      // with funcView and titleTV both absent only funcView is reported.
      id = R.id.closeBtn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.funcView;
      // The generic lookup is cast to ShareFunctionView; a different view class under funcView
      // throws ClassCastException rather than the missing-view error.
      ShareFunctionView funcView = ViewBindings.findChildViewById(rootView, id);
      if (funcView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when it is not a RelativeLayout.
      return new HsDialogShareBinding((RelativeLayout) rootView, closeButton, funcView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HsDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
