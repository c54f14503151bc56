/*
 * Binds hs_activity_avchat_video to its local and remote LinearLayout areas, with the FrameLayout
 * root exposed both by getRoot and as frameRoot. inflate and bind follow the same pattern: inflate
 * unattached, attach to a non-null parent only when asked, then look each id up and throw a
 * NullPointerException naming the first missing one.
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

public final class HsActivityAvchatVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout frameLocalArea;

  @NonNull
  public final LinearLayout frameRemoteArea;

  @NonNull
  public final FrameLayout frameRoot;

  private HsActivityAvchatVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout frameLocalArea, @NonNull LinearLayout frameRemoteArea,
      @NonNull FrameLayout frameRoot) {
    this.rootView = rootView;
    this.frameLocalArea = frameLocalArea;
    this.frameRemoteArea = frameRemoteArea;
    this.frameRoot = frameRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityAvchatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityAvchatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.hs_activity_avchat_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityAvchatVideoBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the exception, with id still naming the failed lookup.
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

      // Not a lookup: the root is the frame, so frameRoot and getRoot() return the same object and
      // this step cannot fail.
      FrameLayout frameRoot = (FrameLayout) rootView;

      return new HsActivityAvchatVideoBinding((FrameLayout) rootView, frameLocalArea,
          frameRemoteArea, frameRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
