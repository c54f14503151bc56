/*
 * Gives typed access to the select info dialog layout, which has a RelativeLayout root holding a
 * scroll view, a content container and a cancel row with its text. Both inflate overloads end in
 * bind. bind requires all four child ids and throws naming the first missing one, so a built
 * binding has no null fields.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

public final class WellebexDialogSelectInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * cancelView and contentLayout are both LinearLayouts and are told apart only by their ids,
   * dialogCancelView and dialogLlContent.
   */
  @NonNull
  public final LinearLayout cancelView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  private WellebexDialogSelectInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelText, @NonNull LinearLayout cancelView,
      @NonNull LinearLayout contentLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.cancelView = cancelView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexDialogSelectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogSelectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied after inflation, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_dialog_select_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogSelectInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order dialogCancelText, dialogCancelView, dialogLlContent,
    // dialogScrollView; if dialogLlContent is missing, the scroll view is never searched and the
    // message names dialogLlContent.
    missingId: {
      id = R.id.dialogCancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.dialogCancelView;
      LinearLayout cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.dialogLlContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialogScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new WellebexDialogSelectInfoBinding((RelativeLayout) rootView, cancelText, cancelView,
          contentLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
