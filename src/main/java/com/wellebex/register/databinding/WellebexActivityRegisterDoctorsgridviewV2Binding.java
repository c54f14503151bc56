/*
 * Holds typed references to the 38 child views of the
 * wellebex_activity_register_doctorsgridview_v2 layout, whose root must be a LinearLayout. A
 * caller gets an instance either from inflate, which builds the view tree and hands its root to
 * bind, or from bind on a root it already has. bind looks up every id in a fixed order and stops
 * at the first one it cannot find, throwing with that id's name. The private constructor is
 * reached only when every lookup succeeded, so each public field of a built instance is non-null
 * and stays fixed.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomGridview;
import com.wellebex.bridge.view.ObservableScrollView;
import com.wellebex.register.R;

/**
 * Its ViewBinding contract is met by getRoot alone. The rest of its surface is the public final
 * view fields and three static factories, two inflate overloads and bind.
 */
public final class WellebexActivityRegisterDoctorsgridviewV2Binding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout. It is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once by the constructor, to the view found under the resource
   * id of the same name.
   */
  @NonNull
  public final TextView afternoonTV;

  @NonNull
  public final LinearLayout docAmLayout;

  @NonNull
  public final TextView docAmTxt;

  @NonNull
  public final LinearLayout docEvenLayout;

  @NonNull
  public final TextView docEvenTxt;

  @NonNull
  public final LinearLayout docGridContentLayout;

  @NonNull
  public final LinearLayout docGridRootLayout;

  /**
   * Typed as ObservableScrollView, so the view under docObserScrollView must be that class or a
   * subclass. A plain ScrollView there makes bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ObservableScrollView docObserScrollView;

  @NonNull
  public final ImageView docOnePageindiImg;

  @NonNull
  public final LinearLayout docPageindiLayout;

  @NonNull
  public final LinearLayout docPmLayout;

  @NonNull
  public final TextView docPmTxt;

  @NonNull
  public final LinearLayout docRootLayout;

  /**
   * This ScrollView and docObserScrollView are separate required lookups. The layout must contain
   * both ids for bind to succeed.
   */
  @NonNull
  public final ScrollView docScrollView;

  @NonNull
  public final ImageView docTwoPageindiImg;

  /**
   * Three CustomGridview fields come from three distinct ids, doctorAmGridView, doctorEvenGridView
   * and doctorPmGridView. All three are required.
   */
  @NonNull
  public final CustomGridview doctorAmGridView;

  @NonNull
  public final CustomGridview doctorEvenGridView;

  @NonNull
  public final CustomGridview doctorPmGridView;

  @NonNull
  public final TextView eveTV;

  /**
   * Declared as plain View, so a view of any class under extendLineView satisfies this lookup.
   */
  @NonNull
  public final View extendLineView;

  @NonNull
  public final LinearLayout extendSatLayout;

  /**
   * Each weekday, and extendSat, has two TextViews bound from separate ids, one ending in TTxt and
   * one in Txt. They are distinct fields, so code that sets one does not touch the other.
   */
  @NonNull
  public final TextView extendSatTTxt;

  @NonNull
  public final TextView extendSatTxt;

  @NonNull
  public final TextView fridayTTxt;

  @NonNull
  public final TextView fridayTxt;

  @NonNull
  public final TextView mondayTTxt;

  @NonNull
  public final TextView mondayTxt;

  @NonNull
  public final TextView morningTV;

  @NonNull
  public final TextView saturdayTTxt;

  @NonNull
  public final TextView saturdayTxt;

  @NonNull
  public final TextView sundayTTxt;

  @NonNull
  public final TextView sundayTxt;

  @NonNull
  public final TextView thursdayTTxt;

  @NonNull
  public final TextView thursdayTxt;

  @NonNull
  public final TextView tuesdayTTxt;

  @NonNull
  public final TextView tuesdayTxt;

  @NonNull
  public final TextView wednesdayTTxt;

  @NonNull
  public final TextView wednesdayTxt;

  private WellebexActivityRegisterDoctorsgridviewV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView afternoonTV, @NonNull LinearLayout docAmLayout, @NonNull TextView docAmTxt,
      @NonNull LinearLayout docEvenLayout, @NonNull TextView docEvenTxt,
      @NonNull LinearLayout docGridContentLayout, @NonNull LinearLayout docGridRootLayout,
      @NonNull ObservableScrollView docObserScrollView, @NonNull ImageView docOnePageindiImg,
      @NonNull LinearLayout docPageindiLayout, @NonNull LinearLayout docPmLayout,
      @NonNull TextView docPmTxt, @NonNull LinearLayout docRootLayout,
      @NonNull ScrollView docScrollView, @NonNull ImageView docTwoPageindiImg,
      @NonNull CustomGridview doctorAmGridView, @NonNull CustomGridview doctorEvenGridView,
      @NonNull CustomGridview doctorPmGridView, @NonNull TextView eveTV,
      @NonNull View extendLineView, @NonNull LinearLayout extendSatLayout,
      @NonNull TextView extendSatTTxt, @NonNull TextView extendSatTxt,
      @NonNull TextView fridayTTxt, @NonNull TextView fridayTxt, @NonNull TextView mondayTTxt,
      @NonNull TextView mondayTxt, @NonNull TextView morningTV, @NonNull TextView saturdayTTxt,
      @NonNull TextView saturdayTxt, @NonNull TextView sundayTTxt, @NonNull TextView sundayTxt,
      @NonNull TextView thursdayTTxt, @NonNull TextView thursdayTxt, @NonNull TextView tuesdayTTxt,
      @NonNull TextView tuesdayTxt, @NonNull TextView wednesdayTTxt,
      @NonNull TextView wednesdayTxt) {
    this.rootView = rootView;
    this.afternoonTV = afternoonTV;
    this.docAmLayout = docAmLayout;
    this.docAmTxt = docAmTxt;
    this.docEvenLayout = docEvenLayout;
    this.docEvenTxt = docEvenTxt;
    this.docGridContentLayout = docGridContentLayout;
    this.docGridRootLayout = docGridRootLayout;
    this.docObserScrollView = docObserScrollView;
    this.docOnePageindiImg = docOnePageindiImg;
    this.docPageindiLayout = docPageindiLayout;
    this.docPmLayout = docPmLayout;
    this.docPmTxt = docPmTxt;
    this.docRootLayout = docRootLayout;
    this.docScrollView = docScrollView;
    this.docTwoPageindiImg = docTwoPageindiImg;
    this.doctorAmGridView = doctorAmGridView;
    this.doctorEvenGridView = doctorEvenGridView;
    this.doctorPmGridView = doctorPmGridView;
    this.eveTV = eveTV;
    this.extendLineView = extendLineView;
    this.extendSatLayout = extendSatLayout;
    this.extendSatTTxt = extendSatTTxt;
    this.extendSatTxt = extendSatTxt;
    this.fridayTTxt = fridayTTxt;
    this.fridayTxt = fridayTxt;
    this.mondayTTxt = mondayTTxt;
    this.mondayTxt = mondayTxt;
    this.morningTV = morningTV;
    this.saturdayTTxt = saturdayTTxt;
    this.saturdayTxt = saturdayTxt;
    this.sundayTTxt = sundayTTxt;
    this.sundayTxt = sundayTxt;
    this.thursdayTTxt = thursdayTTxt;
    this.thursdayTxt = thursdayTxt;
    this.tuesdayTTxt = tuesdayTTxt;
    this.tuesdayTxt = tuesdayTxt;
    this.wednesdayTTxt = wednesdayTTxt;
    this.wednesdayTxt = wednesdayTxt;
  }

  /**
   * Returns the root passed to bind, already typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params derived
   * from a parent.
   */
  @NonNull
  public static WellebexActivityRegisterDoctorsgridviewV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static WellebexActivityRegisterDoctorsgridviewV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The attach decision is left to the branch below.
    View root = inflater.inflate(R.layout.wellebex_activity_register_doctorsgridview_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is absent the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * The lookups follow the order of the block below. rootView must be a LinearLayout, but the cast
   * happens only after every lookup succeeds. A missing child therefore gives NullPointerException
   * even if the root type is also wrong.
   */
  @NonNull
  public static WellebexActivityRegisterDoctorsgridviewV2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // The labeled block gives every failed lookup one shared exit. A break skips the return and
    // leaves id holding the id that failed. Example: if docPmLayout is absent, the ten lookups
    // before it succeed, id equals R.id.docPmLayout at the break, the message names it, and the 27
    // lookups after it are never tried.
    missingId: {
      id = R.id.afternoonTV;
      // findChildViewById is generic, so assigning its result to a TextView variable casts it. A
      // view of another class under this id throws ClassCastException before the null check runs.
      TextView afternoonTV = ViewBindings.findChildViewById(rootView, id);
      if (afternoonTV == null) {
        break missingId;
      }

      id = R.id.docAmLayout;
      LinearLayout docAmLayout = ViewBindings.findChildViewById(rootView, id);
      if (docAmLayout == null) {
        break missingId;
      }

      id = R.id.docAmTxt;
      TextView docAmTxt = ViewBindings.findChildViewById(rootView, id);
      if (docAmTxt == null) {
        break missingId;
      }

      id = R.id.docEvenLayout;
      LinearLayout docEvenLayout = ViewBindings.findChildViewById(rootView, id);
      if (docEvenLayout == null) {
        break missingId;
      }

      id = R.id.docEvenTxt;
      TextView docEvenTxt = ViewBindings.findChildViewById(rootView, id);
      if (docEvenTxt == null) {
        break missingId;
      }

      id = R.id.docGridContentLayout;
      LinearLayout docGridContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (docGridContentLayout == null) {
        break missingId;
      }

      id = R.id.docGridRootLayout;
      LinearLayout docGridRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (docGridRootLayout == null) {
        break missingId;
      }

      id = R.id.docObserScrollView;
      ObservableScrollView docObserScrollView = ViewBindings.findChildViewById(rootView, id);
      if (docObserScrollView == null) {
        break missingId;
      }

      id = R.id.docOnePageindiImg;
      ImageView docOnePageindiImg = ViewBindings.findChildViewById(rootView, id);
      if (docOnePageindiImg == null) {
        break missingId;
      }

      id = R.id.docPageindiLayout;
      LinearLayout docPageindiLayout = ViewBindings.findChildViewById(rootView, id);
      if (docPageindiLayout == null) {
        break missingId;
      }

      id = R.id.docPmLayout;
      LinearLayout docPmLayout = ViewBindings.findChildViewById(rootView, id);
      if (docPmLayout == null) {
        break missingId;
      }

      id = R.id.docPmTxt;
      TextView docPmTxt = ViewBindings.findChildViewById(rootView, id);
      if (docPmTxt == null) {
        break missingId;
      }

      id = R.id.docRootLayout;
      LinearLayout docRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (docRootLayout == null) {
        break missingId;
      }

      id = R.id.docScrollView;
      ScrollView docScrollView = ViewBindings.findChildViewById(rootView, id);
      if (docScrollView == null) {
        break missingId;
      }

      id = R.id.docTwoPageindiImg;
      ImageView docTwoPageindiImg = ViewBindings.findChildViewById(rootView, id);
      if (docTwoPageindiImg == null) {
        break missingId;
      }

      id = R.id.doctorAmGridView;
      CustomGridview doctorAmGridView = ViewBindings.findChildViewById(rootView, id);
      if (doctorAmGridView == null) {
        break missingId;
      }

      id = R.id.doctorEvenGridView;
      CustomGridview doctorEvenGridView = ViewBindings.findChildViewById(rootView, id);
      if (doctorEvenGridView == null) {
        break missingId;
      }

      id = R.id.doctorPmGridView;
      CustomGridview doctorPmGridView = ViewBindings.findChildViewById(rootView, id);
      if (doctorPmGridView == null) {
        break missingId;
      }

      id = R.id.eveTV;
      TextView eveTV = ViewBindings.findChildViewById(rootView, id);
      if (eveTV == null) {
        break missingId;
      }

      id = R.id.extendLineView;
      View extendLineView = ViewBindings.findChildViewById(rootView, id);
      if (extendLineView == null) {
        break missingId;
      }

      id = R.id.extendSatLayout;
      LinearLayout extendSatLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendSatLayout == null) {
        break missingId;
      }

      id = R.id.extendSatTTxt;
      TextView extendSatTTxt = ViewBindings.findChildViewById(rootView, id);
      if (extendSatTTxt == null) {
        break missingId;
      }

      id = R.id.extendSatTxt;
      TextView extendSatTxt = ViewBindings.findChildViewById(rootView, id);
      if (extendSatTxt == null) {
        break missingId;
      }

      id = R.id.fridayTTxt;
      TextView fridayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (fridayTTxt == null) {
        break missingId;
      }

      id = R.id.fridayTxt;
      TextView fridayTxt = ViewBindings.findChildViewById(rootView, id);
      if (fridayTxt == null) {
        break missingId;
      }

      id = R.id.mondayTTxt;
      TextView mondayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (mondayTTxt == null) {
        break missingId;
      }

      id = R.id.mondayTxt;
      TextView mondayTxt = ViewBindings.findChildViewById(rootView, id);
      if (mondayTxt == null) {
        break missingId;
      }

      id = R.id.morningTV;
      TextView morningTV = ViewBindings.findChildViewById(rootView, id);
      if (morningTV == null) {
        break missingId;
      }

      id = R.id.saturdayTTxt;
      TextView saturdayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (saturdayTTxt == null) {
        break missingId;
      }

      id = R.id.saturdayTxt;
      TextView saturdayTxt = ViewBindings.findChildViewById(rootView, id);
      if (saturdayTxt == null) {
        break missingId;
      }

      id = R.id.sundayTTxt;
      TextView sundayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (sundayTTxt == null) {
        break missingId;
      }

      id = R.id.sundayTxt;
      TextView sundayTxt = ViewBindings.findChildViewById(rootView, id);
      if (sundayTxt == null) {
        break missingId;
      }

      id = R.id.thursdayTTxt;
      TextView thursdayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (thursdayTTxt == null) {
        break missingId;
      }

      id = R.id.thursdayTxt;
      TextView thursdayTxt = ViewBindings.findChildViewById(rootView, id);
      if (thursdayTxt == null) {
        break missingId;
      }

      id = R.id.tuesdayTTxt;
      TextView tuesdayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayTTxt == null) {
        break missingId;
      }

      id = R.id.tuesdayTxt;
      TextView tuesdayTxt = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayTxt == null) {
        break missingId;
      }

      id = R.id.wednesdayTTxt;
      TextView wednesdayTTxt = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayTTxt == null) {
        break missingId;
      }

      id = R.id.wednesdayTxt;
      TextView wednesdayTxt = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayTxt == null) {
        break missingId;
      }

      // Arguments are matched by position and most are TextViews. Swapping two of them would still
      // compile but would put views into the wrong fields, so this list must follow the
      // constructor's parameter order.
      return new WellebexActivityRegisterDoctorsgridviewV2Binding((LinearLayout) rootView,
          afternoonTV, docAmLayout, docAmTxt, docEvenLayout, docEvenTxt, docGridContentLayout,
          docGridRootLayout, docObserScrollView, docOnePageindiImg, docPageindiLayout, docPmLayout,
          docPmTxt, docRootLayout, docScrollView, docTwoPageindiImg, doctorAmGridView,
          doctorEvenGridView, doctorPmGridView, eveTV, extendLineView, extendSatLayout,
          extendSatTTxt, extendSatTxt, fridayTTxt, fridayTxt, mondayTTxt, mondayTxt, morningTV,
          saturdayTTxt, saturdayTxt, sundayTTxt, sundayTxt, thursdayTTxt, thursdayTxt, tuesdayTTxt,
          tuesdayTxt, wednesdayTTxt, wednesdayTxt);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced. Callers catching
    // failures from bind or inflate get this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
