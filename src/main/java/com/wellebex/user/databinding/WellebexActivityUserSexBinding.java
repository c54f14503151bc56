/*
 * Gives typed access to the sex selection layout: a ScrollView and two TextViews under a
 * LinearLayout root. Both inflate overloads end in bind, which checks the three ids in order and
 * throws for the first one that is absent.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.user.R;

/**
 * Holds the views of wellebex_activity_user_sex. bind either fills all three fields or throws.
 */
public final class WellebexActivityUserSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView wellebexWholeView;

  @NonNull
  public final TextView userTvFemale;

  @NonNull
  public final TextView userTvMale;

  private WellebexActivityUserSexBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView wellebexWholeView, @NonNull TextView userTvFemale,
      @NonNull TextView userTvMale) {
    this.rootView = rootView;
    this.wellebexWholeView = wellebexWholeView;
    this.userTvFemale = userTvFemale;
    this.userTvMale = userTvMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and addView attaches the root
    // afterwards when asked.
    View root = inflater.inflate(R.layout.wellebex_activity_user_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserSexBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every null lookup breaks out to the error path below instead of returning
    // null, and any views found earlier are dropped.
    missingId: {
      id = R.id.wellebexWholeView;
      ScrollView wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      id = R.id.userTvFemale;
      TextView userTvFemale = ViewBindings.findChildViewById(rootView, id);
      if (userTvFemale == null) {
        break missingId;
      }

      id = R.id.userTvMale;
      TextView userTvMale = ViewBindings.findChildViewById(rootView, id);
      if (userTvMale == null) {
        break missingId;
      }

      return new WellebexActivityUserSexBinding((LinearLayout) rootView, wellebexWholeView,
          userTvFemale, userTvMale);
    }
    // Turns the numeric id into its resource name, so the message shows the layout id rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
