/*
 * Turns the hs_include_avchat_quality_hint layout into a typed holder for its LinearLayout root
 * and six child views. Both inflate overloads end in bind, which checks each child id in turn and
 * throws a NullPointerException naming the first missing one. One field, hintContainer, is not
 * looked up at all: it is the root itself. So hintContainer and getRoot() return the same object,
 * and changes through either affect both.
 */
package com.wellebex.avchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.avchat.R;

public final class HsIncludeAvchatQualityHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeNetWorkIV;

  @NonNull
  public final TextView networkHintTV;

  @NonNull
  public final LinearLayout networkHintView;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final TextView qualityTV;

  @NonNull
  public final TextView qualityValueTV;

  @NonNull
  public final LinearLayout qualityView;

  private HsIncludeAvchatQualityHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeNetWorkIV, @NonNull TextView networkHintTV,
      @NonNull LinearLayout networkHintView, @NonNull LinearLayout hintContainer,
      @NonNull TextView qualityTV, @NonNull TextView qualityValueTV,
      @NonNull LinearLayout qualityView) {
    this.rootView = rootView;
    this.closeNetWorkIV = closeNetWorkIV;
    this.networkHintTV = networkHintTV;
    this.networkHintView = networkHintView;
    this.hintContainer = hintContainer;
    this.qualityTV = qualityTV;
    this.qualityValueTV = qualityValueTV;
    this.qualityView = qualityView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludeAvchatQualityHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeAvchatQualityHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the addView below does it, so the root is
    // added at most once. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.hs_include_avchat_quality_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeAvchatQualityHintBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // Lookups stop at the first null, so only the earliest missing id in this order is reported.
      id = R.id.closeNetWorkIV;
      ImageView closeNetWorkIV = ViewBindings.findChildViewById(rootView, id);
      if (closeNetWorkIV == null) {
        break missingId;
      }

      id = R.id.networkHintTV;
      TextView networkHintTV = ViewBindings.findChildViewById(rootView, id);
      if (networkHintTV == null) {
        break missingId;
      }

      id = R.id.networkHintView;
      LinearLayout networkHintView = ViewBindings.findChildViewById(rootView, id);
      if (networkHintView == null) {
        break missingId;
      }

      // The container is the root view itself, so it needs no lookup or null check; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout hintContainer = (LinearLayout) rootView;

      // Lookups resume after the root cast; a miss here still reports the right id because id is
      // reassigned before each search.
      id = R.id.qualityTV;
      TextView qualityTV = ViewBindings.findChildViewById(rootView, id);
      if (qualityTV == null) {
        break missingId;
      }

      id = R.id.qualityValueTV;
      TextView qualityValueTV = ViewBindings.findChildViewById(rootView, id);
      if (qualityValueTV == null) {
        break missingId;
      }

      id = R.id.qualityView;
      LinearLayout qualityView = ViewBindings.findChildViewById(rootView, id);
      if (qualityView == null) {
        break missingId;
      }

      return new HsIncludeAvchatQualityHintBinding((LinearLayout) rootView, closeNetWorkIV,
          networkHintTV, networkHintView, hintContainer, qualityTV, qualityValueTV, qualityView);
    }
    // Reached only through a break, so id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
