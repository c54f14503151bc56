/*
 * Typed view binding for the hs_include_onlinetreat_avchat_video_time_left layout, whose root is a
 * ShadowContainerView holding an image view closeIV and a text view leftTimeTV. bind looks up the
 * two children by id and exposes the root twice, through getRoot() and through the containerView
 * field. inflate builds the tree and delegates to bind.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.shadowview.ShadowContainerView;

public final class HsIncludeOnlinetreatAvchatVideoTimeLeftBinding implements ViewBinding {
  @NonNull
  private final ShadowContainerView rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView leftTimeTV;

  /**
   * This is the same object as rootView. bind assigns the root itself, so this view is never
   * looked up and can never be reported missing.
   */
  @NonNull
  public final ShadowContainerView containerView;

  private HsIncludeOnlinetreatAvchatVideoTimeLeftBinding(@NonNull ShadowContainerView rootView,
      @NonNull ImageView closeIV, @NonNull TextView leftTimeTV,
      @NonNull ShadowContainerView containerView) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.leftTimeTV = leftTimeTV;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public ShadowContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludeOnlinetreatAvchatVideoTimeLeftBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeOnlinetreatAvchatVideoTimeLeftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent still supplies layout params and
    // attaching happens by hand. That requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_include_onlinetreat_avchat_video_time_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeOnlinetreatAvchatVideoTimeLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      // Taken from the root instead of a lookup. The cast throws ClassCastException if the root is
      // not a ShadowContainerView.
      ShadowContainerView containerView = (ShadowContainerView) rootView;

      return new HsIncludeOnlinetreatAvchatVideoTimeLeftBinding((ShadowContainerView) rootView,
          closeIV, leftTimeTV, containerView);
    }
    // Reached only when closeIV or leftTimeTV is missing; the message names whichever of them
    // failed first, closeIV being checked before leftTimeTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
