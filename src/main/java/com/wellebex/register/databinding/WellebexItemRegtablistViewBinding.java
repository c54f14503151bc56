/*
 * Binds the register tab list item, a RelativeLayout root with one tab name text. Both inflate
 * overloads finish in bind, which fails with an exception naming the id when that text is absent.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexItemRegtablistViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabNameTxt;

  private WellebexItemRegtablistViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tabNameTxt) {
    this.rootView = rootView;
    this.tabNameTxt = tabNameTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemRegtablistViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemRegtablistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent is passed for layout params, and any
    // attachment happens by hand below.
    View root = inflater.inflate(R.layout.wellebex_item_regtablist_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemRegtablistViewBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tabNameTxt;
      // tabNameTxt is the only required child, so this is the only lookup that can end the block
      // early.
      TextView tabNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (tabNameTxt == null) {
        break missingId;
      }

      // A root other than RelativeLayout throws ClassCastException at this cast.
      return new WellebexItemRegtablistViewBinding((RelativeLayout) rootView, tabNameTxt);
    }
    // Only one lookup can break out, so on this path id is always R.id.tabNameTxt and the message
    // always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
