/*
 * Binds the hs_onlinetrat_avchat_video_view_background layout: a FrameLayout root holding two
 * required LinearLayout areas. inflate builds the tree and passes it to bind. bind looks up
 * frame_local_area, then frame_remote_area, and throws with the name of the first missing one. The
 * root is kept privately and returned by getRoot.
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

public final class HsOnlinetratAvchatVideoViewBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This uses the same ids as HsOnlinetratActivityAvchatVideoBinding. Each binding searches only
   * the root it was given, so one tree holding both layouts can still be bound separately.
   */
  @NonNull
  public final LinearLayout frameLocalArea;

  @NonNull
  public final LinearLayout frameRemoteArea;

  private HsOnlinetratAvchatVideoViewBackgroundBinding(@NonNull FrameLayout rootView,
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
  public static HsOnlinetratAvchatVideoViewBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsOnlinetratAvchatVideoViewBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.hs_onlinetrat_avchat_video_view_background, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsOnlinetratAvchatVideoViewBackgroundBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing child view.
    int id;
    missingId: {
      id = R.id.frame_local_area;
      // The search skips the root itself, so only descendants carrying this id count.
      LinearLayout frameLocalArea = ViewBindings.findChildViewById(rootView, id);
      if (frameLocalArea == null) {
        break missingId;
      }

      id = R.id.frame_remote_area;
      LinearLayout frameRemoteArea = ViewBindings.findChildViewById(rootView, id);
      if (frameRemoteArea == null) {
        break missingId;
      }

      // Reached only when both areas were found. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new HsOnlinetratAvchatVideoViewBackgroundBinding((FrameLayout) rootView,
          frameLocalArea, frameRemoteArea);
    }
    // Example: with frame_local_area present and frame_remote_area absent, id equals
    // R.id.frame_remote_area and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
