/*
 * Gives typed access to the doctor list spinner layout: a LinearLayout root and two SelectSpinner
 * children. inflate inflates the layout and passes the root to bind. bind casts the root once for
 * container and then looks up docSpnScreen and docSpnsect in that order. If either is missing,
 * bind throws with its resource name instead of returning a binding.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.inquiry.view.SelectSpinner;

/**
 * Bindings for wellebex_inquiry_include_doclist_spinner. container is the root view itself, so
 * container and getRoot() return the same object.
 */
public final class WellebexInquiryIncludeDoclistSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SelectSpinner docSpnScreen;

  @NonNull
  public final SelectSpinner docSpnsect;

  private WellebexInquiryIncludeDoclistSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull SelectSpinner docSpnScreen,
      @NonNull SelectSpinner docSpnsect) {
    this.rootView = rootView;
    this.container = container;
    this.docSpnScreen = docSpnScreen;
    this.docSpnsect = docSpnsect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryIncludeDoclistSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryIncludeDoclistSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which is what bind needs;
    // parent is used only for layout parameters unless attachToParent triggers addView.
    View root = inflater.inflate(R.layout.wellebex_inquiry_include_doclist_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryIncludeDoclistSpinnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // container comes from casting the root, not from a lookup, so it cannot be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here before either
      // spinner is searched for.
      LinearLayout container = (LinearLayout) rootView;

      // docSpnScreen is looked up first; if both spinners are missing, the message names
      // docSpnScreen.
      id = R.id.docSpnScreen;
      SelectSpinner docSpnScreen = ViewBindings.findChildViewById(rootView, id);
      if (docSpnScreen == null) {
        break missingId;
      }

      // The found view is cast to SelectSpinner on assignment, so a view of another class with
      // this id throws ClassCastException rather than breaking out.
      id = R.id.docSpnsect;
      SelectSpinner docSpnsect = ViewBindings.findChildViewById(rootView, id);
      if (docSpnsect == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new WellebexInquiryIncludeDoclistSpinnerBinding((LinearLayout) rootView, container,
          docSpnScreen, docSpnsect);
    }
    // Only the two spinner ids can reach this point, because the container step never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
