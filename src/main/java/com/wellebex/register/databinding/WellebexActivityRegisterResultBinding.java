/*
 * Binds a result layout with a LinearLayout root to two buttons, two text views and an image view.
 * inflate builds the tree without attaching it, adds it to the parent when asked, and passes it to
 * bind. bind looks up the five views by id in a fixed order. It stops at the first one missing and
 * throws with its resource name, so a returned binding never holds a null field.
 */
package com.wellebex.register.databinding;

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
import com.wellebex.register.R;

public final class WellebexActivityRegisterResultBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot. The five public fields are all descendants of
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerButton firstPageButton;

  @NonNull
  public final RoundCornerButton regInfoButton;

  @NonNull
  public final TextView resultContentText;

  @NonNull
  public final TextView resultStateText;

  @NonNull
  public final ImageView resultImage;

  private WellebexActivityRegisterResultBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerButton firstPageButton, @NonNull RoundCornerButton regInfoButton,
      @NonNull TextView resultContentText, @NonNull TextView resultStateText,
      @NonNull ImageView resultImage) {
    this.rootView = rootView;
    this.firstPageButton = firstPageButton;
    this.regInfoButton = regInfoButton;
    this.resultContentText = resultContentText;
    this.resultStateText = resultStateText;
    this.resultImage = resultImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent, if any, only supplies layout parameters.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.wellebex_activity_register_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each lookup keeps the failing id available after the break. A tree
      // missing only resultImg passes four checks and leaves id at R.id.resultImg.
      id = R.id.firstPageBtn;
      RoundCornerButton firstPageButton = ViewBindings.findChildViewById(rootView, id);
      if (firstPageButton == null) {
        break missingId;
      }

      id = R.id.regInfoBtn;
      RoundCornerButton regInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (regInfoButton == null) {
        break missingId;
      }

      id = R.id.regResultcontentTxt;
      TextView resultContentText = ViewBindings.findChildViewById(rootView, id);
      if (resultContentText == null) {
        break missingId;
      }

      id = R.id.regResultstateTxt;
      TextView resultStateText = ViewBindings.findChildViewById(rootView, id);
      if (resultStateText == null) {
        break missingId;
      }

      id = R.id.resultImg;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the tree's root is another type.
      return new WellebexActivityRegisterResultBinding((LinearLayout) rootView, firstPageButton,
          regInfoButton, resultContentText, resultStateText, resultImage);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
