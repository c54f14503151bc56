/*
 * Binds the docsches list item layout, whose RelativeLayout root holds four required TextViews.
 * inflate builds the row from R.layout.wellebex_activity_register_docsches_listitem, and bind
 * looks up the children and returns them in one holder. The root also serves as itemLayout, so the
 * binding exposes the same view through both getRoot and that field.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexActivityRegisterDocschesListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deptNameTxt;

  @NonNull
  public final TextView docNameTxt;

  /**
   * This is the same object as rootView, because bind assigns the root itself here.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView regBtn;

  @NonNull
  public final TextView subjectNameTxt;

  private WellebexActivityRegisterDocschesListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deptNameTxt, @NonNull TextView docNameTxt,
      @NonNull RelativeLayout itemLayout, @NonNull TextView regBtn,
      @NonNull TextView subjectNameTxt) {
    this.rootView = rootView;
    this.deptNameTxt = deptNameTxt;
    this.docNameTxt = docNameTxt;
    this.itemLayout = itemLayout;
    this.regBtn = regBtn;
    this.subjectNameTxt = subjectNameTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterDocschesListitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterDocschesListitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the row's root, and passing parent lets the
    // inflater build layout params for the row. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.wellebex_activity_register_docsches_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterDocschesListitemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.deptNameTxt;
      TextView deptNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (deptNameTxt == null) {
        break missingId;
      }

      id = R.id.docNameTxt;
      TextView docNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (docNameTxt == null) {
        break missingId;
      }

      // itemLayout is the root itself, so it is cast rather than searched.
      // ViewBindings.findChildViewById looks only among the root's children and would not return
      // the root.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.regBtn;
      TextView regBtn = ViewBindings.findChildViewById(rootView, id);
      if (regBtn == null) {
        break missingId;
      }

      id = R.id.subjectNameTxt;
      TextView subjectNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTxt == null) {
        break missingId;
      }

      return new WellebexActivityRegisterDocschesListitemBinding((RelativeLayout) rootView,
          deptNameTxt, docNameTxt, itemLayout, regBtn, subjectNameTxt);
    }
    // Example: if deptNameTxt and docNameTxt are found but regBtn is absent, id holds R.id.regBtn
    // at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
