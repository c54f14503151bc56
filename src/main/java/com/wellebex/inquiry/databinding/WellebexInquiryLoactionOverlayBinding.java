/*
 * Binds the location overlay layout: a LinearLayout root with one address text child. With a
 * single lookup bind needs no labeled block; it throws at once when addressTV is missing and
 * otherwise casts the root and stores it in two fields.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

/**
 * Holds the views of wellebex_inquiry_loaction_overlay. The root doubles as overlayLayout.
 */
public final class WellebexInquiryLoactionOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout overlayLayout;

  private WellebexInquiryLoactionOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressText, @NonNull LinearLayout overlayLayout) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryLoactionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryLoactionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent by hand; attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.wellebex_inquiry_loaction_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryLoactionOverlayBinding bind(@NonNull View rootView) {
    // The child is looked up before the root is cast, so a missing addressTV is reported even if
    // the root has the wrong type.
    int id = R.id.addressTV;
    TextView addressText = ViewBindings.findChildViewById(rootView, id);
    if (addressText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout overlayLayout = (LinearLayout) rootView;

    return new WellebexInquiryLoactionOverlayBinding((LinearLayout) rootView, addressText,
        overlayLayout);
  }
}
