/*
 * Binds the images hower layout: a LinearLayout root and one PhotoView child at chatPicView.
 * Inflating goes through bind, which checks the root type before the child.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.ui.photoview.PhotoView;

/**
 * Holds the views of wellebex_inquiry_item_images_hower. The root doubles as howerLayout.
 */
public final class WellebexInquiryItemImagesHowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout howerLayout;

  @NonNull
  public final PhotoView chatPhotoView;

  private WellebexInquiryItemImagesHowerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout howerLayout, @NonNull PhotoView chatPhotoView) {
    this.rootView = rootView;
    this.howerLayout = howerLayout;
    this.chatPhotoView = chatPhotoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryItemImagesHowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryItemImagesHowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_inquiry_item_images_hower, parent, false);
    // parent must be non-null when attachToParent is true; the inflate call itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryItemImagesHowerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when chatPicView exists; here the order is the reverse of the
      // other bindings, which cast last.
      LinearLayout howerLayout = (LinearLayout) rootView;

      id = R.id.chatPicView;
      PhotoView chatPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (chatPhotoView == null) {
        break missingId;
      }

      // Passing the cast local twice means getRoot() and howerLayout return one object, so changes
      // through either affect the same view.
      return new WellebexInquiryItemImagesHowerBinding(howerLayout, howerLayout, chatPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
