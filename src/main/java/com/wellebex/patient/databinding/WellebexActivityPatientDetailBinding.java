/*
 * Gives an activity typed access to the views of the patient detail layout through one object.
 * Callers either use inflate, which builds the view tree and hands it to bind, or call bind on a
 * tree they already hold. bind looks up each of the twenty-one child IDs in a fixed order and
 * calls the private constructor only once all are found. A missing child ends bind with an
 * exception, so an instance exists only when every field refers to a real view.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.patient.R;
import com.wellebex.ui.textview.CustomTextView;

/**
 * Typed handle on the views of R.layout.wellebex_activity_patient_detail. Every public field is
 * final and checked non-null in bind, so callers can use them without null checks for as long as
 * this object lives.
 */
public final class WellebexActivityPatientDetailBinding implements ViewBinding {

    /**
     * The top-level view of the layout. bind gets it by casting the view it received rather than
     * by an ID lookup, and callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final View documentIdLine;

    @NonNull
    public final LinearLayout wellebexWholeView;

    @NonNull
    public final TextView patIdCodeTxt;

    @NonNull
    public final View patIdCodeView;

    @NonNull
    public final LinearLayout patIdQrCodeLayout;

    @NonNull
    public final ImageView patIdQrcodeImg;

    /**
     * Both buttons are assigned straight to RoundCornerButton in bind, so the layout must use that
     * class or a subclass for these two IDs or bind throws ClassCastException.
     */
    @NonNull
    public final RoundCornerButton patientDetailBtnOne;

    @NonNull
    public final RoundCornerButton patientDetailBtnTwo;

    @NonNull
    public final TextView patientDetailTvAccId;

    @NonNull
    public final TextView patientDetailTvCard;

    @NonNull
    public final TextView patientDetailTvCardName;

    /**
     * This is the only field typed as CustomTextView. A view of another class under
     * patientDetailTvIdCard makes bind throw ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final CustomTextView patientDetailTvIdCard;

    @NonNull
    public final TextView patientDetailTvName;

    @NonNull
    public final TextView patientDetailTvPhone;

    @NonNull
    public final TextView patientDetailTvRelation;

    @NonNull
    public final TextView patientDetailTvStatus;

    @NonNull
    public final LinearLayout patientDetailllAccId;

    @NonNull
    public final LinearLayout patientDetailllCard;

    @NonNull
    public final LinearLayout patientNoLayout;

    @NonNull
    public final TextView patientNoTV;

    /**
     * bind assigns the view under R.id.relativeLayout to a LinearLayout, so the layout must use
     * LinearLayout or a subclass for that ID.
     */
    @NonNull
    public final LinearLayout relativeLayout;

    /**
     * Private, so bind is the only place instances are made, and only after its null checks pass.
     * The arguments are stored as given.
     */
    private WellebexActivityPatientDetailBinding(@NonNull LinearLayout rootLayout,
            @NonNull View documentIdLine, @NonNull LinearLayout wellebexWholeView,
            @NonNull TextView patIdCodeTxt, @NonNull View patIdCodeView,
            @NonNull LinearLayout patIdQrCodeLayout, @NonNull ImageView patIdQrcodeImg,
            @NonNull RoundCornerButton patientDetailBtnOne,
            @NonNull RoundCornerButton patientDetailBtnTwo, @NonNull TextView patientDetailTvAccId,
            @NonNull TextView patientDetailTvCard, @NonNull TextView patientDetailTvCardName,
            @NonNull CustomTextView patientDetailTvIdCard, @NonNull TextView patientDetailTvName,
            @NonNull TextView patientDetailTvPhone, @NonNull TextView patientDetailTvRelation,
            @NonNull TextView patientDetailTvStatus, @NonNull LinearLayout patientDetailllAccId,
            @NonNull LinearLayout patientDetailllCard, @NonNull LinearLayout patientNoLayout,
            @NonNull TextView patientNoTV, @NonNull LinearLayout relativeLayout) {
        this.rootLayout = rootLayout;
        this.documentIdLine = documentIdLine;
        this.wellebexWholeView = wellebexWholeView;
        this.patIdCodeTxt = patIdCodeTxt;
        this.patIdCodeView = patIdCodeView;
        this.patIdQrCodeLayout = patIdQrCodeLayout;
        this.patIdQrcodeImg = patIdQrcodeImg;
        this.patientDetailBtnOne = patientDetailBtnOne;
        this.patientDetailBtnTwo = patientDetailBtnTwo;
        this.patientDetailTvAccId = patientDetailTvAccId;
        this.patientDetailTvCard = patientDetailTvCard;
        this.patientDetailTvCardName = patientDetailTvCardName;
        this.patientDetailTvIdCard = patientDetailTvIdCard;
        this.patientDetailTvName = patientDetailTvName;
        this.patientDetailTvPhone = patientDetailTvPhone;
        this.patientDetailTvRelation = patientDetailTvRelation;
        this.patientDetailTvStatus = patientDetailTvStatus;
        this.patientDetailllAccId = patientDetailllAccId;
        this.patientDetailllCard = patientDetailllCard;
        this.patientNoLayout = patientNoLayout;
        this.patientNoTV = patientNoTV;
        this.relativeLayout = relativeLayout;
    }

