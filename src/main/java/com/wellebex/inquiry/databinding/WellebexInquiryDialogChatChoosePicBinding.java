/*
 * Keeps typed references to the three TextView children of the
 * wellebex_inquiry_dialog_chat_choose_pic layout. These children are held in a LinearLayout root.
 * The inflate overloads build the tree and pass its root to bind. bind finds each child by id and
 * constructs the binding only if all three are present. Otherwise it throws a NullPointerException
 * that names the first id it could not find.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class WellebexInquiryDialogChatChoosePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView multimediaChoosePicCancelBtn;

  @NonNull
  public final TextView multimediaChoosePicChooseBtn;

  @NonNull
  public final TextView multimediaChoosePicTakeBtn;

  /**
   * Reached only from bind with three views already found, so each argument is non-null.
   */
  private WellebexInquiryDialogChatChoosePicBinding(@NonNull LinearLayout root,
      @NonNull TextView multimediaChoosePicCancelBtn,
      @NonNull TextView multimediaChoosePicChooseBtn, @NonNull TextView multimediaChoosePicTakeBtn) {
    this.root = root;
    this.multimediaChoosePicCancelBtn = multimediaChoosePicCancelBtn;
    this.multimediaChoosePicChooseBtn = multimediaChoosePicChooseBtn;
    this.multimediaChoosePicTakeBtn = multimediaChoosePicTakeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WellebexInquiryDialogChatChoosePicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryDialogChatChoosePicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false lets the inflater derive layout params from it.
    // The real attach happens below, only on request, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.wellebex_inquiry_dialog_chat_choose_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryDialogChatChoosePicBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The checks run cancel, choose, then take. So if the layout has none of the three, the
    // message names multimediaChoosePicCancelBtn.
    missingId: {
      id = R.id.multimediaChoosePicCancelBtn;
      TextView multimediaChoosePicCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (multimediaChoosePicCancelBtn == null) {
        break missingId;
      }

      id = R.id.multimediaChoosePicChooseBtn;
      TextView multimediaChoosePicChooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (multimediaChoosePicChooseBtn == null) {
        break missingId;
      }

      id = R.id.multimediaChoosePicTakeBtn;
      TextView multimediaChoosePicTakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (multimediaChoosePicTakeBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed, so a missing child is
      // reported before any wrong root type.
      return new WellebexInquiryDialogChatChoosePicBinding((LinearLayout) rootView,
          multimediaChoosePicCancelBtn, multimediaChoosePicChooseBtn, multimediaChoosePicTakeBtn);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
