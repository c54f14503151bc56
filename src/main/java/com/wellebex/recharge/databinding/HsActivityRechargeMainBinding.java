/*
 * Binds the recharge main layout to typed references. Both inflate overloads build the view tree
 * and pass it to bind, which resolves twenty-four required children by id and gives them, with the
 * LinearLayout root, to the private constructor. The first absent child makes bind throw, so an
 * instance never holds a null field. Views are looked up once; after that, callers use the final
 * fields directly, for example to give balanceChooseGV an adapter or to read inputCashET.
 */
package com.wellebex.recharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.recharge.R;

public final class HsActivityRechargeMainBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the view it receives to LinearLayout, and
   * that cast fails with ClassCastException only after all children have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located here; this class attaches no adapter or listener to it.
   */
  @NonNull
  public final GridView balanceChooseGV;

  @NonNull
  public final TextView cashTipTV;

  @NonNull
  public final RelativeLayout deptLayout;

  @NonNull
  public final TextView deptTV;

  @NonNull
  public final TextView deptValTV;

  /**
   * An EditText rather than a TextView, so the layout element under this id must be an EditText or
   * a subclass.
   */
  @NonNull
  public final EditText inputCashET;

  @NonNull
  public final RelativeLayout inputCashLayout;

  @NonNull
  public final RelativeLayout mealCardBalanceLayout;

  @NonNull
  public final TextView mealCardBalanceTV;

  @NonNull
  public final TextView mealCardBalanceValTV;

  @NonNull
  public final LinearLayout mealCardinfoLayout;

  @NonNull
  public final TextView patCardnoTV;

  @NonNull
  public final RelativeLayout patCardtypeLayout;

  @NonNull
  public final TextView patCardtypeTV;

  @NonNull
  public final TextView patCardtypeValTV;

  @NonNull
  public final RelativeLayout patIdLayout;

  @NonNull
  public final TextView patIdTV;

  @NonNull
  public final TextView patIdValTV;

  /**
   * patNameLayout is a LinearLayout, while sibling rows such as patIdLayout are RelativeLayouts.
   * Changing the layout element's type means changing this field's type too.
   */
  @NonNull
  public final LinearLayout patNameLayout;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final TextView rechAmountTipTV;

  @NonNull
  public final LinearLayout rechaAmountLayout;

  /**
   * Typed as RoundCornerButton, so any element of another class under this id fails the cast in
   * bind.
   */
  @NonNull
  public final RoundCornerButton rechargeSubmitBtn;

  @NonNull
  public final LinearLayout rechargeTopLayout;

  /**
   * Private; bind is the only caller, and it checks every view for null first.
   */
  private HsActivityRechargeMainBinding(@NonNull LinearLayout rootView,
      @NonNull GridView balanceChooseGV, @NonNull TextView cashTipTV,
      @NonNull RelativeLayout deptLayout, @NonNull TextView deptTV, @NonNull TextView deptValTV,
      @NonNull EditText inputCashET, @NonNull RelativeLayout inputCashLayout,
      @NonNull RelativeLayout mealCardBalanceLayout, @NonNull TextView mealCardBalanceTV,
      @NonNull TextView mealCardBalanceValTV, @NonNull LinearLayout mealCardinfoLayout,
      @NonNull TextView patCardnoTV, @NonNull RelativeLayout patCardtypeLayout,
      @NonNull TextView patCardtypeTV, @NonNull TextView patCardtypeValTV,
      @NonNull RelativeLayout patIdLayout, @NonNull TextView patIdTV, @NonNull TextView patIdValTV,
      @NonNull LinearLayout patNameLayout, @NonNull TextView patNameTV,
      @NonNull TextView rechAmountTipTV, @NonNull LinearLayout rechaAmountLayout,
      @NonNull RoundCornerButton rechargeSubmitBtn, @NonNull LinearLayout rechargeTopLayout) {
    // Each field is assigned once here and is final, so the references stay fixed for the
    // binding's lifetime; re-inflating needs a new binding.
    this.rootView = rootView;
    this.balanceChooseGV = balanceChooseGV;
    this.cashTipTV = cashTipTV;
    this.deptLayout = deptLayout;
    this.deptTV = deptTV;
    this.deptValTV = deptValTV;
    this.inputCashET = inputCashET;
    this.inputCashLayout = inputCashLayout;
    this.mealCardBalanceLayout = mealCardBalanceLayout;
    this.mealCardBalanceTV = mealCardBalanceTV;
    this.mealCardBalanceValTV = mealCardBalanceValTV;
    this.mealCardinfoLayout = mealCardinfoLayout;
    this.patCardnoTV = patCardnoTV;
    this.patCardtypeLayout = patCardtypeLayout;
    this.patCardtypeTV = patCardtypeTV;
    this.patCardtypeValTV = patCardtypeValTV;
    this.patIdLayout = patIdLayout;
    this.patIdTV = patIdTV;
    this.patIdValTV = patIdValTV;
    this.patNameLayout = patNameLayout;
    this.patNameTV = patNameTV;
    this.rechAmountTipTV = rechAmountTipTV;
    this.rechaAmountLayout = rechaAmountLayout;
    this.rechargeSubmitBtn = rechargeSubmitBtn;
    this.rechargeTopLayout = rechargeTopLayout;
  }

  /**
   * Returns the same view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not turned into layout params
   * until it is added somewhere.
   */
  @NonNull
  public static HsActivityRechargeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static HsActivityRechargeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root and not parent. Parent still builds
    // the root's layout params, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.hs_activity_recharge_main, parent, false);
    // addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in field order. The first null ends the search, so only that id is reported
   * and later ones are not checked.
   */
  @NonNull
  public static HsActivityRechargeMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Because id is updated before each lookup, a break leaves it holding the id that was not
    // found.
    missingId: {
      // balanceChooseGV is checked first, so a tree missing several children reports this one
      // before any other.
      id = R.id.balanceChooseGV;
      // A view found under this id but of a different class throws ClassCastException at this
      // assignment rather than being treated as missing.
      GridView balanceChooseGV = ViewBindings.findChildViewById(rootView, id);
      if (balanceChooseGV == null) {
        break missingId;
      }

      id = R.id.cashTipTV;
      TextView cashTipTV = ViewBindings.findChildViewById(rootView, id);
      if (cashTipTV == null) {
        break missingId;
      }

      id = R.id.deptLayout;
      RelativeLayout deptLayout = ViewBindings.findChildViewById(rootView, id);
      if (deptLayout == null) {
        break missingId;
      }

      id = R.id.deptTV;
      TextView deptTV = ViewBindings.findChildViewById(rootView, id);
      if (deptTV == null) {
        break missingId;
      }

      id = R.id.deptValTV;
      TextView deptValTV = ViewBindings.findChildViewById(rootView, id);
      if (deptValTV == null) {
        break missingId;
      }

      id = R.id.inputCashET;
      EditText inputCashET = ViewBindings.findChildViewById(rootView, id);
      if (inputCashET == null) {
        break missingId;
      }

      id = R.id.inputCashLayout;
      RelativeLayout inputCashLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCashLayout == null) {
        break missingId;
      }

      id = R.id.mealCardBalanceLayout;
      RelativeLayout mealCardBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealCardBalanceLayout == null) {
        break missingId;
      }

      id = R.id.mealCardBalanceTV;
      TextView mealCardBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (mealCardBalanceTV == null) {
        break missingId;
      }

      id = R.id.mealCardBalanceValTV;
      TextView mealCardBalanceValTV = ViewBindings.findChildViewById(rootView, id);
      if (mealCardBalanceValTV == null) {
        break missingId;
      }

      id = R.id.mealCardinfoLayout;
      LinearLayout mealCardinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealCardinfoLayout == null) {
        break missingId;
      }

      id = R.id.patCardnoTV;
      TextView patCardnoTV = ViewBindings.findChildViewById(rootView, id);
      if (patCardnoTV == null) {
        break missingId;
      }

      id = R.id.patCardtypeLayout;
      RelativeLayout patCardtypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (patCardtypeLayout == null) {
        break missingId;
      }

      id = R.id.patCardtypeTV;
      TextView patCardtypeTV = ViewBindings.findChildViewById(rootView, id);
      if (patCardtypeTV == null) {
        break missingId;
      }

      id = R.id.patCardtypeValTV;
      TextView patCardtypeValTV = ViewBindings.findChildViewById(rootView, id);
      if (patCardtypeValTV == null) {
        break missingId;
      }

      id = R.id.patIdLayout;
      RelativeLayout patIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (patIdLayout == null) {
        break missingId;
      }

      id = R.id.patIdTV;
      TextView patIdTV = ViewBindings.findChildViewById(rootView, id);
      if (patIdTV == null) {
        break missingId;
      }

      id = R.id.patIdValTV;
      TextView patIdValTV = ViewBindings.findChildViewById(rootView, id);
      if (patIdValTV == null) {
        break missingId;
      }

      id = R.id.patNameLayout;
      LinearLayout patNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (patNameLayout == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.rechAmountTipTV;
      TextView rechAmountTipTV = ViewBindings.findChildViewById(rootView, id);
      if (rechAmountTipTV == null) {
        break missingId;
      }

      id = R.id.rechaAmountLayout;
      LinearLayout rechaAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechaAmountLayout == null) {
        break missingId;
      }

      id = R.id.rechargeSubmitBtn;
      RoundCornerButton rechargeSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (rechargeSubmitBtn == null) {
        break missingId;
      }

      // Last lookup; a layout lacking only this view still fails, after twenty-three successful
      // searches.
      id = R.id.rechargeTopLayout;
      LinearLayout rechargeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTopLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-four children were found.
      return new HsActivityRechargeMainBinding((LinearLayout) rootView, balanceChooseGV, cashTipTV,
          deptLayout, deptTV, deptValTV, inputCashET, inputCashLayout, mealCardBalanceLayout,
          mealCardBalanceTV, mealCardBalanceValTV, mealCardinfoLayout, patCardnoTV,
          patCardtypeLayout, patCardtypeTV, patCardtypeValTV, patIdLayout, patIdTV, patIdValTV,
          patNameLayout, patNameTV, rechAmountTipTV, rechaAmountLayout, rechargeSubmitBtn,
          rechargeTopLayout);
    }
    // getResourceName yields the package:type/entry form, so a missing rechargeSubmitBtn produces
    // a message ending in :id/rechargeSubmitBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException, so no null binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
