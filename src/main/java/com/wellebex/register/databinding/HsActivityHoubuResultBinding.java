/*
 * A view binding for the hs_activity_houbu_result layout. It exposes eight required children of
 * the root LinearLayout: the two button texts, the result icon and tip text, and the tip content
 * and description views with their layouts. The inflate overloads inflate the layout and hand the
 * view to bind, which finds each child by id and throws if any is absent. Callers then reach the
 * children through the fields and the root through getRoot.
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

import com.wellebex.register.R;

public final class HsActivityHoubuResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOneText;

  @NonNull
  public final TextView btnTwoText;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultTipText;

  @NonNull
  public final TextView tipContentText;

  @NonNull
  public final LinearLayout tipDesLayout;

  @NonNull
  public final TextView tipDesText;

  @NonNull
  public final LinearLayout tipsLayout;

  private HsActivityHoubuResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOneText, @NonNull TextView btnTwoText, @NonNull ImageView resultIcon,
      @NonNull TextView resultTipText, @NonNull TextView tipContentText,
      @NonNull LinearLayout tipDesLayout, @NonNull TextView tipDesText,
      @NonNull LinearLayout tipsLayout) {
    this.rootView = rootView;
    this.btnOneText = btnOneText;
    this.btnTwoText = btnTwoText;
    this.resultIcon = resultIcon;
    this.resultTipText = resultTipText;
    this.tipContentText = tipContentText;
    this.tipDesLayout = tipDesLayout;
    this.tipDesText = tipDesText;
    this.tipsLayout = tipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityHoubuResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityHoubuResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached with addView rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_activity_houbu_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so the exception after the labeled block can name
   * whichever of the eight views was missing first.
   */
  @NonNull
  public static HsActivityHoubuResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The field names end in Text while the layout ids end in TV, for example btnOneText is
      // found under btnOneTV.
      id = R.id.btnOneTV;
      TextView btnOneText = ViewBindings.findChildViewById(rootView, id);
      if (btnOneText == null) {
        break missingId;
      }

      id = R.id.btnTwoTV;
      TextView btnTwoText = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoText == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.resultTipTV;
      TextView resultTipText = ViewBindings.findChildViewById(rootView, id);
      if (resultTipText == null) {
        break missingId;
      }

      id = R.id.tipContentTV;
      TextView tipContentText = ViewBindings.findChildViewById(rootView, id);
      if (tipContentText == null) {
        break missingId;
      }

      id = R.id.tipDesLL;
      LinearLayout tipDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipDesLayout == null) {
        break missingId;
      }

      id = R.id.tipDesTV;
      TextView tipDesText = ViewBindings.findChildViewById(rootView, id);
      if (tipDesText == null) {
        break missingId;
      }

      id = R.id.tipsLL;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type fails here even when all children
      // were found.
      return new HsActivityHoubuResultBinding((LinearLayout) rootView, btnOneText, btnTwoText,
          resultIcon, resultTipText, tipContentText, tipDesLayout, tipDesText, tipsLayout);
    }
    // The resource name is resolved only on this failure path, not while binding succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
