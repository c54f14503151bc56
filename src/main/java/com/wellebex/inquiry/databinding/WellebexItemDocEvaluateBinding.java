/*
 * Inflates or wraps the wellebex_item_doc_evaluate layout and exposes its rating bar and two text
 * views. Both inflate overloads funnel into bind, which looks up each child by id in a fixed order
 * and either builds the binding or throws on the first missing view.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

/**
 * Holds the three required views of wellebex_item_doc_evaluate and its RelativeLayout root.
 * Instances come only from bind, so no field is ever null.
 */
public final class WellebexItemDocEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView starContentText;

  private WellebexItemDocEvaluateBinding(@NonNull RelativeLayout rootView,
      @NonNull RatingBar ratingBar, @NonNull TextView introText,
      @NonNull TextView starContentText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.introText = introText;
    this.starContentText = starContentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemDocEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemDocEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without adding it, so the root is attached at most once, by the step below.
    View root = inflater.inflate(R.layout.wellebex_item_doc_evaluate, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemDocEvaluateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id; e.g. if
    // docEvaRTB is found but docEvaTvIntro is not, the second break leaves id as
    // R.id.docEvaTvIntro.
    missingId: {
      id = R.id.docEvaRTB;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.docEvaTvIntro;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.docEvaTvStarContent;
      TextView starContentText = ViewBindings.findChildViewById(rootView, id);
      if (starContentText == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new WellebexItemDocEvaluateBinding((RelativeLayout) rootView, ratingBar, introText,
          starContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
