/*
 * Binds the doctor list item layout: a LinearLayout root with fifteen required children, namely
 * three plain Views, one LinearLayout, one RoundedImageView and ten TextViews. Both inflate
 * overloads delegate to bind. bind resolves the children in a fixed order, from bottomDivider
 * through scoreTV, and stops at the first one that is missing, so a returned binding always has
 * all fifteen fields set.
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
import com.wellebex.ui.roundImageView.RoundedImageView;

/**
 * 问诊医生列表item
 */
public final class WellebexInquiryItemDoctorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomDivider, coverView and scoreSpaceLine are typed as plain View, so bind accepts any
   * widget class at those ids without a cast failure.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View coverView;

  @NonNull
  public final TextView consPriceText;

  @NonNull
  public final RoundedImageView itemPicImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView itemAmountText;

  @NonNull
  public final TextView itemGoodAtText;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView itemStatusText;

  @NonNull
  public final TextView itemTitleText;

  @NonNull
  public final TextView itemDeptText;

  @NonNull
  public final TextView itemHospitalText;

  @NonNull
  public final View scoreSpaceLine;

  @NonNull
  public final TextView scoreText;

  /**
   * Parameter order matches the lookup order in bind, and the return statement must pass arguments
   * in the same sequence; many adjacent parameters share the TextView type, so a swap would still
   * compile.
   */
  private WellebexInquiryItemDoctorListBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull LinearLayout contentLayout, @NonNull View coverView,
      @NonNull TextView consPriceText, @NonNull RoundedImageView itemPicImage,
      @NonNull TextView priceText, @NonNull TextView itemAmountText,
      @NonNull TextView itemGoodAtText, @NonNull TextView itemNameText,
      @NonNull TextView itemStatusText, @NonNull TextView itemTitleText,
      @NonNull TextView itemDeptText, @NonNull TextView itemHospitalText,
      @NonNull View scoreSpaceLine, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.coverView = coverView;
    this.consPriceText = consPriceText;
    this.itemPicImage = itemPicImage;
    this.priceText = priceText;
    this.itemAmountText = itemAmountText;
    this.itemGoodAtText = itemGoodAtText;
    this.itemNameText = itemNameText;
    this.itemStatusText = itemStatusText;
    this.itemTitleText = itemTitleText;
    this.itemDeptText = itemDeptText;
    this.itemHospitalText = itemHospitalText;
    this.scoreSpaceLine = scoreSpaceLine;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryItemDoctorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryItemDoctorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually afterwards; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wellebex_inquiry_item_doctor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryItemDoctorListBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each of the fifteen lookups, so the exception names the first id not
    // found; if docTvItemName is absent, the eight lookups before it succeed, the break skips the
    // remaining six, and the message names docTvItemName.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // contentLayout is a separate child found by id, not the root, even though both are
      // LinearLayouts.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coverView;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.docConsPrice;
      TextView consPriceText = ViewBindings.findChildViewById(rootView, id);
      if (consPriceText == null) {
        break missingId;
      }

      id = R.id.docLlItemPic;
      // The generic lookup result is assigned to RoundedImageView, so a different view class at
      // this id fails with ClassCastException rather than the missing-view message.
      RoundedImageView itemPicImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPicImage == null) {
        break missingId;
      }

      id = R.id.docPriceTV;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.docTvItemAmount;
      TextView itemAmountText = ViewBindings.findChildViewById(rootView, id);
      if (itemAmountText == null) {
        break missingId;
      }

      id = R.id.docTvItemGooaAt;
      TextView itemGoodAtText = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodAtText == null) {
        break missingId;
      }

      id = R.id.docTvItemName;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.docTvItemStatus;
      TextView itemStatusText = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusText == null) {
        break missingId;
      }

      id = R.id.docTvItemTitle;
      TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleText == null) {
        break missingId;
      }

      id = R.id.docTvItemdept;
      TextView itemDeptText = ViewBindings.findChildViewById(rootView, id);
      if (itemDeptText == null) {
        break missingId;
      }

      id = R.id.docTvItemhos;
      TextView itemHospitalText = ViewBindings.findChildViewById(rootView, id);
      if (itemHospitalText == null) {
        break missingId;
      }

      id = R.id.scoreSpaceLine;
      View scoreSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (scoreSpaceLine == null) {
        break missingId;
      }

      // scoreTV is the last lookup; getting past it means every required child exists.
      id = R.id.scoreTV;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // The root is cast only after all fifteen children were found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new WellebexInquiryItemDoctorListBinding((LinearLayout) rootView, bottomDivider,
          contentLayout, coverView, consPriceText, itemPicImage, priceText, itemAmountText,
          itemGoodAtText, itemNameText, itemStatusText, itemTitleText, itemDeptText,
          itemHospitalText, scoreSpaceLine, scoreText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
