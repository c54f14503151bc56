/*
 * Binds the grid section layout, a LinearLayout root holding a text view, a LinearLayout and a
 * grid with headers and footers, to typed fields. The inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and pass the root to bind, which looks up
 * each child id in turn and fails on the first one that is absent.
 */
package com.wellebex.department.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.department.R;
import com.wellebex.ui.loadmore.GridViewWithHeaderAndFooter;

public final class HsDepartmentActivityGridsectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goMoreTV;

  @NonNull
  public final LinearLayout goMoreView;

  @NonNull
  public final GridViewWithHeaderAndFooter regGridSectView;

  private HsDepartmentActivityGridsectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goMoreTV, @NonNull LinearLayout goMoreView,
      @NonNull GridViewWithHeaderAndFooter regGridSectView) {
    this.rootView = rootView;
    this.goMoreTV = goMoreTV;
    this.goMoreView = goMoreView;
    this.regGridSectView = regGridSectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDepartmentActivityGridsectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDepartmentActivityGridsectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand so bind always receives the layout's own root;
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.hs_department_activity_gridsection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDepartmentActivityGridsectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so breaking out reports exactly which child was absent.
    missingId: {
      id = R.id.goMoreTV;
      TextView goMoreTV = ViewBindings.findChildViewById(rootView, id);
      if (goMoreTV == null) {
        break missingId;
      }

      id = R.id.goMoreView;
      LinearLayout goMoreView = ViewBindings.findChildViewById(rootView, id);
      if (goMoreView == null) {
        break missingId;
      }

      id = R.id.regGridSectView;
      GridViewWithHeaderAndFooter regGridSectView = ViewBindings.findChildViewById(rootView, id);
      if (regGridSectView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new HsDepartmentActivityGridsectionBinding((LinearLayout) rootView, goMoreTV,
          goMoreView, regGridSectView);
    }
    // Turns the id of the first missing child into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
