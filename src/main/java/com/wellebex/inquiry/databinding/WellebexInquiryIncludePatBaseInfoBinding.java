/*
 * Gives typed access to the patient base info layout, whose root is a ShadowContainerView holding
 * two TextViews and a RoundedImageView. inflate inflates the layout and passes the root to bind.
 * bind looks up patAgeSexTxt, patHeadIV and patNameTxt in that order and builds the binding only
 * if all three are present, otherwise throwing with the first missing id.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.shadowview.ShadowContainerView;
import com.wellebex.ui.roundImageView.RoundedImageView;

/**
 * Bindings for wellebex_inquiry_include_pat_base_info. The root is a ShadowContainerView, not a
 * plain layout, and getRoot returns that type.
 */
public final class WellebexInquiryIncludePatBaseInfoBinding implements ViewBinding {
  /**
   * Typed as ShadowContainerView, so the cast in bind fails for any layout whose root is another
   * view class.
   */
  @NonNull
  private final ShadowContainerView rootView;

  @NonNull
  public final TextView patAgeSexTxt;

  @NonNull
  public final RoundedImageView patHeadIV;

  @NonNull
  public final TextView patNameTxt;

  private WellebexInquiryIncludePatBaseInfoBinding(@NonNull ShadowContainerView rootView,
      @NonNull TextView patAgeSexTxt, @NonNull RoundedImageView patHeadIV,
      @NonNull TextView patNameTxt) {
    this.rootView = rootView;
    this.patAgeSexTxt = patAgeSexTxt;
    this.patHeadIV = patHeadIV;
    this.patNameTxt = patNameTxt;
  }

  /**
   * Returns the root with its own type, so callers can use ShadowContainerView methods without
   * casting.
   */
  @Override
  @NonNull
  public ShadowContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryIncludePatBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryIncludePatBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.wellebex_inquiry_include_pat_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryIncludePatBaseInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with patAgeSexTxt and patNameTxt both
      // missing, the message names patAgeSexTxt.
      id = R.id.patAgeSexTxt;
      TextView patAgeSexTxt = ViewBindings.findChildViewById(rootView, id);
      if (patAgeSexTxt == null) {
        break missingId;
      }

      id = R.id.patHeadIV;
      RoundedImageView patHeadIV = ViewBindings.findChildViewById(rootView, id);
      if (patHeadIV == null) {
        break missingId;
      }

      id = R.id.patNameTxt;
      TextView patNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (patNameTxt == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a ShadowContainerView.
      return new WellebexInquiryIncludePatBaseInfoBinding((ShadowContainerView) rootView,
          patAgeSexTxt, patHeadIV, patNameTxt);
    }
    // Turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
