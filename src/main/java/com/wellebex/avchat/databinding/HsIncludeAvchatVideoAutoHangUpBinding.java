/*
 * Turns the hs_include_avchat_video_auto_hang_up layout into a typed holder whose root is a
 * ShadowContainerView with one required TextView. The inflate overloads pass the built tree to
 * bind. shadowContainer is just the root again, so it and getRoot() are the same object.
 */
package com.wellebex.avchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.avchat.R;
import com.wellebex.shadowview.ShadowContainerView;

public final class HsIncludeAvchatVideoAutoHangUpBinding implements ViewBinding {
  @NonNull
  private final ShadowContainerView rootView;

  @NonNull
  public final ShadowContainerView shadowContainer;

  @NonNull
  public final TextView autoLeftTimeTV;

  private HsIncludeAvchatVideoAutoHangUpBinding(@NonNull ShadowContainerView rootView,
      @NonNull ShadowContainerView shadowContainer, @NonNull TextView autoLeftTimeTV) {
    this.rootView = rootView;
    this.shadowContainer = shadowContainer;
    this.autoLeftTimeTV = autoLeftTimeTV;
  }

  @Override
  @NonNull
  public ShadowContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludeAvchatVideoAutoHangUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeAvchatVideoAutoHangUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; addView below does it when asked, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.hs_include_avchat_video_auto_hang_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeAvchatVideoAutoHangUpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The cast comes before any id is set, which works because no break precedes the first
      // assignment; it throws ClassCastException if the root is not a ShadowContainerView.
      ShadowContainerView shadowContainer = (ShadowContainerView) rootView;

      id = R.id.autoLeftTimeTV;
      TextView autoLeftTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (autoLeftTimeTV == null) {
        break missingId;
      }

      return new HsIncludeAvchatVideoAutoHangUpBinding((ShadowContainerView) rootView,
          shadowContainer, autoLeftTimeTV);
    }
    // Only autoLeftTimeTV can be missing, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
