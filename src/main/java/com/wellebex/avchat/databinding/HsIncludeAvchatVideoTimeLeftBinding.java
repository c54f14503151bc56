/*
 * Turns the hs_include_avchat_video_time_left layout into a typed holder. It holds a
 * ShadowContainerView root, an ImageView and a TextView found by id, and shadowContainer, which is
 * the root itself rather than a child. Both inflate overloads route through bind, which refuses to
 * build an instance unless both children exist.
 */
package com.wellebex.avchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.avchat.R;
import com.wellebex.shadowview.ShadowContainerView;

public final class HsIncludeAvchatVideoTimeLeftBinding implements ViewBinding {
  @NonNull
  private final ShadowContainerView rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView leftTimeTV;

  @NonNull
  public final ShadowContainerView shadowContainer;

  private HsIncludeAvchatVideoTimeLeftBinding(@NonNull ShadowContainerView rootView,
      @NonNull ImageView closeIV, @NonNull TextView leftTimeTV,
      @NonNull ShadowContainerView shadowContainer) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.leftTimeTV = leftTimeTV;
    this.shadowContainer = shadowContainer;
  }

  @Override
  @NonNull
  public ShadowContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludeAvchatVideoTimeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeAvchatVideoTimeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater, so the root is added once; a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.hs_include_avchat_video_time_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeAvchatVideoTimeLeftBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // closeIV is checked first, so if both children are absent the error names closeIV.
      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.leftTimeTV;
      TextView leftTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTV == null) {
        break missingId;
      }

      // Taken from the root after the lookups; the cast throws ClassCastException if the root is
      // not a ShadowContainerView.
      ShadowContainerView shadowContainer = (ShadowContainerView) rootView;

      return new HsIncludeAvchatVideoTimeLeftBinding((ShadowContainerView) rootView, closeIV,
          leftTimeTV, shadowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
