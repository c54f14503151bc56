/*
 * Binds the developing screen layout, whose LinearLayout root holds one required ImageView,
 * developingLogoIv. inflate builds the tree from R.layout.wellebex_activity_register_developing
 * and passes it to bind, which returns a holder or throws if the image is absent.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexActivityRegisterDevelopingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView developingLogoIv;

  private WellebexActivityRegisterDevelopingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView developingLogoIv) {
    this.rootView = rootView;
    this.developingLogoIv = developingLogoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterDevelopingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterDevelopingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root reaches bind. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wellebex_activity_register_developing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterDevelopingBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.developingLogoIv;
      ImageView developingLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (developingLogoIv == null) {
        break missingId;
      }

      // rootView is cast here, and getRoot's LinearLayout return type depends on it; a root of
      // another type throws ClassCastException.
      return new WellebexActivityRegisterDevelopingBinding((LinearLayout) rootView,
          developingLogoIv);
    }
    // This is reached only through the break, while id is still R.id.developingLogoIv, and the
    // resource's full name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
