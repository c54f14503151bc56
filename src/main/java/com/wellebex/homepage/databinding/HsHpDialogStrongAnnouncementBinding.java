/*
 * Holds typed references to the hs_hp_dialog_strong_announcement layout: a LinearLayout root with
 * a title TextView, a MaxHeightWebView for content and a confirm TextView. Callers either inflate,
 * which creates the layout and passes its root to bind, or call bind on a view they already have.
 * bind resolves the three children in turn and either returns a complete binding or throws, naming
 * the first id it could not find.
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
import com.wellebex.homepage.view.MaxHeightWebView;

public final class HsHpDialogStrongAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final MaxHeightWebView contentWebView;

  @NonNull
  public final TextView titleText;

  private HsHpDialogStrongAnnouncementBinding(@NonNull LinearLayout root,
      @NonNull TextView confirmText, @NonNull MaxHeightWebView contentWebView,
      @NonNull TextView titleText) {
    this.root = root;
    this.confirmText = confirmText;
    this.contentWebView = contentWebView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpDialogStrongAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpDialogStrongAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_hp_dialog_strong_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpDialogStrongAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      // getResourceName then turns it into a readable name such as package:id/confirmTV for the
      // exception message.
      id = R.id.confirmTV;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.contentWV;
      MaxHeightWebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new HsHpDialogStrongAnnouncementBinding((LinearLayout) rootView, confirmText,
          contentWebView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
