/*
 * Binds the hs_item_special_record layout, whose root is a ConstraintLayout rather than the
 * LinearLayout used by the other layouts here, and which holds a RelativeLayout contentView and
 * six TextViews. Both inflate overloads inflate the layout and then call bind. bind resolves the
 * seven children by id and throws naming the first one missing, so a binding is constructed only
 * when all seven are found. The views are exposed as public final fields, and the binding has no
 * further state.
 */
package com.wellebex.special.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.special.R;

public final class HsItemSpecialRecordBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView dateOneTV;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView dateTwoTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView phoneTV;

  @NonNull
  public final TextView statusTV;

  private HsItemSpecialRecordBinding(@NonNull ConstraintLayout root,
      @NonNull RelativeLayout contentView, @NonNull TextView dateOneTV, @NonNull TextView dateTV,
      @NonNull TextView dateTwoTV, @NonNull TextView nameTV, @NonNull TextView phoneTV,
      @NonNull TextView statusTV) {
    this.root = root;
    this.contentView = contentView;
    this.dateOneTV = dateOneTV;
    this.dateTV = dateTV;
    this.dateTwoTV = dateTwoTV;
    this.nameTV = nameTV;
    this.phoneTV = phoneTV;
    this.statusTV = statusTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsItemSpecialRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemSpecialRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams built from parent's type
    // without adding it; attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.hs_item_special_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemSpecialRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are seven lookups, each preceded by an id assignment, so a null result breaks out with
    // id naming that view. If contentView is absent, nothing else is checked and the message names
    // contentView.
    missingId: {
      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dateOneTV;
      TextView dateOneTV = ViewBindings.findChildViewById(rootView, id);
      if (dateOneTV == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.dateTwoTV;
      TextView dateTwoTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTwoTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout whose root is any other class throws
      // ClassCastException here.
      return new HsItemSpecialRecordBinding((ConstraintLayout) rootView, contentView, dateOneTV,
          dateTV, dateTwoTV, nameTV, phoneTV, statusTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
