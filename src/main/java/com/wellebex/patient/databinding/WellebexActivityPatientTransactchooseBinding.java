/*
 * Gives typed access to a ScrollView and two TextViews inside one inflated layout. The inflate
 * overloads create the tree and pass its root to bind. bind finds the three children by ID in
 * order, throws at the first one missing, and then casts the root to LinearLayout to build the
 * instance.
 */
package com.wellebex.patient.databinding;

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

import com.wellebex.patient.R;

/**
 * Binding for wellebex_activity_patient_transactchoose. The scroll view and both text views are
 * required, and the root must be a LinearLayout.
 */
public final class WellebexActivityPatientTransactchooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView wellebexWholeView;

  @NonNull
  public final TextView userTvFemale;

  @NonNull
  public final TextView userTvMale;

  private WellebexActivityPatientTransactchooseBinding(@NonNull LinearLayout rootView,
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
  public static WellebexActivityPatientTransactchooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityPatientTransactchooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false; the addView below attaches only when asked, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.wellebex_activity_patient_transactchoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityPatientTransactchooseBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the view that failed; for example, a layout
    // without userTvFemale passes the scroll view check, breaks on the second lookup, and the
    // message names userTvFemale.
    int id;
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

      return new WellebexActivityPatientTransactchooseBinding((LinearLayout) rootView,
          wellebexWholeView, userTvFemale, userTvMale);
    }
    // Only reached through a break; the name lookup turns the raw ID into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
