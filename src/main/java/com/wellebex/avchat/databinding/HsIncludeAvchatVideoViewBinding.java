/*
 * Turns the hs_include_avchat_video_view layout into a typed holder for its RelativeLayout root
 * and the views inside it. These are a LinearLayout, four TextViews and a Chronometer found by id,
 * plus container, which is the root itself. Either inflate overload produces the tree and calls
 * bind, the only path to the private constructor. bind searches for each child in a fixed order
 * and breaks out of the labelled block at the first null. It then converts that id into the
 * resource name carried by a NullPointerException, so a returned instance never holds a null
 * field.
 */
package com.wellebex.avchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.avchat.R;

public final class HsIncludeAvchatVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView limitTimeTV;

  @NonNull
  public final TextView onlineCarSwitchLayout;

  @NonNull
  public final TextView onlineShrinkSwitchLayout;

  @NonNull
  public final TextView onlineVideoHangUpTV;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Chronometer videoTimeChronometer;

  private HsIncludeAvchatVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull TextView limitTimeTV,
      @NonNull TextView onlineCarSwitchLayout, @NonNull TextView onlineShrinkSwitchLayout,
      @NonNull TextView onlineVideoHangUpTV, @NonNull RelativeLayout container,
      @NonNull Chronometer videoTimeChronometer) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.limitTimeTV = limitTimeTV;
    this.onlineCarSwitchLayout = onlineCarSwitchLayout;
    this.onlineShrinkSwitchLayout = onlineShrinkSwitchLayout;
    this.onlineVideoHangUpTV = onlineVideoHangUpTV;
    this.container = container;
    this.videoTimeChronometer = videoTimeChronometer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludeAvchatVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeAvchatVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does it once when attachToParent is
    // true, and throws NullPointerException if parent is null in that case.
    View root = inflater.inflate(R.layout.hs_include_avchat_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeAvchatVideoViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // If several ids are absent, only the first in this order, bottomView, is reported.
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.limitTimeTV;
      TextView limitTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (limitTimeTV == null) {
        break missingId;
      }

      id = R.id.onlineCarSwitchLayout;
      TextView onlineCarSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineCarSwitchLayout == null) {
        break missingId;
      }

      id = R.id.onlineShrinkSwitchLayout;
      TextView onlineShrinkSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineShrinkSwitchLayout == null) {
        break missingId;
      }

      id = R.id.onlineVideoHangUpTV;
      TextView onlineVideoHangUpTV = ViewBindings.findChildViewById(rootView, id);
      if (onlineVideoHangUpTV == null) {
        break missingId;
      }

      // The container is the root itself, taken without lookup or null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout, before videoTimeChronometer is
      // searched.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.videoTimeChronometer;
      Chronometer videoTimeChronometer = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeChronometer == null) {
        break missingId;
      }

      return new HsIncludeAvchatVideoViewBinding((RelativeLayout) rootView, bottomView, limitTimeTV,
          onlineCarSwitchLayout, onlineShrinkSwitchLayout, onlineVideoHangUpTV, container,
          videoTimeChronometer);
    }
    // Reached only by a break, and id is reassigned before every search, so it names the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
