/*
 * Binds the views of the video session layout: the RelativeLayout root, the end button and the
 * time text. Both inflate overloads end in bind, which looks up each child by id and either
 * returns a complete instance or throws.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

/**
 * Holds the views of wellebex_inquiry_include_video_session. Every field is non-null once bind
 * returns.
 */
public final class WellebexInquiryIncludeVideoSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button videoEndButton;

  @NonNull
  public final TextView videoTimeText;

  /**
   * Same object as rootView, since bind casts the root once for each field.
   */
  @NonNull
  public final RelativeLayout sessionLayout;

  private WellebexInquiryIncludeVideoSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button videoEndButton, @NonNull TextView videoTimeText,
      @NonNull RelativeLayout sessionLayout) {
    this.rootView = rootView;
    this.videoEndButton = videoEndButton;
    this.videoTimeText = videoTimeText;
    this.sessionLayout = sessionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryIncludeVideoSessionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryIncludeVideoSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view only afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_inquiry_include_video_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryIncludeVideoSessionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; with the button
    // present but onlineTvVideoTime absent, the message names onlineTvVideoTime.
    missingId: {
      id = R.id.onlineBtnVideoEndses;
      Button videoEndButton = ViewBindings.findChildViewById(rootView, id);
      if (videoEndButton == null) {
        break missingId;
      }

      id = R.id.onlineTvVideoTime;
      TextView videoTimeText = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, and only after
      // both children were found.
      RelativeLayout sessionLayout = (RelativeLayout) rootView;

      return new WellebexInquiryIncludeVideoSessionBinding((RelativeLayout) rootView, videoEndButton,
          videoTimeText, sessionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
