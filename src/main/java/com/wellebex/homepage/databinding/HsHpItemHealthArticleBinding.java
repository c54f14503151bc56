/*
 * Holds typed references to the five child views of the hs_hp_item_health_article layout: a
 * ConstraintLayout root with an article image, three text views and an arrow icon. inflate creates
 * the tree and passes it to bind. bind resolves each child by ID and fails fast with a
 * NullPointerException that names the first child it cannot find. The fields are final, so an
 * instance stays tied to the view tree it was bound to.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsHpItemHealthArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView artImage;

  @NonNull
  public final TextView artSourceText;

  @NonNull
  public final TextView artSubTitleText;

  @NonNull
  public final TextView artTitleText;

  @NonNull
  public final ImageView goArrowIcon;

  private HsHpItemHealthArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView artImage, @NonNull TextView artSourceText,
      @NonNull TextView artSubTitleText, @NonNull TextView artTitleText,
      @NonNull ImageView goArrowIcon) {
    this.rootView = rootView;
    this.artImage = artImage;
    this.artSourceText = artSourceText;
    this.artSubTitleText = artSubTitleText;
    this.artTitleText = artTitleText;
    this.goArrowIcon = goArrowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemHealthArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as layout params, and the
    // container it is later added to sizes it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemHealthArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params. The view is attached by addView
    // below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_item_health_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemHealthArticleBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order artImage, artSourceTV, artSubTitleTV, artTitleTV,
    // goArrowIV. Each check sets id before its lookup. So if both artSourceTV and goArrowIV are
    // absent, the break leaves id at artSourceTV, and only that name reaches the message.
    missingId: {
      id = R.id.artImage;
      RoundedImageView artImage = ViewBindings.findChildViewById(rootView, id);
      if (artImage == null) {
        break missingId;
      }

      id = R.id.artSourceTV;
      TextView artSourceText = ViewBindings.findChildViewById(rootView, id);
      if (artSourceText == null) {
        break missingId;
      }

      id = R.id.artSubTitleTV;
      TextView artSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (artSubTitleText == null) {
        break missingId;
      }

      id = R.id.artTitleTV;
      TextView artTitleText = ViewBindings.findChildViewById(rootView, id);
      if (artTitleText == null) {
        break missingId;
      }

      id = R.id.goArrowIV;
      ImageView goArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (goArrowIcon == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root that is not a ConstraintLayout fails with a ClassCastException.
      return new HsHpItemHealthArticleBinding((ConstraintLayout) rootView, artImage, artSourceText,
          artSubTitleText, artTitleText, goArrowIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
