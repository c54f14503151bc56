/*
 * Turns the hs_avchat_video_view_background layout into a typed holder for a FrameLayout root and
 * two LinearLayout children. Either inflate overload inflates without attaching, optionally adds
 * the root to parent, and then calls bind. bind looks the children up by id and builds an instance
 * only once both are found.
 */
package com.wellebex.avchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.avchat.R;

public final class HsAvchatVideoViewBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout frameLocalArea;

  @NonNull
  public final LinearLayout frameRemoteArea;

  private HsAvchatVideoViewBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout frameLocalArea, @NonNull LinearLayout frameRemoteArea) {
    this.rootView = rootView;
    this.frameLocalArea = frameLocalArea;
    this.frameRemoteArea = frameRemoteArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsAvchatVideoViewBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsAvchatVideoViewBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_avchat_video_view_background, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsAvchatVideoViewBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so with both children absent only
      // frame_local_area is reported.
      id = R.id.frame_local_area;
      LinearLayout frameLocalArea = ViewBindings.findChildViewById(rootView, id);
      if (frameLocalArea == null) {
        break missingId;
      }

      id = R.id.frame_remote_area;
      LinearLayout frameRemoteArea = ViewBindings.findChildViewById(rootView, id);
      if (frameRemoteArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new HsAvchatVideoViewBackgroundBinding((FrameLayout) rootView, frameLocalArea,
          frameRemoteArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
