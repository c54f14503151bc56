/*
 * Binds one row layout, hs_hp_fragment_health_helper_track_item. Its LinearLayout root holds the
 * RelativeLayout goDocTrackLayout and five TextViews: departText, docNameText, patNameText,
 * statusText and timeText. Each inflate call creates a fresh tree and binds it, while bind alone
 * wraps a view that already exists. bind requires all six children, and the first missing one, in
 * lookup order, is named in the thrown exception.
 */
package com.wellebex.homepage.databinding;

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

import com.wellebex.homepage.R;

public final class HsHpFragmentHealthHelperTrackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout goDocTrackLayout;

  @NonNull
  public final TextView departText;

  @NonNull
  public final TextView docNameText;

  @NonNull
  public final TextView patNameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  /**
   * The constructor is private, so instances come only from bind, which checks every field for
   * null before constructing.
   */
  private HsHpFragmentHealthHelperTrackItemBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout goDocTrackLayout, @NonNull TextView departText,
      @NonNull TextView docNameText, @NonNull TextView patNameText, @NonNull TextView statusText,
      @NonNull TextView timeText) {
    this.root = root;
    this.goDocTrackLayout = goDocTrackLayout;
    this.departText = departText;
    this.docNameText = docNameText;
    this.patNameText = patNameText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpFragmentHealthHelperTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpFragmentHealthHelperTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For RecyclerView rows, call this with attachToParent false. The RecyclerView attaches item
    // views itself, and an extra addView here would give the row a parent too early.
    View root = inflater.inflate(R.layout.hs_hp_fragment_health_helper_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpFragmentHealthHelperTrackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so the code after the block can name the exact
      // view that was missing. For example, if goDocTrackRl is absent, the message ends in
      // id/goDocTrackRl.
      id = R.id.goDocTrackRl;
      RelativeLayout goDocTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (goDocTrackLayout == null) {
        break missingId;
      }

      id = R.id.goDocTrackTvDepart;
      TextView departText = ViewBindings.findChildViewById(rootView, id);
      if (departText == null) {
        break missingId;
      }

      id = R.id.goDocTrackTvDocName;
      TextView docNameText = ViewBindings.findChildViewById(rootView, id);
      if (docNameText == null) {
        break missingId;
      }

      id = R.id.goDocTrackTvPatName;
      TextView patNameText = ViewBindings.findChildViewById(rootView, id);
      if (patNameText == null) {
        break missingId;
      }

      id = R.id.goDocTrackTvStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.goDocTrackTvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Argument order must match the constructor. The five TextViews share one type, so a swap
      // would still compile and bind text to the wrong field.
      return new HsHpFragmentHealthHelperTrackItemBinding((LinearLayout) rootView, goDocTrackLayout,
          departText, docNameText, patNameText, statusText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
