/*
 * Binds the hs_advert_hint_dialog layout under a CardView root: inflate builds the tree and bind
 * looks up seven required views (cancel and ok buttons, content layout, content and title texts, a
 * divider and a hint image), throwing a NullPointerException with the resource name of the first
 * one it cannot find.
 */
package com.wellebex.advert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.advert.R;

public final class HsAdvertHintDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private; only bind calls it, after every required view has been found, so no field is ever
   * null.
   */
  private HsAdvertHintDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull LinearLayout contentLayout,
      @NonNull View divider, @NonNull TextView contentText, @NonNull ImageView hintImage,
      @NonNull AppCompatTextView okButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.contentText = contentText;
    this.hintImage = hintImage;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsAdvertHintDialogBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order; id is updated before each, so when one returns null the
    // break leaves id holding that view's id, e.g. a layout lacking only hintIV passes four
    // lookups and reports hintIV.
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null for a root that is not a ViewGroup.
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so any view class may carry this id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hintIV;
      ImageView hintImage = ViewBindings.findChildViewById(rootView, id);
      if (hintImage == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a CardView throws ClassCastException
      // here, after all lookups passed.
      return new HsAdvertHintDialogBinding((CardView) rootView, cancelButton, contentLayout,
          divider, contentText, hintImage, okButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HsAdvertHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsAdvertHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; addView attaches afterwards and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_advert_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