    /**
     * Returns the same LinearLayout on every call, the top of the bound tree that the caller
     * places on screen.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's layout_width and layout_height are not turned into
     * LayoutParams and the view is left unattached.
     */
    @NonNull
    public static WellebexActivityPatientDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WellebexActivityPatientDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent. A non-null parent is still used to build the root's LayoutParams from its XML
        // attributes.
        View root = inflater.inflate(R.layout.wellebex_activity_patient_detail, parent, false);
        // Attaching is done by hand after inflation. When attachToParent is true, parent must be
        // non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a layout missing a required child throws only after
        // its root has been added to parent.
        return bind(root);
    }

    @NonNull
    public static WellebexActivityPatientDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. When a lookup fails, the block is left with id
        // still set, so the code after it can name the missing view.
        int id;
        // The labeled block gives every failed lookup one exit. Getting through all lookups
        // without a break reaches the return inside the block.
        missingId: {
            id = R.id.documentIdLine;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null for a root that is not a ViewGroup, so such a root fails at this first
            // lookup.
            View documentIdLine = ViewBindings.findChildViewById(rootView, id);
            if (documentIdLine == null) {
                break missingId;
            }

            // Lookups stop at the first miss. If both patIdCodeTxt and patientNoTV were absent,
            // only patIdCodeTxt would be reported, because the break skips all later checks.
            id = R.id.wellebexWholeView;
            LinearLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
            if (wellebexWholeView == null) {
                break missingId;
            }

            id = R.id.patIdCodeTxt;
            TextView patIdCodeTxt = ViewBindings.findChildViewById(rootView, id);
            if (patIdCodeTxt == null) {
                break missingId;
            }

            id = R.id.patIdCodeView;
            View patIdCodeView = ViewBindings.findChildViewById(rootView, id);
            if (patIdCodeView == null) {
                break missingId;
            }

            id = R.id.patIdQrCodeLayout;
            LinearLayout patIdQrCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (patIdQrCodeLayout == null) {
                break missingId;
            }

            id = R.id.patIdQrcodeImg;
            ImageView patIdQrcodeImg = ViewBindings.findChildViewById(rootView, id);
            if (patIdQrcodeImg == null) {
                break missingId;
            }

            id = R.id.patientDetailBtnOne;
            RoundCornerButton patientDetailBtnOne = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailBtnOne == null) {
                break missingId;
            }

            id = R.id.patientDetailBtnTwo;
            RoundCornerButton patientDetailBtnTwo = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailBtnTwo == null) {
                break missingId;
            }

            id = R.id.patientDetailTvAccId;
            TextView patientDetailTvAccId = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailTvAccId == null) {
                break missingId;
            }

            id = R.id.patientDetailTvCard;
            TextView patientDetailTvCard = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailTvCard == null) {
                break missingId;
            }

            id = R.id.patientDetailTvCardName;
            TextView patientDetailTvCardName = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailTvCardName == null) {
                break missingId;
            }

            id = R.id.patientDetailTvIdCard;
            CustomTextView patientDetailTvIdCard = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailTvIdCard == null) {
                break missingId;
            }

            id = R.id.patientDetailTvName;
            TextView patientDetailTvName = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailTvName == null) {
                break missingId;
            }

            id = R.id.patientDetailTvPhone;
            TextView patientDetailTvPhone = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailTvPhone == null) {
                break missingId;
            }

            id = R.id.patientDetailTvRelation;
            TextView patientDetailTvRelation = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailTvRelation == null) {
                break missingId;
            }

            id = R.id.patientDetailTvStatus;
            TextView patientDetailTvStatus = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailTvStatus == null) {
                break missingId;
            }

            id = R.id.patientDetailllAccId;
            LinearLayout patientDetailllAccId = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailllAccId == null) {
                break missingId;
            }

            id = R.id.patientDetailllCard;
            LinearLayout patientDetailllCard = ViewBindings.findChildViewById(rootView, id);
            if (patientDetailllCard == null) {
                break missingId;
            }

            id = R.id.patientNoLayout;
            LinearLayout patientNoLayout = ViewBindings.findChildViewById(rootView, id);
            if (patientNoLayout == null) {
                break missingId;
            }

            id = R.id.patientNoTV;
            TextView patientNoTV = ViewBindings.findChildViewById(rootView, id);
            if (patientNoTV == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            // The cast requires a LinearLayout at the top of the layout. Any other root type
            // throws ClassCastException here, after all child lookups have passed.
            return new WellebexActivityPatientDetailBinding((LinearLayout) rootView, documentIdLine,
                    wellebexWholeView, patIdCodeTxt, patIdCodeView, patIdQrCodeLayout,
                    patIdQrcodeImg, patientDetailBtnOne, patientDetailBtnTwo, patientDetailTvAccId,
                    patientDetailTvCard, patientDetailTvCardName, patientDetailTvIdCard,
                    patientDetailTvName, patientDetailTvPhone, patientDetailTvRelation,
                    patientDetailTvStatus, patientDetailllAccId, patientDetailllCard,
                    patientNoLayout, patientNoTV, relativeLayout);
        }
        // Reached only through a break. getResourceName turns the stored ID into its full
        // package:id/name form, so a missing patientDetailTvStatus gives a message ending in
        // id/patientDetailTvStatus.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the NonNull promise on bind's result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
