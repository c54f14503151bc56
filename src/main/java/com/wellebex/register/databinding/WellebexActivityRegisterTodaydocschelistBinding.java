/*
 * Wraps the wellebex_activity_register_todaydocschelist layout in a holder for its root and six
 * TextViews. inflate creates the tree and passes it to bind, which checks each text id in turn and
 * throws on the first absent one; otherwise it constructs the holder. The root is stored twice,
 * privately for getRoot and publicly as rootView1.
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

/**
 * Binds R.layout.wellebex_activity_register_todaydocschelist, whose root must be a RelativeLayout.
 */
public final class WellebexActivityRegisterTodaydocschelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView costTxt;

  @NonNull
  public final TextView docDeptTxt;

  @NonNull
  public final TextView docDutyTxt;

  @NonNull
  public final TextView docNameTxt;

  /**
   * Same object as the private root, exposed under its own field; it comes from casting the root,
   * not from an id lookup.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final TextView docSubjectTxt;

  @NonNull
  public final TextView regTxt;

  /**
   * Private, so only bind creates instances, after every lookup has returned non-null.
   */
  private WellebexActivityRegisterTodaydocschelistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView costTxt, @NonNull TextView docDeptTxt, @NonNull TextView docDutyTxt,
      @NonNull TextView docNameTxt, @NonNull RelativeLayout rootView1,
      @NonNull TextView docSubjectTxt, @NonNull TextView regTxt) {
    this.rootView = rootView;
    this.costTxt = costTxt;
    this.docDeptTxt = docDeptTxt;
    this.docDutyTxt = docDutyTxt;
    this.docNameTxt = docNameTxt;
    this.rootView1 = rootView1;
    this.docSubjectTxt = docSubjectTxt;
    this.regTxt = regTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterTodaydocschelistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterTodaydocschelistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // without adding it. Adding happens only through the attachToParent branch below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_activity_register_todaydocschelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterTodaydocschelistBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here to the throw with id still set to that view, so the message
    // names the first missing one in the order costTxt, docDeptTxt, docDutyTxt, docNameTxt,
    // docSubjectTxt, regTxt.
    missingId: {
      id = R.id.costTxt;
      TextView costTxt = ViewBindings.findChildViewById(rootView, id);
      if (costTxt == null) {
        break missingId;
      }

      id = R.id.docDeptTxt;
      TextView docDeptTxt = ViewBindings.findChildViewById(rootView, id);
      if (docDeptTxt == null) {
        break missingId;
      }

      id = R.id.docDutyTxt;
      TextView docDutyTxt = ViewBindings.findChildViewById(rootView, id);
      if (docDutyTxt == null) {
        break missingId;
      }

      id = R.id.docNameTxt;
      TextView docNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (docNameTxt == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing, so id is not updated. The cast throws
      // ClassCastException if the root is some other view type, and it runs before docSubjectTxt
      // is searched.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.docSubjectTxt;
      TextView docSubjectTxt = ViewBindings.findChildViewById(rootView, id);
      if (docSubjectTxt == null) {
        break missingId;
      }

      id = R.id.regTxt;
      TextView regTxt = ViewBindings.findChildViewById(rootView, id);
      if (regTxt == null) {
        break missingId;
      }

      // rootView and rootView1 refer to the same view here.
      return new WellebexActivityRegisterTodaydocschelistBinding((RelativeLayout) rootView, costTxt,
          docDeptTxt, docDutyTxt, docNameTxt, rootView1, docSubjectTxt, regTxt);
    }
    // Turns the id into its full resource name for the message, for example the regTxt entry when
    // only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
