/*
 * Maps the hs_onlinetrat_activity_avchat_video layout, whose root is a FrameLayout, to typed
 * fields for two required LinearLayout areas plus the root. inflate builds the tree and hands it
 * to bind. bind looks up frame_local_area, then frame_remote_area, and throws naming the first id
 * it cannot find.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsOnlinetratActivityAvchatVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout frameLocalArea;

  @NonNull
  public final LinearLayout frameRemoteArea;

  /**
   * This is the root FrameLayout itself, so videoLayout and getRoot() return one object.
   */
  @NonNull
  public final FrameLayout videoLayout;

  private HsOnlinetratActivityAvchatVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout frameLocalArea, @NonNull LinearLayout frameRemoteArea,
      @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.frameLocalArea = frameLocalArea;
    this.frameRemoteArea = frameRemoteArea;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsOnlinetratActivityAvchatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsOnlinetratActivityAvchatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root; the parent only
    // lends layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.hs_onlinetrat_activity_avchat_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsOnlinetratActivityAvchatVideoBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing child view.
    int id;
    missingId: {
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

      // No lookup is needed because the root is reused. This cast throws ClassCastException if the
      // root is not a FrameLayout, and it runs only after both child lookups have passed.
      FrameLayout videoLayout = (FrameLayout) rootView;

      return new HsOnlinetratActivityAvchatVideoBinding((FrameLayout) rootView, frameLocalArea,
          frameRemoteArea, videoLayout);
    }
    // Only frame_local_area or frame_remote_area can be named here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
