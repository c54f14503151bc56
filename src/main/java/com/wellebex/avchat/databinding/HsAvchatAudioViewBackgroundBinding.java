/*
 * Turns the hs_avchat_audio_view_background layout into a typed holder. The inflate overloads
 * build the view tree and pass its root to bind, which finds the required Chronometer by id and
 * wraps root and child in an instance. bind throws rather than return a partial holder.
 */
package com.wellebex.avchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.avchat.R;

public final class HsAvchatAudioViewBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer audioTimeChronometer;

  private HsAvchatAudioViewBackgroundBinding(@NonNull LinearLayout rootView,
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
  public static HsAvchatAudioViewBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsAvchatAudioViewBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the view is added only once, by addView below; passing
    // parent still lets the inflater give the root matching layout params.
    View root = inflater.inflate(R.layout.hs_avchat_audio_view_background, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsAvchatAudioViewBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.audioTimeChronometer;
      Chronometer audioTimeChronometer = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeChronometer == null) {
        break missingId;
      }

      return new HsAvchatAudioViewBackgroundBinding((LinearLayout) rootView, audioTimeChronometer
          );
    }
    // Reached only after a break, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
