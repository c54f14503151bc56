/*
 * Maps the hs_fragment_health_helper_empty layout to typed fields: a LinearLayout root holding an
 * image, a description text and a RoundCornerButton. inflate builds the tree and calls bind. bind
 * returns the binding only when all three children are found; otherwise it throws with the
 * resource name of the first missing ID, checking the image, then the text, then the button.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.homepage.R;

@SuppressWarnings("unused")
public final class HsFragmentHealthHelperEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyDescText;

  @NonNull
  public final RoundCornerButton goHandleCardButton;

  private HsFragmentHealthHelperEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyDescText,
      @NonNull RoundCornerButton goHandleCardButton) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyDescText = emptyDescText;
    this.goHandleCardButton = goHandleCardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentHealthHelperEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentHealthHelperEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; addView below does that when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_fragment_health_helper_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentHealthHelperEmptyBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.hhIvEmpty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.hhTvDesc;
      TextView emptyDescText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescText == null) {
        break missingId;
      }

      id = R.id.mainFragRbGoHandleCard;
      RoundCornerButton goHandleCardButton = ViewBindings.findChildViewById(rootView, id);
      if (goHandleCardButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new HsFragmentHealthHelperEmptyBinding((LinearLayout) rootView, emptyImage,
          emptyDescText, goHandleCardButton);
    }
    // Turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
