/*
 * Binds the video view layout: a LinearLayout root holding two switch text views and a
 * RelativeLayout video area. Inflating goes through bind, which checks the three children in order
 * and throws on the first one it cannot find, so a returned instance has every field set.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

/**
 * Holds the views of wellebex_inquiry_include_video_view. The two switch ids end in Layout but are
 * bound as TextView, so a different widget there fails the cast.
 */
public final class WellebexInquiryIncludeVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carSwitchText;

  @NonNull
  public final TextView shrinkSwitchText;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Same object as rootView, not a child view.
   */
  @NonNull
  public final LinearLayout selfLayout;

  private WellebexInquiryIncludeVideoViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carSwitchText, @NonNull TextView shrinkSwitchText,
      @NonNull RelativeLayout videoLayout, @NonNull LinearLayout selfLayout) {
    this.rootView = rootView;
    this.carSwitchText = carSwitchText;
    this.shrinkSwitchText = shrinkSwitchText;
    this.videoLayout = videoLayout;
    this.selfLayout = selfLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryIncludeVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryIncludeVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here and applied by hand below; true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.wellebex_inquiry_include_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryIncludeVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run car switch, shrink switch, then video layout; if the first two resolve and
    // onlineVideoLayout is missing, id still holds onlineVideoLayout when the block breaks, and
    // that name goes into the exception.
    missingId: {
      id = R.id.onlineCarSwitchLayout;
      TextView carSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (carSwitchText == null) {
        break missingId;
      }

      id = R.id.onlineShrinkSwitchLayout;
      TextView shrinkSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (shrinkSwitchText == null) {
        break missingId;
      }

      id = R.id.onlineVideoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is only reported once all three children
      // exist.
      LinearLayout selfLayout = (LinearLayout) rootView;

      return new WellebexInquiryIncludeVideoViewBinding((LinearLayout) rootView, carSwitchText,
          shrinkSwitchText, videoLayout, selfLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
