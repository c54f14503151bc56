/*
 * Binds a ranking item whose root is a MaterialCardView to its image and two text views. inflate
 * builds the layout and passes the root to bind, which resolves the three children by ID in order
 * and throws an exception naming the first absent one. A binding is constructed only once all
 * three children are found.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellebex.homepage.R;

public final class HsHpItemDocRankingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sectTitleText;

  private HsHpItemDocRankingBinding(@NonNull MaterialCardView rootCard,
      @NonNull ImageView imageView, @NonNull TextView nameText, @NonNull TextView sectTitleText) {
    this.rootCard = rootCard;
    this.imageView = imageView;
    this.nameText = nameText;
    this.sectTitleText = sectTitleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static HsHpItemDocRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemDocRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, the view is added after
    // inflation, and then parent must be non-null.
    View root = inflater.inflate(R.layout.hs_hp_item_doc_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemDocRankingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before each search so that after a break it still holds the ID that failed. If
      // nameTV is missing, id is R.id.nameTV and sectTitleTV is never searched.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sectTitleTV;
      TextView sectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sectTitleText == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a wrong root type throws
      // ClassCastException only when every child was found.
      return new HsHpItemDocRankingBinding((MaterialCardView) rootView, imageView, nameText,
          sectTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
