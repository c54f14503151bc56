/*
 * Gives code typed, non-null access to ten child views under a LinearLayout root: six text views,
 * three LinearLayouts and a ScrollView. Both inflate overloads end in bind. bind finds each child
 * by id in a fixed order and leaves the labeled block at the first one missing, then throws with
 * that id's resource name. When all ten are found, bind casts the root and calls the private
 * constructor, which only stores the references.
 */
package com.wellebex.inquiry.databinding;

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

import com.wellebex.inquiry.R;

/**
 * Binding for wellebex_inquiry_activity_pat_info. All child views are checked for presence before
 * the instance is built, so no field is ever null.
 */
public final class WellebexInquiryActivityPatInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allergicLayout;

  @NonNull
  public final TextView allergicTV;

  @NonNull
  public final LinearLayout consTopicLayout;

  @NonNull
  public final TextView consTopicTV;

  /**
   * This field is looked up by the id wellebexWholeView, not by an id spelled like the field name,
   * so search for wellebexWholeView when tracing it in the layout.
   */
  @NonNull
  public final LinearLayout wellebexWholeLayout;

  /**
   * Held separately from the LinearLayout found by wellebexWholeView; each is its own lookup with
   * its own missing-view check.
   */
  @NonNull
  public final ScrollView wellebexWholeScroll;

  @NonNull
  public final TextView illnessDescTV;

  @NonNull
  public final TextView medicationInfoTV;

  @NonNull
  public final TextView solveProblemTV;

  @NonNull
  public final TextView solveProblemTitleTV;

  /**
   * The constructor is private, so every instance comes from bind, the only place the presence
   * checks are made. Parameter order matches the order of the lookups in bind.
   */
  private WellebexInquiryActivityPatInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allergicLayout, @NonNull TextView allergicTV,
      @NonNull LinearLayout consTopicLayout, @NonNull TextView consTopicTV,
      @NonNull LinearLayout wellebexWholeLayout, @NonNull ScrollView wellebexWholeScroll,
      @NonNull TextView illnessDescTV, @NonNull TextView medicationInfoTV,
      @NonNull TextView solveProblemTV, @NonNull TextView solveProblemTitleTV) {
    this.rootView = rootView;
    this.allergicLayout = allergicLayout;
    this.allergicTV = allergicTV;
    this.consTopicLayout = consTopicLayout;
    this.consTopicTV = consTopicTV;
    this.wellebexWholeLayout = wellebexWholeLayout;
    this.wellebexWholeScroll = wellebexWholeScroll;
    this.illnessDescTV = illnessDescTV;
    this.medicationInfoTV = medicationInfoTV;
    this.solveProblemTV = solveProblemTV;
    this.solveProblemTitleTV = solveProblemTitleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryActivityPatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityPatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The returned view is therefore the layout root that bind
    // casts, not the parent, and the parent only contributes layout params.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_pat_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityPatInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // There are ten lookups, each guarded by a break, and their order decides which id is
    // reported. For example, with allergicTV (second) and illnessDescTV (seventh) both absent, the
    // message names allergicTV only.
    missingId: {
      id = R.id.allergicLayout;
      // findChildViewById returns a generic type. A view of another class under this id throws
      // ClassCastException at this assignment rather than reaching the null check.
      LinearLayout allergicLayout = ViewBindings.findChildViewById(rootView, id);
      if (allergicLayout == null) {
        break missingId;
      }

      id = R.id.allergicTV;
      TextView allergicTV = ViewBindings.findChildViewById(rootView, id);
      if (allergicTV == null) {
        break missingId;
      }

      id = R.id.consTopicLayout;
      LinearLayout consTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (consTopicLayout == null) {
        break missingId;
      }

      id = R.id.consTopicTV;
      TextView consTopicTV = ViewBindings.findChildViewById(rootView, id);
      if (consTopicTV == null) {
        break missingId;
      }

      // The id differs from the local and field name wellebexWholeLayout. Renaming the id in the
      // layout means changing this line, not the field.
      id = R.id.wellebexWholeView;
      LinearLayout wellebexWholeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeLayout == null) {
        break missingId;
      }

      id = R.id.wellebexWholeScroll;
      ScrollView wellebexWholeScroll = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeScroll == null) {
        break missingId;
      }

      id = R.id.illnessDescTV;
      TextView illnessDescTV = ViewBindings.findChildViewById(rootView, id);
      if (illnessDescTV == null) {
        break missingId;
      }

      id = R.id.medicationInfoTV;
      TextView medicationInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (medicationInfoTV == null) {
        break missingId;
      }

      id = R.id.solveProblemTV;
      TextView solveProblemTV = ViewBindings.findChildViewById(rootView, id);
      if (solveProblemTV == null) {
        break missingId;
      }

      id = R.id.solveProblemTitleTV;
      TextView solveProblemTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (solveProblemTitleTV == null) {
        break missingId;
      }

      // The argument order must line up with the constructor's parameters. Several neighbours are
      // TextViews, so a swap would still compile but bind the wrong views. The root cast requires
      // a LinearLayout.
      return new WellebexInquiryActivityPatInfoBinding((LinearLayout) rootView, allergicLayout,
          allergicTV, consTopicLayout, consTopicTV, wellebexWholeLayout, wellebexWholeScroll,
          illnessDescTV, medicationInfoTV, solveProblemTV, solveProblemTitleTV);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id,
    // and that exception would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown with the id's resource name in the message, so the failing
    // view can be seen in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
