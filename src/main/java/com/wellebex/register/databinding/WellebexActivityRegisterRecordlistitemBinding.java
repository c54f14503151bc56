/*
 * Binds the views of one list-item layout that has a LinearLayout root. inflate builds the tree,
 * optionally adds it to a parent, and hands it to bind. bind fetches sixteen required descendants
 * by id and pairs them with the root. One more field, itemLayout, is the root itself rather than a
 * looked-up child. Lookups run in a fixed order and stop at the first null, throwing an exception
 * that names that id, so every field of a returned binding is set.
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

import com.wellebex.register.R;

public final class WellebexActivityRegisterRecordlistitemBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as itemLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView againRegText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView cancelRegText;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView deleteRegText;

  /**
   * Held as plain View, so any view class under the divider id satisfies the lookup and no cast to
   * a subtype is made.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RelativeLayout patInfoLayout;

  @NonNull
  public final TextView patNameText;

  @NonNull
  public final TextView payText;

  @NonNull
  public final View regBottomLine;

  @NonNull
  public final RelativeLayout regSectLayout;

  /**
   * Refers to the root view, not a child, so callers can reach the same object through getRoot.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView regStateText;

  @NonNull
  public final TextView visitDoctorText;

  @NonNull
  public final TextView visitTimeText;

  private WellebexActivityRegisterRecordlistitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView againRegText, @NonNull RelativeLayout bottomLayout,
      @NonNull TextView cancelRegText, @NonNull TextView channelText,
      @NonNull TextView collectText, @NonNull TextView deleteRegText, @NonNull View divider,
      @NonNull TextView moreText, @NonNull RelativeLayout patInfoLayout,
      @NonNull TextView patNameText, @NonNull TextView payText, @NonNull View regBottomLine,
      @NonNull RelativeLayout regSectLayout, @NonNull LinearLayout itemLayout,
      @NonNull TextView regStateText, @NonNull TextView visitDoctorText,
      @NonNull TextView visitTimeText) {
    this.rootView = rootView;
    this.againRegText = againRegText;
    this.bottomLayout = bottomLayout;
    this.cancelRegText = cancelRegText;
    this.channelText = channelText;
    this.collectText = collectText;
    this.deleteRegText = deleteRegText;
    this.divider = divider;
    this.moreText = moreText;
    this.patInfoLayout = patInfoLayout;
    this.patNameText = patNameText;
    this.payText = payText;
    this.regBottomLine = regBottomLine;
    this.regSectLayout = regSectLayout;
    this.itemLayout = itemLayout;
    this.regStateText = regStateText;
    this.visitDoctorText = visitDoctorText;
    this.visitTimeText = visitTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterRecordlistitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterRecordlistitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and a non-null parent only lends layout parameters. The
    // manual addView below is the only attach step, and it needs a parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.wellebex_activity_register_recordlistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterRecordlistitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so a break leaves the block with the failing id.
      // For example, a layout lacking moreTV passes the first seven checks and breaks at the
      // eighth with id equal to R.id.moreTV. The message then names that entry.
      id = R.id.againRegTxt;
      TextView againRegText = ViewBindings.findChildViewById(rootView, id);
      if (againRegText == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelRegTxt;
      TextView cancelRegText = ViewBindings.findChildViewById(rootView, id);
      if (cancelRegText == null) {
        break missingId;
      }

      id = R.id.channel;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.collectTxt;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.deleteRegTxt;
      TextView deleteRegText = ViewBindings.findChildViewById(rootView, id);
      if (deleteRegText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the neighbouring lookups, the result is kept as View, so this check is only for
      // existence.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.moreTV;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.patInfoLayout;
      RelativeLayout patInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (patInfoLayout == null) {
        break missingId;
      }

      id = R.id.patName;
      TextView patNameText = ViewBindings.findChildViewById(rootView, id);
      if (patNameText == null) {
        break missingId;
      }

      id = R.id.payTxt;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.regButtomLine;
      View regBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (regBottomLine == null) {
        break missingId;
      }

      id = R.id.regSectLayout;
      RelativeLayout regSectLayout = ViewBindings.findChildViewById(rootView, id);
      if (regSectLayout == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, because findChildViewById looks
      // only below the view it is given and would never return the root. The cast throws
      // ClassCastException, before the remaining lookups run, if the root is some other type.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.regiestStateTxt;
      TextView regStateText = ViewBindings.findChildViewById(rootView, id);
      if (regStateText == null) {
        break missingId;
      }

      id = R.id.visitDoctorInfo;
      TextView visitDoctorText = ViewBindings.findChildViewById(rootView, id);
      if (visitDoctorText == null) {
        break missingId;
      }

      id = R.id.visitTimeInfoTxt;
      TextView visitTimeText = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups found their views. itemLayout and the cast root are
      // the same object.
      return new WellebexActivityRegisterRecordlistitemBinding((LinearLayout) rootView, againRegText,
          bottomLayout, cancelRegText, channelText, collectText, deleteRegText, divider, moreText,
          patInfoLayout, patNameText, payText, regBottomLine, regSectLayout, itemLayout,
          regStateText, visitDoctorText, visitTimeText);
    }
    // Reached only through a break. getResourceName turns the stored id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
