/*
 * View binding for a layout whose LinearLayout root holds one required FrameLayout. Both inflate
 * overloads inflate without attaching, add the root to the parent when asked, then call bind. bind
 * looks up the required child and builds the binding.
 */
package com.wellebex.medical.insurance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.medical.insurance.R;

public final class HsMedinsActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFL;

  private HsMedinsActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainFL) {
    this.rootView = rootView;
    this.mainFL = mainFL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsMedinsActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsMedinsActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind casts to
    // LinearLayout; attaching happens separately below.
    View root = inflater.inflate(R.layout.hs_medins_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsMedinsActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block with id still holding the missing view's ID,
    // so the exception names it by resource name.
    missingId: {
      id = R.id.mainFL;
      FrameLayout mainFL = ViewBindings.findChildViewById(rootView, id);
      if (mainFL == null) {
        break missingId;
      }

      return new HsMedinsActivityMainBinding((LinearLayout) rootView, mainFL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
