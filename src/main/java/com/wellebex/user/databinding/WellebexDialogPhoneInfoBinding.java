/*
 * Binds the phone info dialog layout, exposing its root, a content LinearLayout and an ImageView
 * named exitTV. inflate creates the view tree and hands it to bind, which resolves content first
 * and then exitTV and aborts with a NullPointerException on the first one missing.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.user.R;

/**
 * Binding for wellebex_dialog_phone_info. content and exitTV are always non-null once an instance
 * is built.
 */
public final class WellebexDialogPhoneInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView exitTV;

  private WellebexDialogPhoneInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView exitTV) {
    this.rootView = rootView;
    this.content = content;
    this.exitTV = exitTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexDialogPhoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogPhoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params here; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.wellebex_dialog_phone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogPhoneInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is checked before exitTV, so when both are absent the error names content.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exitTV;
      ImageView exitTV = ViewBindings.findChildViewById(rootView, id);
      if (exitTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw.
      return new WellebexDialogPhoneInfoBinding((LinearLayout) rootView, content, exitTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
