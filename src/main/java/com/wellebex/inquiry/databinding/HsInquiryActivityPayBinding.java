/*
 * Binds the hs_inquiry_activity_pay layout, holding a LinearLayout root and six required children:
 * a CustomNoticeView, a RelativeLayout, a LinearLayout, two FrameLayouts and a RoundCornerButton.
 * inflate creates the tree unattached, optionally adds it to parent, and passes it to bind. bind
 * checks each ID in turn and either builds the holder with all six references or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.inquiry.R;

public final class HsInquiryActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNoticeView wellebexNoticeView;

  @NonNull
  public final RelativeLayout wellebexWholeView;

  @NonNull
  public final LinearLayout payBottomLayout;

  @NonNull
  public final FrameLayout payContentLayout;

  @NonNull
  public final FrameLayout payFrameLayout;

  /**
   * This field is typed as RoundCornerButton, so the view carrying this ID must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerButton payRCB;

  private HsInquiryActivityPayBinding(@NonNull LinearLayout rootView,
      @NonNull CustomNoticeView wellebexNoticeView, @NonNull RelativeLayout wellebexWholeView,
      @NonNull LinearLayout payBottomLayout, @NonNull FrameLayout payContentLayout,
      @NonNull FrameLayout payFrameLayout, @NonNull RoundCornerButton payRCB) {
    this.rootView = rootView;
    this.wellebexNoticeView = wellebexNoticeView;
    this.wellebexWholeView = wellebexWholeView;
    this.payBottomLayout = payBottomLayout;
    this.payContentLayout = payContentLayout;
    this.payFrameLayout = payFrameLayout;
    this.payRCB = payRCB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_inquiry_activity_pay, parent, false);
    // Attachment is done here rather than by the inflater, so passing true with a null parent
    // fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryActivityPayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Worked case: if wellebexNoticeView is absent, the block is left at this first check, id is
      // R.id.wellebexNoticeView, and none of the five views after it is searched.
      id = R.id.wellebexNoticeView;
      CustomNoticeView wellebexNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexNoticeView == null) {
        break missingId;
      }

      id = R.id.wellebexWholeView;
      RelativeLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      id = R.id.payBottomLayout;
      LinearLayout payBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (payBottomLayout == null) {
        break missingId;
      }

      id = R.id.payContentLayout;
      FrameLayout payContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (payContentLayout == null) {
        break missingId;
      }

      id = R.id.payFrameLayout;
      FrameLayout payFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (payFrameLayout == null) {
        break missingId;
      }

      id = R.id.payRCB;
      RoundCornerButton payRCB = ViewBindings.findChildViewById(rootView, id);
      if (payRCB == null) {
        break missingId;
      }

      // payContentLayout and payFrameLayout are both FrameLayouts passed by position, so
      // exchanging them still compiles but binds each field to the other view.
      return new HsInquiryActivityPayBinding((LinearLayout) rootView, wellebexNoticeView,
          wellebexWholeView, payBottomLayout, payContentLayout, payFrameLayout, payRCB);
    }
    // This line is reached only through a break, so id is one of the six IDs above, and
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
