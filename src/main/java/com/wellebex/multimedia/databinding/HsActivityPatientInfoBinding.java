/*
 * View binding for the hs_activity_patient_info layout. bind looks up twenty children in the order
 * the fields are declared: most are ViewStubs, with some layouts and one included layout. For the
 * included layout, bind finds its root and hands it to HsIncludePatInfoBinding.bind. The root and
 * all found views are kept in final fields. The first id that is not found stops the lookup, and
 * bind throws NullPointerException with that id's resource name, so later ids are not checked.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

/**
 * @Description: 患者信息控件
 */
public final class HsActivityPatientInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * This and the other ViewStub fields refer to the stubs themselves. A stub is removed from the
   * hierarchy once it is inflated, so the inflated content must be taken from the view that
   * inflate() returns, not from these fields.
   */
  @NonNull
  public final ViewStub bottomVS;

  @NonNull
  public final ViewStub consPurposeVS;

  @NonNull
  public final CardView consultInfoCV;

  @NonNull
  public final ViewStub consultInfoVS;

  @NonNull
  public final ViewStub disDescVS;

  @NonNull
  public final ViewStub diseaseVS;

  /**
   * Despite the VS suffix this is a LinearLayout, not a ViewStub, so it is already in the
   * hierarchy and needs no inflating.
   */
  @NonNull
  public final LinearLayout dparInfoVS;

  @NonNull
  public final ViewStub healthInfoVS;

  /**
   * Bound from the layout id wellebexWholeView.
   */
  @NonNull
  public final RelativeLayout wholeView;

  @NonNull
  public final ViewStub imageVS;

  @NonNull
  public final ViewStub medicalInfoVS;

  @NonNull
  public final ViewStub otherInfoVS;

  /**
   * Holds the included layout's own binding; its children are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final HsIncludePatInfoBinding patInfoIC;

  @NonNull
  public final ViewStub prescriptionVS;

  /**
   * A LinearLayout like dparInfoVS, present from the start rather than stubbed.
   */
  @NonNull
  public final LinearLayout prpInfoVS;

  @NonNull
  public final ViewStub questionnaireInfoVS;

  @NonNull
  public final ViewStub revisitInfoVS;

  @NonNull
  public final ViewStub tongueImgVS;

  @NonNull
  public final ViewStub whetherVS;

  private HsActivityPatientInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull ViewStub bottomVS,
      @NonNull ViewStub consPurposeVS, @NonNull CardView consultInfoCV,
      @NonNull ViewStub consultInfoVS, @NonNull ViewStub disDescVS, @NonNull ViewStub diseaseVS,
      @NonNull LinearLayout dparInfoVS, @NonNull ViewStub healthInfoVS,
      @NonNull RelativeLayout wholeView, @NonNull ViewStub imageVS,
      @NonNull ViewStub medicalInfoVS, @NonNull ViewStub otherInfoVS,
      @NonNull HsIncludePatInfoBinding patInfoIC, @NonNull ViewStub prescriptionVS,
      @NonNull LinearLayout prpInfoVS, @NonNull ViewStub questionnaireInfoVS,
      @NonNull ViewStub revisitInfoVS, @NonNull ViewStub tongueImgVS, @NonNull ViewStub whetherVS) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomVS = bottomVS;
    this.consPurposeVS = consPurposeVS;
    this.consultInfoCV = consultInfoCV;
    this.consultInfoVS = consultInfoVS;
    this.disDescVS = disDescVS;
    this.diseaseVS = diseaseVS;
    this.dparInfoVS = dparInfoVS;
    this.healthInfoVS = healthInfoVS;
    this.wholeView = wholeView;
    this.imageVS = imageVS;
    this.medicalInfoVS = medicalInfoVS;
    this.otherInfoVS = otherInfoVS;
    this.patInfoIC = patInfoIC;
    this.prescriptionVS = prescriptionVS;
    this.prpInfoVS = prpInfoVS;
    this.questionnaireInfoVS = questionnaireInfoVS;
    this.revisitInfoVS = revisitInfoVS;
    this.tongueImgVS = tongueImgVS;
    this.whetherVS = whetherVS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityPatientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is never attached and the root's XML layout params get no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityPatientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's root, not the parent.
    View root = inflater.inflate(R.layout.hs_activity_patient_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityPatientInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if bottomVS and imageVS are both missing, only
      // bottomVS is reported, because the break comes before imageVS is searched.
      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomVS;
      ViewStub bottomVS = ViewBindings.findChildViewById(rootView, id);
      if (bottomVS == null) {
        break missingId;
      }

      id = R.id.consPurposeVS;
      ViewStub consPurposeVS = ViewBindings.findChildViewById(rootView, id);
      if (consPurposeVS == null) {
        break missingId;
      }

      id = R.id.consultInfoCV;
      CardView consultInfoCV = ViewBindings.findChildViewById(rootView, id);
      if (consultInfoCV == null) {
        break missingId;
      }

      id = R.id.consultInfoVS;
      ViewStub consultInfoVS = ViewBindings.findChildViewById(rootView, id);
      if (consultInfoVS == null) {
        break missingId;
      }

      id = R.id.disDescVS;
      ViewStub disDescVS = ViewBindings.findChildViewById(rootView, id);
      if (disDescVS == null) {
        break missingId;
      }

      id = R.id.diseaseVS;
      ViewStub diseaseVS = ViewBindings.findChildViewById(rootView, id);
      if (diseaseVS == null) {
        break missingId;
      }

      id = R.id.dparInfoVS;
      LinearLayout dparInfoVS = ViewBindings.findChildViewById(rootView, id);
      if (dparInfoVS == null) {
        break missingId;
      }

      id = R.id.healthInfoVS;
      ViewStub healthInfoVS = ViewBindings.findChildViewById(rootView, id);
      if (healthInfoVS == null) {
        break missingId;
      }

      // The view with id wellebexWholeView is stored in the wholeView field.
      id = R.id.wellebexWholeView;
      RelativeLayout wholeView = ViewBindings.findChildViewById(rootView, id);
      if (wholeView == null) {
        break missingId;
      }

      id = R.id.imageVS;
      ViewStub imageVS = ViewBindings.findChildViewById(rootView, id);
      if (imageVS == null) {
        break missingId;
      }

      id = R.id.medicalInfoVS;
      ViewStub medicalInfoVS = ViewBindings.findChildViewById(rootView, id);
      if (medicalInfoVS == null) {
        break missingId;
      }

      id = R.id.otherInfoVS;
      ViewStub otherInfoVS = ViewBindings.findChildViewById(rootView, id);
      if (otherInfoVS == null) {
        break missingId;
      }

      id = R.id.patInfoIC;
      // The included layout is found as a plain View, because its root type is set by the included
      // file, not here.
      View patInfoIC = ViewBindings.findChildViewById(rootView, id);
      if (patInfoIC == null) {
        break missingId;
      }
      // Binding the include happens before the remaining lookups, so a failure inside
      // HsIncludePatInfoBinding.bind comes first, ahead of any later id that is missing here.
      HsIncludePatInfoBinding binding_patInfoIC = HsIncludePatInfoBinding.bind(patInfoIC);

      id = R.id.prescriptionVS;
      ViewStub prescriptionVS = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionVS == null) {
        break missingId;
      }

      id = R.id.prpInfoVS;
      LinearLayout prpInfoVS = ViewBindings.findChildViewById(rootView, id);
      if (prpInfoVS == null) {
        break missingId;
      }

      id = R.id.questionnaireInfoVS;
      ViewStub questionnaireInfoVS = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireInfoVS == null) {
        break missingId;
      }

      id = R.id.revisitInfoVS;
      ViewStub revisitInfoVS = ViewBindings.findChildViewById(rootView, id);
      if (revisitInfoVS == null) {
        break missingId;
      }

      id = R.id.tongueImgVS;
      ViewStub tongueImgVS = ViewBindings.findChildViewById(rootView, id);
      if (tongueImgVS == null) {
        break missingId;
      }

      id = R.id.whetherVS;
      ViewStub whetherVS = ViewBindings.findChildViewById(rootView, id);
      if (whetherVS == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new HsActivityPatientInfoBinding((LinearLayout) rootView, bottomLayout, bottomVS,
          consPurposeVS, consultInfoCV, consultInfoVS, disDescVS, diseaseVS, dparInfoVS,
          healthInfoVS, wholeView, imageVS, medicalInfoVS, otherInfoVS, binding_patInfoIC,
          prescriptionVS, prpInfoVS, questionnaireInfoVS, revisitInfoVS, tongueImgVS, whetherVS);
    }
    // id is the last id that was assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
