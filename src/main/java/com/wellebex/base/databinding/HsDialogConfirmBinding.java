/*
 * Binds the confirm dialog layout, rooted in a LinearLayout, to seven typed child fields: a title,
 * scrollable content and two AppCompatTextView buttons with their containers. Callers inflate
 * through either overload or pass an existing root to bind. Every path yields a fully populated
 * binding or an exception naming the first absent child.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;

/**
 * Fields are final and set once in the constructor, so a binding stays tied to the view tree it
 * was built from.
 */
public final class HsDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ScrollView defaultContentView;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final TextView titleTV;

  private HsDialogConfirmBinding(@NonNull LinearLayout root, @NonNull LinearLayout bottomBtnLayout,
      @NonNull AppCompatTextView cancelButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView contentTV, @NonNull ScrollView defaultContentView,
      @NonNull AppCompatTextView okButton, @NonNull TextView titleTV) {
    this.root = root;
    this.bottomBtnLayout = bottomBtnLayout;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.contentTV = contentTV;
    this.defaultContentView = defaultContentView;
    this.okButton = okButton;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped rather than turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value; attaching happens on the
    // next lines if asked.
    View root = inflater.inflate(R.layout.hs_dialog_confirm, parent, false);
    // parent is Nullable in the signature but must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any missing child jumps past the return to the exception code, carrying the id of that child
    // in id.
    missingId: {
      id = R.id.bottomBtnLayout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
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
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.defaultContentView;
      ScrollView defaultContentView = ViewBindings.findChildViewById(rootView, id);
      if (defaultContentView == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeed; the root cast fails if rootView is not a
      // LinearLayout.
      return new HsDialogConfirmBinding((LinearLayout) rootView, bottomBtnLayout, cancelButton,
          contentLayout, contentTV, defaultContentView, okButton, titleTV);
    }
    // getResourceName gives the full name of the id, so the message points at the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
