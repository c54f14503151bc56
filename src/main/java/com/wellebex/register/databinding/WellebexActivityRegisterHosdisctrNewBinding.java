/*
 * Turns the inflated register layout into a typed holder of fifteen views, in three sets of five
 * whose field names begin with east, international and west, each set holding one RelativeLayout,
 * two TextViews and two ImageViews. Both inflate overloads end in bind, and a caller with an
 * already inflated root can call bind directly. bind looks each view up by id in a fixed order and
 * either builds the holder or throws, naming the first id it could not find. The holder keeps no
 * state beyond these final references.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

/**
 * Holds direct references to the views of R.layout.wellebex_activity_register_hosdisctr_new, so
 * callers skip repeated findViewById lookups. Every field is final and non-null because bind
 * either finds all fifteen views or throws.
 */
public final class WellebexActivityRegisterHosdisctrNewBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; bind casts the root it is given to
   * LinearLayout, so the layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView eastHosdistChooseIV;

  @NonNull
  public final TextView eastHosdistEnTV;

  @NonNull
  public final ImageView eastHosdistIV;

  @NonNull
  public final RelativeLayout eastHosdistLL;

  @NonNull
  public final TextView eastHosdistTV;

  @NonNull
  public final ImageView internationalHosdistChooseIV;

  @NonNull
  public final TextView internationalHosdistEnTV;

  @NonNull
  public final ImageView internationalHosdistIV;

  @NonNull
  public final RelativeLayout internationalHosdistLL;

  @NonNull
  public final TextView internationalHosdistTV;

  @NonNull
  public final ImageView westHosdistChooseIV;

  @NonNull
  public final TextView westHosdistEnTV;

  @NonNull
  public final ImageView westHosdistIV;

  @NonNull
  public final RelativeLayout westHosdistLL;

  @NonNull
  public final TextView westHosdistTV;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores the references without checking them again.
   */
  private WellebexActivityRegisterHosdisctrNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView eastHosdistChooseIV, @NonNull TextView eastHosdistEnTV,
      @NonNull ImageView eastHosdistIV, @NonNull RelativeLayout eastHosdistLL,
      @NonNull TextView eastHosdistTV, @NonNull ImageView internationalHosdistChooseIV,
      @NonNull TextView internationalHosdistEnTV, @NonNull ImageView internationalHosdistIV,
      @NonNull RelativeLayout internationalHosdistLL, @NonNull TextView internationalHosdistTV,
      @NonNull ImageView westHosdistChooseIV, @NonNull TextView westHosdistEnTV,
      @NonNull ImageView westHosdistIV, @NonNull RelativeLayout westHosdistLL,
      @NonNull TextView westHosdistTV) {
    this.rootView = rootView;
    this.eastHosdistChooseIV = eastHosdistChooseIV;
    this.eastHosdistEnTV = eastHosdistEnTV;
    this.eastHosdistIV = eastHosdistIV;
    this.eastHosdistLL = eastHosdistLL;
    this.eastHosdistTV = eastHosdistTV;
    this.internationalHosdistChooseIV = internationalHosdistChooseIV;
    this.internationalHosdistEnTV = internationalHosdistEnTV;
    this.internationalHosdistIV = internationalHosdistIV;
    this.internationalHosdistLL = internationalHosdistLL;
    this.internationalHosdistTV = internationalHosdistTV;
    this.westHosdistChooseIV = westHosdistChooseIV;
    this.westHosdistEnTV = westHosdistEnTV;
    this.westHosdistIV = westHosdistIV;
    this.westHosdistLL = westHosdistLL;
    this.westHosdistTV = westHosdistTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterHosdisctrNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterHosdisctrNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent is used only to build the root's
    // layout parameters; with true, inflate would return the parent instead of the layout's own
    // view.
    View root = inflater.inflate(R.layout.wellebex_activity_register_hosdisctr_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterHosdisctrNewBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it still holds the id that failed and the throw
    // below can name it.
    int id;
    // A failed lookup breaks out of this labelled block to the throw; only a full pass reaches the
    // return inside it. Lookups stop at the first miss, so only that id is reported even when
    // several are absent.
    missingId: {
      id = R.id.eastHosdistChooseIV;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id; the cast to the local's type means a view of another class under this id fails
      // with ClassCastException instead.
      ImageView eastHosdistChooseIV = ViewBindings.findChildViewById(rootView, id);
      if (eastHosdistChooseIV == null) {
        break missingId;
      }

      id = R.id.eastHosdistEnTV;
      TextView eastHosdistEnTV = ViewBindings.findChildViewById(rootView, id);
      if (eastHosdistEnTV == null) {
        break missingId;
      }

      id = R.id.eastHosdistIV;
      ImageView eastHosdistIV = ViewBindings.findChildViewById(rootView, id);
      if (eastHosdistIV == null) {
        break missingId;
      }

      id = R.id.eastHosdistLL;
      RelativeLayout eastHosdistLL = ViewBindings.findChildViewById(rootView, id);
      if (eastHosdistLL == null) {
        break missingId;
      }

      id = R.id.eastHosdistTV;
      TextView eastHosdistTV = ViewBindings.findChildViewById(rootView, id);
      if (eastHosdistTV == null) {
        break missingId;
      }

      id = R.id.internationalHosdistChooseIV;
      ImageView internationalHosdistChooseIV = ViewBindings.findChildViewById(rootView, id);
      if (internationalHosdistChooseIV == null) {
        break missingId;
      }

      id = R.id.internationalHosdistEnTV;
      TextView internationalHosdistEnTV = ViewBindings.findChildViewById(rootView, id);
      if (internationalHosdistEnTV == null) {
        break missingId;
      }

      id = R.id.internationalHosdistIV;
      ImageView internationalHosdistIV = ViewBindings.findChildViewById(rootView, id);
      if (internationalHosdistIV == null) {
        break missingId;
      }

      id = R.id.internationalHosdistLL;
      RelativeLayout internationalHosdistLL = ViewBindings.findChildViewById(rootView, id);
      if (internationalHosdistLL == null) {
        break missingId;
      }

      id = R.id.internationalHosdistTV;
      TextView internationalHosdistTV = ViewBindings.findChildViewById(rootView, id);
      if (internationalHosdistTV == null) {
        break missingId;
      }

      id = R.id.westHosdistChooseIV;
      ImageView westHosdistChooseIV = ViewBindings.findChildViewById(rootView, id);
      if (westHosdistChooseIV == null) {
        break missingId;
      }

      id = R.id.westHosdistEnTV;
      TextView westHosdistEnTV = ViewBindings.findChildViewById(rootView, id);
      if (westHosdistEnTV == null) {
        break missingId;
      }

      id = R.id.westHosdistIV;
      ImageView westHosdistIV = ViewBindings.findChildViewById(rootView, id);
      if (westHosdistIV == null) {
        break missingId;
      }

      id = R.id.westHosdistLL;
      RelativeLayout westHosdistLL = ViewBindings.findChildViewById(rootView, id);
      if (westHosdistLL == null) {
        break missingId;
      }

      id = R.id.westHosdistTV;
      TextView westHosdistTV = ViewBindings.findChildViewById(rootView, id);
      if (westHosdistTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new WellebexActivityRegisterHosdisctrNewBinding((LinearLayout) rootView,
          eastHosdistChooseIV, eastHosdistEnTV, eastHosdistIV, eastHosdistLL, eastHosdistTV,
          internationalHosdistChooseIV, internationalHosdistEnTV, internationalHosdistIV,
          internationalHosdistLL, internationalHosdistTV, westHosdistChooseIV, westHosdistEnTV,
          westHosdistIV, westHosdistLL, westHosdistTV);
    }
    // Example: if eastHosdistChooseIV and eastHosdistEnTV are found but eastHosdistIV is not, id
    // is R.id.eastHosdistIV here and the message ends in a name of the form
    // package:id/eastHosdistIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
