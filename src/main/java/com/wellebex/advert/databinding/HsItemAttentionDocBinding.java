/*
 * Wraps the hs_item_attention_doc layout, a ConstraintLayout root with a RoundedImageView
 * docAvatarIV and three TextViews: attentionBtn, hosNameTV and nameTV. inflate builds the view
 * tree and hands its root to bind. bind finds the four children in the order attentionBtn,
 * docAvatarIV, hosNameTV, nameTV and builds the binding only when all are present. The fields are
 * final and set once in the private constructor, so instances come only from inflate or bind.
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
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsItemAttentionDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attentionBtn;

  @NonNull
  public final RoundedImageView docAvatarIV;

  @NonNull
  public final TextView hosNameTV;

  @NonNull
  public final TextView nameTV;

  private HsItemAttentionDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attentionBtn, @NonNull RoundedImageView docAvatarIV,
      @NonNull TextView hosNameTV, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.attentionBtn = attentionBtn;
    this.docAvatarIV = docAvatarIV;
    this.hosNameTV = hosNameTV;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemAttentionDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemAttentionDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout parameters from parent when one is given, but stays detached unless
    // attachToParent is true. With true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.hs_item_attention_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemAttentionDocBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.attentionBtn;
      TextView attentionBtn = ViewBindings.findChildViewById(rootView, id);
      if (attentionBtn == null) {
        break missingId;
      }

      id = R.id.docAvatarIV;
      // docAvatarIV must be a RoundedImageView or a subclass; a different view type under this ID
      // throws ClassCastException at this assignment.
      RoundedImageView docAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (docAvatarIV == null) {
        break missingId;
      }

      id = R.id.hosNameTV;
      TextView hosNameTV = ViewBindings.findChildViewById(rootView, id);
      if (hosNameTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      return new HsItemAttentionDocBinding((ConstraintLayout) rootView, attentionBtn, docAvatarIV,
          hosNameTV, nameTV);
    }
    // Reached only through break. For example, if attentionBtn exists but docAvatarIV does not, id
    // holds R.id.docAvatarIV and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
