/*
 * Wraps the inflated hs_hp_ai_button layout, a DragLayout root holding a ClickImageView, in typed
 * fields. Both inflate overloads end in bind, which looks up the child view by id and either
 * returns the binding or throws an exception carrying the resource name of the missing id.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.homepage.view.ClickImageView;
import com.wellebex.homepage.view.DragLayout;

public final class HsHpAiButtonBinding implements ViewBinding {
  @NonNull
  private final DragLayout root;

  @NonNull
  public final ClickImageView aiButton;

  /**
   * This is the same object as root, because bind casts the root view itself instead of searching
   * for it, so this field and getRoot always return one instance.
   */
  @NonNull
  public final DragLayout dragLayout;

  private HsHpAiButtonBinding(@NonNull DragLayout root, @NonNull ClickImageView aiButton,
      @NonNull DragLayout dragLayout) {
    this.root = root;
    this.aiButton = aiButton;
    this.dragLayout = dragLayout;
  }

  @Override
  @NonNull
  public DragLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsHpAiButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpAiButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the parent supply layout params, and attaching
    // happens separately below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.hs_hp_ai_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpAiButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aiButton;
      ClickImageView aiButton = ViewBindings.findChildViewById(rootView, id);
      if (aiButton == null) {
        break missingId;
      }

      DragLayout dragLayout = (DragLayout) rootView;

      return new HsHpAiButtonBinding((DragLayout) rootView, aiButton, dragLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
