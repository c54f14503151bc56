/*
 * Binds the hs_hp_item_health_helper_include_reg_record layout: a ShadowLayout root holding a
 * title row and text views for hospital, patient, section and doctor, status and time. Either
 * inflate overload inflates the layout without attaching it, optionally adds it to the parent, and
 * then calls bind. bind resolves all seven children by ID in a fixed order and returns the holder
 * only when none is missing. The first absent child ends the lookups, and its resource name goes
 * into a NullPointerException.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.lihang.ShadowLayout;

public final class HsHpItemHealthHelperIncludeRegRecordBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView regHosNameText;

  @NonNull
  public final TextView regPatNameText;

  @NonNull
  public final TextView regSectDocNameText;

  @NonNull
  public final TextView regStatusText;

  @NonNull
  public final TextView regTimeText;

  @NonNull
  public final LinearLayout regTitleLayout;

  @NonNull
  public final TextView regTitleText;

  /**
   * This constructor is private: bind is the only caller, and it passes views it has already
   * checked for null.
   */
  private HsHpItemHealthHelperIncludeRegRecordBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView regHosNameText, @NonNull TextView regPatNameText,
      @NonNull TextView regSectDocNameText, @NonNull TextView regStatusText,
      @NonNull TextView regTimeText, @NonNull LinearLayout regTitleLayout,
      @NonNull TextView regTitleText) {
    this.rootView = rootView;
    this.regHosNameText = regHosNameText;
    this.regPatNameText = regPatNameText;
    this.regSectDocNameText = regSectDocNameText;
    this.regStatusText = regStatusText;
    this.regTimeText = regTimeText;
    this.regTitleLayout = regTitleLayout;
    this.regTitleText = regTitleText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemHealthHelperIncludeRegRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from the inflater until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemHealthHelperIncludeRegRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. When attachToParent is true, the parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.hs_hp_item_health_helper_include_reg_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemHealthHelperIncludeRegRecordBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from regHosNameTV to regTitleTV, and each one assigns id before searching.
    // If regStatusTV is the first child missing, the break leaves id equal to R.id.regStatusTV,
    // and the remaining three lookups never run.
    missingId: {
      id = R.id.regHosNameTV;
      TextView regHosNameText = ViewBindings.findChildViewById(rootView, id);
      if (regHosNameText == null) {
        break missingId;
      }

      id = R.id.regPatNameTV;
      TextView regPatNameText = ViewBindings.findChildViewById(rootView, id);
      if (regPatNameText == null) {
        break missingId;
      }

      id = R.id.regSectDocNameTV;
      TextView regSectDocNameText = ViewBindings.findChildViewById(rootView, id);
      if (regSectDocNameText == null) {
        break missingId;
      }

      id = R.id.regStatusTV;
      TextView regStatusText = ViewBindings.findChildViewById(rootView, id);
      if (regStatusText == null) {
        break missingId;
      }

      id = R.id.regTimeTV;
      TextView regTimeText = ViewBindings.findChildViewById(rootView, id);
      if (regTimeText == null) {
        break missingId;
      }

      // This is the one non-text child in the sequence. It is declared as LinearLayout, so the
      // view with this ID must be that type or a subclass for the assignment to hold.
      id = R.id.regTitleLL;
      LinearLayout regTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (regTitleLayout == null) {
        break missingId;
      }

      id = R.id.regTitleTV;
      TextView regTitleText = ViewBindings.findChildViewById(rootView, id);
      if (regTitleText == null) {
        break missingId;
      }

      // The root is cast to ShadowLayout only after all seven children are found, so missing
      // children are reported ahead of a wrong root type.
      return new HsHpItemHealthHelperIncludeRegRecordBinding((ShadowLayout) rootView,
          regHosNameText, regPatNameText, regSectDocNameText, regStatusText, regTimeText,
          regTitleLayout, regTitleText);
    }
    // The message combines the fixed prefix with the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
