/*
 * Maps R.layout.wellebex_activity_register_hosdistrictlist onto typed fields: thirteen
 * RelativeLayouts, four TextViews, one LinearLayout and one FixedListView from the homepage
 * package, under a LinearLayout root. Control runs from either inflate overload into bind, which
 * resolves each id in declaration order, stops at the first one absent and throws with its
 * resource name. When all of them resolve, bind hands them to the private constructor. Instances
 * share no mutable state; each one holds references into exactly one inflated view tree.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.view.FixedListView;
import com.wellebex.register.R;

/**
 * Binds the nineteen views of R.layout.wellebex_activity_register_hosdistrictlist. All are
 * required, so a layout variant missing any one of them makes bind throw instead of leaving a null
 * field.
 */
public final class WellebexActivityRegisterHosdistrictlistBinding implements ViewBinding {
  /**
   * Private because getRoot already returns it, keeping its LinearLayout type through a covariant
   * override of ViewBinding.getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout hosDisBacknumber;

  @NonNull
  public final TextView hosDisDateChoose;

  @NonNull
  public final RelativeLayout hosDisEastCommon;

  @NonNull
  public final RelativeLayout hosDisEastspecil;

  @NonNull
  public final RelativeLayout hosDisInterMedical;

  @NonNull
  public final TextView hosDisSearchContent;

  @NonNull
  public final RelativeLayout hosDisWestCommon;

  @NonNull
  public final RelativeLayout hosDisWestspecil;

  @NonNull
  public final RelativeLayout hosSearchLayout;

  @NonNull
  public final RelativeLayout hosSearchLayout1;

  /**
   * Unlike hosSearchLayout and hosSearchLayout1, this is typed LinearLayout, so the layout must
   * declare this id on a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout hosSearchLayout11;

  @NonNull
  public final RelativeLayout internetView;

  @NonNull
  public final RelativeLayout internetViewCommon;

  @NonNull
  public final RelativeLayout internetViewprofessional;

  @NonNull
  public final RelativeLayout oltView;

  @NonNull
  public final TextView reVisit;

  @NonNull
  public final TextView recommendSect;

  /**
   * Typed as FixedListView, so the view under this id must be a FixedListView or a subclass of it;
   * any other class fails in bind with ClassCastException.
   */
  @NonNull
  public final FixedListView recommendSectLV;

  @NonNull
  public final RelativeLayout westDisInterMedical;

