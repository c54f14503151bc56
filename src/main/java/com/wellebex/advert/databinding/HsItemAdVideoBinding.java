/*
 * Wraps the hs_item_ad_video layout, a ConstraintLayout root with a VideoView jzVideo and six
 * TextViews: collectBtn, detailTV, likeBtn, nameTV, playCountTV and shareBtn. Callers inflate the
 * layout, or bind an already inflated view, and then reach each child through its public final
 * field without further lookups. bind checks the seven children one at a time in a fixed order and
 * stops at the first one that is absent, so the binding is built only when all seven exist.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.R;
import com.wellebex.advert.view.VideoView;

public final class HsItemAdVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectBtn;

  @NonNull
  public final TextView detailTV;

  @NonNull
  public final VideoView jzVideo;

  @NonNull
  public final TextView likeBtn;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView playCountTV;

  @NonNull
  public final TextView shareBtn;

  private HsItemAdVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView collectBtn,
      @NonNull TextView detailTV, @NonNull VideoView jzVideo, @NonNull TextView likeBtn,
      @NonNull TextView nameTV, @NonNull TextView playCountTV, @NonNull TextView shareBtn) {
    this.rootView = rootView;
    this.collectBtn = collectBtn;
    this.detailTV = detailTV;
    this.jzVideo = jzVideo;
    this.likeBtn = likeBtn;
    this.nameTV = nameTV;
    this.playCountTV = playCountTV;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemAdVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view, so layout parameters still come
    // from parent when one is given. Attaching happens only through the addView below, and a true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.hs_item_ad_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemAdVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    // The order of checks decides which name appears in the error. If both likeBtn and shareBtn
    // are absent, id holds R.id.likeBtn when the block is left, so only likeBtn is reported.
    missingId: {
      id = R.id.collectBtn;
      TextView collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.detailTV;
      TextView detailTV = ViewBindings.findChildViewById(rootView, id);
      if (detailTV == null) {
        break missingId;
      }

      id = R.id.jzVideo;
      // jzVideo must be a com.wellebex.advert.view.VideoView or a subclass; another view type with
      // this ID throws ClassCastException at this assignment.
      VideoView jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      TextView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.playCountTV;
      TextView playCountTV = ViewBindings.findChildViewById(rootView, id);
      if (playCountTV == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // some other type.
      return new HsItemAdVideoBinding((ConstraintLayout) rootView, collectBtn, detailTV, jzVideo,
          likeBtn, nameTV, playCountTV, shareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
