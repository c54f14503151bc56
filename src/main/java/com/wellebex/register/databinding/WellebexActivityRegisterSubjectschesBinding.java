/*
 * Turns the wellebex_activity_register_subjectsches layout into a typed holder of its root and ten
 * named descendant views. Either inflate overload creates the view tree and hands it to bind. bind
 * looks up each id in a fixed order and builds the holder only when all ten are found; otherwise
 * it throws, naming the first id that was absent. The instance keeps no other state, so callers
 * read the public fields directly and use getRoot for the view to show.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomListView;
import com.wellebex.register.R;

/**
 * Binds the views of R.layout.wellebex_activity_register_subjectsches. The layout root must be a
 * LinearLayout, and each public field below holds the descendant with the id of the same name.
 */
public final class WellebexActivityRegisterSubjectschesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's root class so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The am, even and pm groups each come as a RelativeLayout, a CustomListView and a TextView, and
   * bind looks up all three groups the same way.
   */
  @NonNull
  public final RelativeLayout amSubschedLayout;

  @NonNull
  public final CustomListView amSubschedList;

  @NonNull
  public final TextView amSubschedTxt;

  @NonNull
  public final ScrollView docScrollView;

  @NonNull
  public final RelativeLayout evenSubschedLayout;

  @NonNull
  public final CustomListView evenSubschedList;

  @NonNull
  public final TextView evenSubschedTxt;

  @NonNull
  public final RelativeLayout pmSubschedLayout;

  @NonNull
  public final CustomListView pmSubschedList;

  @NonNull
  public final TextView pmSubschedTxt;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private WellebexActivityRegisterSubjectschesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout amSubschedLayout, @NonNull CustomListView amSubschedList,
      @NonNull TextView amSubschedTxt, @NonNull ScrollView docScrollView,
      @NonNull RelativeLayout evenSubschedLayout, @NonNull CustomListView evenSubschedList,
      @NonNull TextView evenSubschedTxt, @NonNull RelativeLayout pmSubschedLayout,
      @NonNull CustomListView pmSubschedList, @NonNull TextView pmSubschedTxt) {
    this.rootView = rootView;
    this.amSubschedLayout = amSubschedLayout;
    this.amSubschedList = amSubschedList;
    this.amSubschedTxt = amSubschedTxt;
    this.docScrollView = docScrollView;
    this.evenSubschedLayout = evenSubschedLayout;
    this.evenSubschedList = evenSubschedList;
    this.evenSubschedTxt = evenSubschedTxt;
    this.pmSubschedLayout = pmSubschedLayout;
    this.pmSubschedList = pmSubschedList;
    this.pmSubschedTxt = pmSubschedTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterSubjectschesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterSubjectschesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it;
    // attachToRoot stays false, so attaching happens below through an explicit addView.
    View root = inflater.inflate(R.layout.wellebex_activity_register_subjectsches, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterSubjectschesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return below and landing
    // on the throw. The checks run in field order, so only the first missing id is reported: if
    // amSubschedLayout is found but amSubschedList is not, id is R.id.amSubschedList when the
    // block exits.
    missingId: {
      id = R.id.amSubschedLayout;
      RelativeLayout amSubschedLayout = ViewBindings.findChildViewById(rootView, id);
      if (amSubschedLayout == null) {
        break missingId;
      }

      id = R.id.amSubschedList;
      CustomListView amSubschedList = ViewBindings.findChildViewById(rootView, id);
      if (amSubschedList == null) {
        break missingId;
      }

      id = R.id.amSubschedTxt;
      TextView amSubschedTxt = ViewBindings.findChildViewById(rootView, id);
      if (amSubschedTxt == null) {
        break missingId;
      }

      id = R.id.docScrollView;
      ScrollView docScrollView = ViewBindings.findChildViewById(rootView, id);
      if (docScrollView == null) {
        break missingId;
      }

      id = R.id.evenSubschedLayout;
      RelativeLayout evenSubschedLayout = ViewBindings.findChildViewById(rootView, id);
      if (evenSubschedLayout == null) {
        break missingId;
      }

      id = R.id.evenSubschedList;
      CustomListView evenSubschedList = ViewBindings.findChildViewById(rootView, id);
      if (evenSubschedList == null) {
        break missingId;
      }

      id = R.id.evenSubschedTxt;
      TextView evenSubschedTxt = ViewBindings.findChildViewById(rootView, id);
      if (evenSubschedTxt == null) {
        break missingId;
      }

      id = R.id.pmSubschedLayout;
      RelativeLayout pmSubschedLayout = ViewBindings.findChildViewById(rootView, id);
      if (pmSubschedLayout == null) {
        break missingId;
      }

      id = R.id.pmSubschedList;
      CustomListView pmSubschedList = ViewBindings.findChildViewById(rootView, id);
      if (pmSubschedList == null) {
        break missingId;
      }

      id = R.id.pmSubschedTxt;
      TextView pmSubschedTxt = ViewBindings.findChildViewById(rootView, id);
      if (pmSubschedTxt == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WellebexActivityRegisterSubjectschesBinding((LinearLayout) rootView,
          amSubschedLayout, amSubschedList, amSubschedTxt, docScrollView, evenSubschedLayout,
          evenSubschedList, evenSubschedTxt, pmSubschedLayout, pmSubschedList, pmSubschedTxt);
    }
    // getResourceName gives the full package:type/entry name of the id, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so every public
    // field of a returned instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
