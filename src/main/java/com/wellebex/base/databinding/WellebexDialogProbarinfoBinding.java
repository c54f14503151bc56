/*
 * Binds the views of R.layout.wellebex_dialog_probarinfo: a CardView root, a
 * ProgressBarCircularIndeterminate view and a hint TextView. inflate builds the tree, attaches it
 * to a parent only on request, and then calls bind. bind finds both children by id in a fixed
 * order. A missing child ends binding with a NullPointerException that names its resource.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;
import com.wellebex.ui.materialdesign.views.ProgressBarCircularIndeterminate;

/**
 * Holds the views of R.layout.wellebex_dialog_probarinfo. Both child views are required.
 */
public final class WellebexDialogProbarinfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBarCircularIndeterminate wellebexProBar;

  @NonNull
  public final TextView wellebexTvHint;

  private WellebexDialogProbarinfoBinding(@NonNull CardView rootView,
      @NonNull ProgressBarCircularIndeterminate wellebexProBar, @NonNull TextView wellebexTvHint) {
    this.rootView = rootView;
    this.wellebexProBar = wellebexProBar;
    this.wellebexTvHint = wellebexTvHint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexDialogProbarinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogProbarinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root is returned; the attachment is done explicitly
    // below when requested.
    View root = inflater.inflate(R.layout.wellebex_dialog_probarinfo, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogProbarinfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the exception names the missing view.
    // wellebexProBar is checked before wellebexTvHint.
    missingId: {
      id = R.id.wellebexProBar;
      // The result is typed as ProgressBarCircularIndeterminate, so a view of an incompatible
      // class under this id throws ClassCastException instead of returning null.
      ProgressBarCircularIndeterminate wellebexProBar = ViewBindings.findChildViewById(rootView, id);
      if (wellebexProBar == null) {
        break missingId;
      }

      id = R.id.wellebexTvHint;
      TextView wellebexTvHint = ViewBindings.findChildViewById(rootView, id);
      if (wellebexTvHint == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout root is another type.
      return new WellebexDialogProbarinfoBinding((CardView) rootView, wellebexProBar, wellebexTvHint);
    }
    // Only reached after a break, with id set to wellebexProBar or wellebexTvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
