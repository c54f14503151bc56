/*
 * Binds a layout rooted at a ScrimInsetsFrameLayout to a ScrollView, a CustomEditText input and a
 * TextView label. inflate builds the tree, and bind looks up the three children in that order. The
 * binding exists only once all three are found, and its fields never change after that.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.layout.ScrimInsetsFrameLayout;
import com.wellebex.user.R;

public final class WellebexActivityUserModifyBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final ScrollView wholeView;

  @NonNull
  public final CustomEditText inputText;

  @NonNull
  public final TextView labelText;

  private WellebexActivityUserModifyBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull ScrollView wholeView, @NonNull CustomEditText inputText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.wholeView = wholeView;
    this.inputText = inputText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_activity_user_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserModifyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.wellebexWholeView;
      ScrollView wholeView = ViewBindings.findChildViewById(rootView, id);
      if (wholeView == null) {
        break missingId;
      }

      id = R.id.userTvInput;
      // The field is typed CustomEditText and the assignment casts the generic result, so the view
      // under this ID must be one; otherwise a ClassCastException is thrown instead of the
      // missing-ID message.
      CustomEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.userTvLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // All three children exist at this point; the only remaining failure is the root cast, if
      // the root is not a ScrimInsetsFrameLayout.
      return new WellebexActivityUserModifyBinding((ScrimInsetsFrameLayout) rootView, wholeView,
          inputText, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
