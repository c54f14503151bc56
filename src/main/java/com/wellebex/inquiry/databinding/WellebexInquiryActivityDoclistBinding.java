/*
 * Gives typed access to the doclist layout, whose only bound child is the container looked up from
 * R.id.onlineDoclistContainer. The inflate methods build the tree from
 * R.layout.wellebex_inquiry_activity_doclist and pass its root to bind. bind throws
 * NullPointerException with the ID's name if that container is absent.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class WellebexInquiryActivityDoclistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout doclistContainer;

  private WellebexInquiryActivityDoclistBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout doclistContainer) {
    this.rootView = rootView;
    this.doclistContainer = doclistContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryActivityDoclistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityDoclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_doclist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityDoclistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Note that the field name doclistContainer differs from this ID.
      id = R.id.onlineDoclistContainer;
      FrameLayout doclistContainer = ViewBindings.findChildViewById(rootView, id);
      if (doclistContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WellebexInquiryActivityDoclistBinding((LinearLayout) rootView, doclistContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
