/*
 * Binds the hs_onlinetrat_avchat_audio_view_background layout, which has a LinearLayout root and
 * one Chronometer it must contain. inflate builds the tree and bind finds audioTimeChronometer
 * below the root. If that child is absent, bind throws NullPointerException carrying its resource
 * name.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsOnlinetratAvchatAudioViewBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants, never as the root itself.
   */
  @NonNull
  public final Chronometer audioTimeChronometer;

  private HsOnlinetratAvchatAudioViewBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer audioTimeChronometer) {
    this.rootView = rootView;
    this.audioTimeChronometer = audioTimeChronometer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsOnlinetratAvchatAudioViewBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsOnlinetratAvchatAudioViewBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root comes back, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.hs_onlinetrat_avchat_audio_view_background, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsOnlinetratAvchatAudioViewBackgroundBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the child view is missing.
    int id;
    missingId: {
      id = R.id.audioTimeChronometer;
      Chronometer audioTimeChronometer = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeChronometer == null) {
        break missingId;
      }

      // The cast runs only after the Chronometer was found, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new HsOnlinetratAvchatAudioViewBackgroundBinding((LinearLayout) rootView,
          audioTimeChronometer);
    }
    // Only audioTimeChronometer can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