  /**
   * Reachable only from bind, after every lookup has returned a non-null view.
   */
  private WellebexActivityRegisterHosdistrictlistBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout hosDisBacknumber, @NonNull TextView hosDisDateChoose,
      @NonNull RelativeLayout hosDisEastCommon, @NonNull RelativeLayout hosDisEastspecil,
      @NonNull RelativeLayout hosDisInterMedical, @NonNull TextView hosDisSearchContent,
      @NonNull RelativeLayout hosDisWestCommon, @NonNull RelativeLayout hosDisWestspecil,
      @NonNull RelativeLayout hosSearchLayout, @NonNull RelativeLayout hosSearchLayout1,
      @NonNull LinearLayout hosSearchLayout11, @NonNull RelativeLayout internetView,
      @NonNull RelativeLayout internetViewCommon,
      @NonNull RelativeLayout internetViewprofessional, @NonNull RelativeLayout oltView,
      @NonNull TextView reVisit, @NonNull TextView recommendSect,
      @NonNull FixedListView recommendSectLV, @NonNull RelativeLayout westDisInterMedical) {
    this.rootView = rootView;
    this.hosDisBacknumber = hosDisBacknumber;
    this.hosDisDateChoose = hosDisDateChoose;
    this.hosDisEastCommon = hosDisEastCommon;
    this.hosDisEastspecil = hosDisEastspecil;
    this.hosDisInterMedical = hosDisInterMedical;
    this.hosDisSearchContent = hosDisSearchContent;
    this.hosDisWestCommon = hosDisWestCommon;
    this.hosDisWestspecil = hosDisWestspecil;
    this.hosSearchLayout = hosSearchLayout;
    this.hosSearchLayout1 = hosSearchLayout1;
    this.hosSearchLayout11 = hosSearchLayout11;
    this.internetView = internetView;
    this.internetViewCommon = internetViewCommon;
    this.internetViewprofessional = internetViewprofessional;
    this.oltView = oltView;
    this.reVisit = reVisit;
    this.recommendSect = recommendSect;
    this.recommendSectLV = recommendSectLV;
    this.westDisInterMedical = westDisInterMedical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterHosdistrictlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterHosdistrictlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // for the root from the parent's type without adding it yet.
    View root = inflater.inflate(R.layout.wellebex_activity_register_hosdistrictlist, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into bind, so the same checks apply to freshly inflated roots and
    // to roots supplied by callers.
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterHosdistrictlistBinding bind(@NonNull View rootView) {
    // Holds the id under test; it must be assigned before each lookup for the throw below to
    // report the right name.
    int id;
    // Any break jumps past the return to the throw, so the constructor never sees a null view.
    missingId: {
      id = R.id.hosDisBacknumber;
      // Returns null when no descendant of the root carries the id, and that null is what triggers
      // the break.
      RelativeLayout hosDisBacknumber = ViewBindings.findChildViewById(rootView, id);
      if (hosDisBacknumber == null) {
        break missingId;
      }

      id = R.id.hosDisDateChoose;
      TextView hosDisDateChoose = ViewBindings.findChildViewById(rootView, id);
      if (hosDisDateChoose == null) {
        break missingId;
      }

      id = R.id.hosDisEastCommon;
      RelativeLayout hosDisEastCommon = ViewBindings.findChildViewById(rootView, id);
      if (hosDisEastCommon == null) {
        break missingId;
      }

      id = R.id.hosDisEastspecil;
      RelativeLayout hosDisEastspecil = ViewBindings.findChildViewById(rootView, id);
      if (hosDisEastspecil == null) {
        break missingId;
      }

      id = R.id.hosDisInterMedical;
      RelativeLayout hosDisInterMedical = ViewBindings.findChildViewById(rootView, id);
      if (hosDisInterMedical == null) {
        break missingId;
      }

      id = R.id.hosDisSearchContent;
      TextView hosDisSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (hosDisSearchContent == null) {
        break missingId;
      }

      id = R.id.hosDisWestCommon;
      RelativeLayout hosDisWestCommon = ViewBindings.findChildViewById(rootView, id);
      if (hosDisWestCommon == null) {
        break missingId;
      }

      id = R.id.hosDisWestspecil;
      RelativeLayout hosDisWestspecil = ViewBindings.findChildViewById(rootView, id);
      if (hosDisWestspecil == null) {
        break missingId;
      }

      id = R.id.hosSearchLayout;
      RelativeLayout hosSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (hosSearchLayout == null) {
        break missingId;
      }

      id = R.id.hosSearchLayout1;
      RelativeLayout hosSearchLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (hosSearchLayout1 == null) {
        break missingId;
      }

      id = R.id.hosSearchLayout11;
      LinearLayout hosSearchLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (hosSearchLayout11 == null) {
        break missingId;
      }

      id = R.id.internetView;
      RelativeLayout internetView = ViewBindings.findChildViewById(rootView, id);
      if (internetView == null) {
        break missingId;
      }

      id = R.id.internetViewCommon;
      RelativeLayout internetViewCommon = ViewBindings.findChildViewById(rootView, id);
      if (internetViewCommon == null) {
        break missingId;
      }

      id = R.id.internetViewprofessional;
      RelativeLayout internetViewprofessional = ViewBindings.findChildViewById(rootView, id);
      if (internetViewprofessional == null) {
        break missingId;
      }

      id = R.id.oltView;
      RelativeLayout oltView = ViewBindings.findChildViewById(rootView, id);
      if (oltView == null) {
        break missingId;
      }

      id = R.id.reVisit;
      TextView reVisit = ViewBindings.findChildViewById(rootView, id);
      if (reVisit == null) {
        break missingId;
      }

      id = R.id.recommendSect;
      TextView recommendSect = ViewBindings.findChildViewById(rootView, id);
      if (recommendSect == null) {
        break missingId;
      }

      id = R.id.recommendSectLV;
      FixedListView recommendSectLV = ViewBindings.findChildViewById(rootView, id);
      if (recommendSectLV == null) {
        break missingId;
      }

      id = R.id.westDisInterMedical;
      RelativeLayout westDisInterMedical = ViewBindings.findChildViewById(rootView, id);
      if (westDisInterMedical == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbouring
      // parameters share the type RelativeLayout, so swapping two of them would still compile.
      return new WellebexActivityRegisterHosdistrictlistBinding((LinearLayout) rootView,
          hosDisBacknumber, hosDisDateChoose, hosDisEastCommon, hosDisEastspecil, hosDisInterMedical,
          hosDisSearchContent, hosDisWestCommon, hosDisWestspecil, hosSearchLayout,
          hosSearchLayout1, hosSearchLayout11, internetView, internetViewCommon,
          internetViewprofessional, oltView, reVisit, recommendSect, recommendSectLV,
          westDisInterMedical);
    }
    // Example: with hosSearchLayout11 absent, the ten lookups before it pass and the eleventh
    // breaks out with id = R.id.hosSearchLayout11. The message then ends in a name of the form
    // package:id/hosSearchLayout11, and the eight later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the id's name, so no caller ever receives a holder with a missing
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
