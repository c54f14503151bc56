/*
 * Gives typed access to the image hint layout, whose only required child is a TextView. inflate
 * inflates the layout and passes the new LinearLayout root to bind. bind either returns a binding
 * holding the root and that TextView or throws a NullPointerException naming the missing id.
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
 * Bindings for wellebex_inquiry_include_dis_image_hint, with one required child. bind returns only
 * when onlinetreatDisHintTV exists.
 */
public final class WellebexInquiryIncludeDisImageHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onlinetreatDisHintTV;

  private WellebexInquiryIncludeDisImageHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onlinetreatDisHintTV) {
    this.rootView = rootView;
    this.onlinetreatDisHintTV = onlinetreatDisHintTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryIncludeDisImageHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryIncludeDisImageHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root itself; parent only supplies layout
    // parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.wellebex_inquiry_include_dis_image_hint, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryIncludeDisImageHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      // With only one lookup, id is always R.id.onlinetreatDisHintTV whenever the block is left by
      // break.
      id = R.id.onlinetreatDisHintTV;
      TextView onlinetreatDisHintTV = ViewBindings.findChildViewById(rootView, id);
      if (onlinetreatDisHintTV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException even when the hint TextView was found.
      return new WellebexInquiryIncludeDisImageHintBinding((LinearLayout) rootView, onlinetreatDisHintTV);
    }
    // Resolves the id to its full package:type/entry name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
