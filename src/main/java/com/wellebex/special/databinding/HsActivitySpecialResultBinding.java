/*
 * Binds the hs_activity_special_result layout: a LinearLayout root with one LinearLayout child,
 * dateAnotherView, and five TextViews. Either inflate overload inflates the layout and passes the
 * result to bind, which looks up the six children by id. It returns a binding only when all six
 * are present and otherwise throws, naming the missing id. The resulting fields are final and
 * non-null, and callers read them directly.
 */
package com.wellebex.special.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.special.R;

public final class HsActivitySpecialResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout dateAnotherView;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView deptAnotherTV;

  @NonNull
  public final TextView deptTV;

  @NonNull
  public final TextView docTV;

  @NonNull
  public final TextView tipTV;

  /**
   * Private and reached only from bind, which has already null-checked every argument.
   */
  private HsActivitySpecialResultBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout dateAnotherView, @NonNull TextView dateTV,
      @NonNull TextView deptAnotherTV, @NonNull TextView deptTV, @NonNull TextView docTV,
      @NonNull TextView tipTV) {
    this.root = root;
    this.dateAnotherView = dateAnotherView;
    this.dateTV = dateTV;
    this.deptAnotherTV = deptAnotherTV;
    this.deptTV = deptTV;
    this.docTV = docTV;
    this.tipTV = tipTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsActivitySpecialResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from one and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivitySpecialResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_special_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivitySpecialResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is a single forward exit shared by all six checks. Because id is
    // reassigned before each lookup, the throw after the block reports the one that failed: dateTV
    // if dateAnotherView was found but dateTV was not.
    missingId: {
      id = R.id.dateAnotherView;
      LinearLayout dateAnotherView = ViewBindings.findChildViewById(rootView, id);
      if (dateAnotherView == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.deptAnotherTV;
      TextView deptAnotherTV = ViewBindings.findChildViewById(rootView, id);
      if (deptAnotherTV == null) {
        break missingId;
      }

      id = R.id.deptTV;
      TextView deptTV = ViewBindings.findChildViewById(rootView, id);
      if (deptTV == null) {
        break missingId;
      }

      id = R.id.docTV;
      TextView docTV = ViewBindings.findChildViewById(rootView, id);
      if (docTV == null) {
        break missingId;
      }

      id = R.id.tipTV;
      TextView tipTV = ViewBindings.findChildViewById(rootView, id);
      if (tipTV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new HsActivitySpecialResultBinding((LinearLayout) rootView, dateAnotherView, dateTV,
          deptAnotherTV, deptTV, docTV, tipTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
