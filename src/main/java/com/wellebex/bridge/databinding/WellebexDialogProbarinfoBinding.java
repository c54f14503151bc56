/*
 * Binds a dialog layout rooted at a CardView that holds an indeterminate circular progress bar and
 * a hint TextView. inflate creates the tree and passes it to bind, which finds both children by
 * id. If either child is missing, bind throws with the name of the first one absent.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;
import com.wellebex.ui.materialdesign.views.ProgressBarCircularIndeterminate;

public final class WellebexDialogProbarinfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  /**
   * The progress bar comes before the hint text here, the reverse of the field order, and bind
   * passes its arguments in this same order.
   */
  private WellebexDialogProbarinfoBinding(@NonNull CardView rootView,
      @NonNull ProgressBarCircularIndeterminate progressBar,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexDialogProbarinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogProbarinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets layout params here; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wellebex_dialog_probarinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogProbarinfoBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is looked up first, so if both views are missing the error names
    // wellebexProBar.
    missingId: {
      id = R.id.wellebexProBar;
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wellebexTvHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new WellebexDialogProbarinfoBinding((CardView) rootView, progressBar, hintText);
    }
    // When only wellebexTvHint is missing, the progress bar lookup succeeds and the message ends
    // with the resource name of wellebexTvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
