/*
 * A view binding for the hs_activity_houbu_confirm layout. It inflates or accepts the root view
 * and then finds twelve required children by id: date, doctor, hospital, section, phone and tip
 * texts, the patient views and the confirm button. The children are exposed as final fields, and
 * bind refuses to build the object unless every one of them is present. Callers use either inflate
 * overload, or bind on a view they already inflated from this layout, and then reach the children
 * through the fields and the root through getRoot.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.register.R;

/**
 * Field names differ from the layout ids; for example, confirmButton is found under
 * houbuConfirmBtn and dateTimeText under dateTimeTV.
 */
public final class HsActivityHoubuConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView docNameText;

  @NonNull
  public final TextView hosNameText;

  @NonNull
  public final RoundCornerButton confirmButton;

  @NonNull
  public final TextView patEmptyText;

  @NonNull
  public final LinearLayout patInfoLayout;

  @NonNull
  public final TextView patNameText;

  @NonNull
  public final RelativeLayout patSelectLayout;

  @NonNull
  public final TextView phoneNoText;

  @NonNull
  public final TextView sectNameText;

  @NonNull
  public final TextView tipContentText;

  @NonNull
  public final LinearLayout tipLayout;

  private HsActivityHoubuConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTimeText, @NonNull TextView docNameText,
      @NonNull TextView hosNameText, @NonNull RoundCornerButton confirmButton,
      @NonNull TextView patEmptyText, @NonNull LinearLayout patInfoLayout,
      @NonNull TextView patNameText, @NonNull RelativeLayout patSelectLayout,
      @NonNull TextView phoneNoText, @NonNull TextView sectNameText,
      @NonNull TextView tipContentText, @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.dateTimeText = dateTimeText;
    this.docNameText = docNameText;
    this.hosNameText = hosNameText;
    this.confirmButton = confirmButton;
    this.patEmptyText = patEmptyText;
    this.patInfoLayout = patInfoLayout;
    this.patNameText = patNameText;
    this.patSelectLayout = patSelectLayout;
    this.phoneNoText = phoneNoText;
    this.sectNameText = sectNameText;
    this.tipContentText = tipContentText;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityHoubuConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds getRoot to its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityHoubuConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done here with addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hs_activity_houbu_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order. The first one not found leaves its id in id and breaks
   * out of the block to the exception below; a root that is not a LinearLayout fails at the cast.
   */
  @NonNull
  public static HsActivityHoubuConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to the same error path, with id already
    // holding the missing resource id.
    missingId: {
      id = R.id.dateTimeTV;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.docNameTV;
      TextView docNameText = ViewBindings.findChildViewById(rootView, id);
      if (docNameText == null) {
        break missingId;
      }

      id = R.id.hosNameTV;
      TextView hosNameText = ViewBindings.findChildViewById(rootView, id);
      if (hosNameText == null) {
        break missingId;
      }

      id = R.id.houbuConfirmBtn;
      RoundCornerButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.patEmptyTV;
      TextView patEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (patEmptyText == null) {
        break missingId;
      }

      id = R.id.patInfoLL;
      LinearLayout patInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (patInfoLayout == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameText = ViewBindings.findChildViewById(rootView, id);
      if (patNameText == null) {
        break missingId;
      }

      id = R.id.patSelectRL;
      RelativeLayout patSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (patSelectLayout == null) {
        break missingId;
      }

      id = R.id.phoneNoTV;
      TextView phoneNoText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoText == null) {
        break missingId;
      }

      id = R.id.sectNameTV;
      TextView sectNameText = ViewBindings.findChildViewById(rootView, id);
      if (sectNameText == null) {
        break missingId;
      }

      id = R.id.tipContentTV;
      TextView tipContentText = ViewBindings.findChildViewById(rootView, id);
      if (tipContentText == null) {
        break missingId;
      }

      id = R.id.tipLL;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root is cast to LinearLayout to match
      // the getRoot type.
      return new HsActivityHoubuConfirmBinding((LinearLayout) rootView, dateTimeText, docNameText,
          hosNameText, confirmButton, patEmptyText, patInfoLayout, patNameText, patSelectLayout,
          phoneNoText, sectNameText, tipContentText, tipLayout);
    }
    // Turns the numeric id into its resource name so the error message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
