/*
 * Binds an item rooted in a RelativeLayout to a rounded icon image and seven text views. inflate
 * creates the layout and forwards the root to bind. bind looks up the eight children one after
 * another and either returns a binding holding all of them or throws a NullPointerException naming
 * the first ID not found. Fields are final and public, so callers read the views directly after
 * binding.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsHpItemDouyinHealthHelperIncludeRegRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The lookup is generic and returns whatever view carries the ID. Assigning the result to a
   * RoundedImageView local therefore throws ClassCastException if the view with ID iconIV is of
   * another type.
   */
  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final TextView pageIndexText;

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
  public final TextView regTitleText;

  private HsHpItemDouyinHealthHelperIncludeRegRecordBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RoundedImageView iconImage, @NonNull TextView pageIndexText,
      @NonNull TextView regHosNameText, @NonNull TextView regPatNameText,
      @NonNull TextView regSectDocNameText, @NonNull TextView regStatusText,
      @NonNull TextView regTimeText, @NonNull TextView regTitleText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.pageIndexText = pageIndexText;
    this.regHosNameText = regHosNameText;
    this.regPatNameText = regPatNameText;
    this.regSectDocNameText = regSectDocNameText;
    this.regStatusText = regStatusText;
    this.regTimeText = regTimeText;
    this.regTitleText = regTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsHpItemDouyinHealthHelperIncludeRegRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the view gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemDouyinHealthHelperIncludeRegRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params that match
    // the parent type. The explicit addView then attaches it only if asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_item_douyin_health_helper_include_reg_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemDouyinHealthHelperIncludeRegRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Each step assigns id before searching, so after a break the variable points to the failed
      // lookup. With regStatusTV absent, five lookups succeed, id ends as R.id.regStatusTV and the
      // last two are skipped.
      id = R.id.iconIV;
      RoundedImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.pageIndexTV;
      TextView pageIndexText = ViewBindings.findChildViewById(rootView, id);
      if (pageIndexText == null) {
        break missingId;
      }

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

      id = R.id.regTitleTV;
      TextView regTitleText = ViewBindings.findChildViewById(rootView, id);
      if (regTitleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root cast here throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new HsHpItemDouyinHealthHelperIncludeRegRecordBinding((RelativeLayout) rootView,
          iconImage, pageIndexText, regHosNameText, regPatNameText, regSectDocNameText,
          regStatusText, regTimeText, regTitleText);
    }
    // The resource name includes package and type, so the thrown message identifies the exact
    // missing ID entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
