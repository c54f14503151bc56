/*
 * Binds the LinearLayout from hs_include_pat_info_other and gives direct access to three
 * TextViews. inflate builds the tree and calls bind, which looks up preflightInfoTV, triageTV and
 * zsAiTV in that order. bind constructs the binding only if all three are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsIncludePatInfoOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView preflightInfoTV;

  @NonNull
  public final TextView triageTV;

  @NonNull
  public final TextView zsAiTV;

  private HsIncludePatInfoOtherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView preflightInfoTV, @NonNull TextView triageTV, @NonNull TextView zsAiTV) {
    this.rootView = rootView;
    this.preflightInfoTV = preflightInfoTV;
    this.triageTV = triageTV;
    this.zsAiTV = zsAiTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludePatInfoOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which gives a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePatInfoOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView lets the parent's layout params apply while
    // keeping attachment optional. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.hs_include_pat_info_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePatInfoOtherBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.preflightInfoTV;
      // Only descendants of rootView are searched, so a view with this id on the root itself does
      // not count.
      TextView preflightInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (preflightInfoTV == null) {
        break missingId;
      }

      id = R.id.triageTV;
      TextView triageTV = ViewBindings.findChildViewById(rootView, id);
      if (triageTV == null) {
        break missingId;
      }

      id = R.id.zsAiTV;
      TextView zsAiTV = ViewBindings.findChildViewById(rootView, id);
      if (zsAiTV == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups, so a root of another type throws
      // ClassCastException here.
      return new HsIncludePatInfoOtherBinding((LinearLayout) rootView, preflightInfoTV, triageTV,
          zsAiTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
