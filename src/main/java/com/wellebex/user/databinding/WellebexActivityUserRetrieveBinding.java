/*
 * Holds the ScrimInsetsFrameLayout root of one layout and its required contentFrame. inflate
 * builds the view and delegates to bind. bind performs the one lookup and either constructs the
 * binding or throws, naming userForgetPswFlContent.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.ui.layout.ScrimInsetsFrameLayout;
import com.wellebex.user.R;

/**
 * Binding for wellebex_activity_user_retrieve: a ScrimInsetsFrameLayout root with the required
 * contentFrame.
 */
public final class WellebexActivityUserRetrieveBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private WellebexActivityUserRetrieveBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserRetrieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserRetrieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned with params from parent.
    View root = inflater.inflate(R.layout.wellebex_activity_user_retrieve, parent, false);
    // Calls addView on parent directly, so parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserRetrieveBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A missing userForgetPswFlContent breaks out with id set, and the code after the block
    // throws.
    missingId: {
      id = R.id.userForgetPswFlContent;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ScrimInsetsFrameLayout.
      return new WellebexActivityUserRetrieveBinding((ScrimInsetsFrameLayout) rootView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
