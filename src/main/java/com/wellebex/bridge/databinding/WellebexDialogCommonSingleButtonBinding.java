/*
 * Binds the wellebex_dialog_common_single_button layout to a LinearLayout root with a title, a
 * content text and one Button. inflate creates the tree, optionally attaches it to a parent, and
 * passes it to bind. bind checks the three ids in order and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;

/**
 * Final fields set once by the private constructor, so an instance always refers to the one tree
 * that bind checked.
 */
public final class WellebexDialogCommonSingleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogContent;

  /**
   * Must be a Button. A plain TextView under this id throws ClassCastException in bind.
   */
  @NonNull
  public final Button dialogSure;

  @NonNull
  public final TextView dialogTitle;

  private WellebexDialogCommonSingleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogContent, @NonNull Button dialogSure, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogSure = dialogSure;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind was given.
    return rootView;
  }

  @NonNull
  public static WellebexDialogCommonSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogCommonSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view; parent is used only to build
    // layout params.
    View root = inflater.inflate(R.layout.wellebex_dialog_common_single_button, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogCommonSingleButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup in the order dialogContent, dialogSure, dialogTitle, so a
    // break leaves it naming the view that was not found.
    missingId: {
      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogSure;
      Button dialogSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogSure == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // All three views are present. The cast requires the layout's root element to be a
      // LinearLayout.
      return new WellebexDialogCommonSingleButtonBinding((LinearLayout) rootView, dialogContent,
          dialogSure, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking dialogTitle throws with that id's resource name after the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
