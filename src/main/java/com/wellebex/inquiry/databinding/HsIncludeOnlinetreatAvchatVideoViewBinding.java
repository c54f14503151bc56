/*
 * Typed view binding for the hs_include_onlinetreat_avchat_video_view layout. Its RelativeLayout
 * root holds a LinearLayout bottomView, four text views (limitTimeTV, onlineCarSwitchLayout,
 * onlineShrinkSwitchLayout and onlineVideoHangUpTV) and a Chronometer. bind resolves these six
 * children by id and reuses the root as contentLayout, then passes everything to the private
 * constructor. inflate creates the tree first and then delegates to bind.
 */
package com.wellebex.inquiry.databinding;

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

import com.wellebex.inquiry.R;

public final class HsIncludeOnlinetreatAvchatVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * This is the same object as rootView. bind takes it from the root, so it needs no lookup and is
   * never reported missing.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView limitTimeTV;

  @NonNull
  public final TextView onlineCarSwitchLayout;

  @NonNull
  public final TextView onlineShrinkSwitchLayout;

  @NonNull
  public final TextView onlineVideoHangUpTV;

  @NonNull
  public final Chronometer videoTimeChronometer;

  /**
   * Parameter order differs from field order: contentLayout comes after onlineVideoHangUpTV, and
   * bind passes its arguments in this order, so changing one side needs the other changed to
   * match.
   */
  private HsIncludeOnlinetreatAvchatVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull TextView limitTimeTV,
      @NonNull TextView onlineCarSwitchLayout, @NonNull TextView onlineShrinkSwitchLayout,
      @NonNull TextView onlineVideoHangUpTV, @NonNull RelativeLayout contentLayout,
      @NonNull Chronometer videoTimeChronometer) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.limitTimeTV = limitTimeTV;
    this.onlineCarSwitchLayout = onlineCarSwitchLayout;
    this.onlineShrinkSwitchLayout = onlineShrinkSwitchLayout;
    this.onlineVideoHangUpTV = onlineVideoHangUpTV;
    this.contentLayout = contentLayout;
    this.videoTimeChronometer = videoTimeChronometer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludeOnlinetreatAvchatVideoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeOnlinetreatAvchatVideoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so parent only supplies layout params. The
    // manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hs_include_onlinetreat_avchat_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeOnlinetreatAvchatVideoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last id tried, so the exception names the first missing view in lookup order.
    // contentLayout is skipped here because it is the root itself.
    missingId: {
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

      // This cast throws ClassCastException for a non-RelativeLayout root before the chronometer
      // lookup runs, so a wrong root type is reported ahead of a missing videoTimeChronometer.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.videoTimeChronometer;
      Chronometer videoTimeChronometer = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeChronometer == null) {
        break missingId;
      }

      return new HsIncludeOnlinetreatAvchatVideoViewBinding((RelativeLayout) rootView, bottomView,
          limitTimeTV, onlineCarSwitchLayout, onlineShrinkSwitchLayout, onlineVideoHangUpTV,
          contentLayout, videoTimeChronometer);
    }
    // Reached only from a failed lookup; getResourceName turns that id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
