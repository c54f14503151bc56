/*
 * Binds the QR code choose layout's root and seventeen required children to typed fields. The two
 * inflate methods build the view tree and hand it to bind, and bind also accepts a tree the caller
 * already holds. bind checks the IDs in declaration order, stops at the first one not found and
 * throws with its resource name. It calls the private constructor only after all seventeen are
 * found, so every field of an instance holds a view from the same tree.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;

/**
 * Typed handle on the views of R.layout.wellebex_activity_patient_qrcode_choose. The root must be a
 * LinearLayout and all seventeen children must exist, or bind fails, so fields are never null.
 */
public final class WellebexActivityPatientQrcodeChooseBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView choosePatientTV;

    /**
     * Here wellebexWholeView is a RelativeLayout, unlike the LinearLayout field of the same name in
     * WellebexActivityPatientDetailBinding. Code shared between the two screens cannot assume one
     * type. A view of another class with this ID throws ClassCastException in bind.
     */
    @NonNull
    public final RelativeLayout wellebexWholeView;

    @NonNull
    public final TextView patCardNoTV;

    /**
     * patIdLayout and titleLayout are RelativeLayouts, while patIdQrCodeLayout and
     * patIdQrcodeImgLL are LinearLayouts. bind assigns each found view to its declared type, so
     * changing a container's class in the layout needs the same change here.
     */
    @NonNull
    public final RelativeLayout patIdLayout;

    @NonNull
    public final LinearLayout patIdQrCodeLayout;

    @NonNull
    public final ImageView patIdQrcodeImg;

    @NonNull
    public final LinearLayout patIdQrcodeImgLL;

    /**
     * Typed as plain View, so a view of any class under this ID passes bind.
     */
    @NonNull
    public final View patIdShareLine;

    @NonNull
    public final TextView patIdTV;

    @NonNull
    public final TextView patNameTV;

    @NonNull
    public final TextView patientNoTV;

    @NonNull
    public final TextView qrPatChooseTV;

    @NonNull
    public final TextView qrcodeTimeTip;

    /**
     * shareBackIv and patIdQrcodeImg are the two ImageView fields, and a view of another class
     * under either ID fails the cast in bind.
     */
    @NonNull
    public final ImageView shareBackIv;

    @NonNull
    public final TextView shareTv;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleShareTv;

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup has returned
     * a view. The eighteen references are stored as given.
     */
    private WellebexActivityPatientQrcodeChooseBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView choosePatientTV, @NonNull RelativeLayout wellebexWholeView,
            @NonNull TextView patCardNoTV, @NonNull RelativeLayout patIdLayout,
            @NonNull LinearLayout patIdQrCodeLayout, @NonNull ImageView patIdQrcodeImg,
            @NonNull LinearLayout patIdQrcodeImgLL, @NonNull View patIdShareLine,
            @NonNull TextView patIdTV, @NonNull TextView patNameTV, @NonNull TextView patientNoTV,
            @NonNull TextView qrPatChooseTV, @NonNull TextView qrcodeTimeTip,
            @NonNull ImageView shareBackIv, @NonNull TextView shareTv,
            @NonNull RelativeLayout titleLayout, @NonNull TextView titleShareTv) {
        this.rootLayout = rootLayout;
        this.choosePatientTV = choosePatientTV;
        this.wellebexWholeView = wellebexWholeView;
        this.patCardNoTV = patCardNoTV;
        this.patIdLayout = patIdLayout;
        this.patIdQrCodeLayout = patIdQrCodeLayout;
        this.patIdQrcodeImg = patIdQrcodeImg;
        this.patIdQrcodeImgLL = patIdQrcodeImgLL;
        this.patIdShareLine = patIdShareLine;
        this.patIdTV = patIdTV;
        this.patNameTV = patNameTV;
        this.patientNoTV = patientNoTV;
        this.qrPatChooseTV = qrPatChooseTV;
        this.qrcodeTimeTip = qrcodeTimeTip;
        this.shareBackIv = shareBackIv;
        this.shareTv = shareTv;
        this.titleLayout = titleLayout;
        this.titleShareTv = titleShareTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root LinearLayout held since construction. It is the same object for the
        // whole life of the binding.
        return rootLayout;
    }

    @NonNull
    public static WellebexActivityPatientQrcodeChooseBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root gets no LayoutParams from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WellebexActivityPatientQrcodeChooseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent shapes the root's LayoutParams here, but attachToRoot stays false, so
        // inflate returns the layout's root rather than parent.
        View root = inflater.inflate(R.layout.wellebex_activity_patient_qrcode_choose, parent, false);
        // Attaching is done by hand. With attachToParent true, parent must be non-null because
        // addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WellebexActivityPatientQrcodeChooseBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so the code after the block knows which one failed.
        int id;
        missingId: {
            id = R.id.choosePatientTV;
            // Lookups search below rootView only. A root without children, or one that is not a
            // ViewGroup, fails here at choosePatientTV.
            TextView choosePatientTV = ViewBindings.findChildViewById(rootView, id);
            if (choosePatientTV == null) {
                break missingId;
            }

            id = R.id.wellebexWholeView;
            RelativeLayout wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
            if (wellebexWholeView == null) {
                break missingId;
            }

            id = R.id.patCardNoTV;
            TextView patCardNoTV = ViewBindings.findChildViewById(rootView, id);
            if (patCardNoTV == null) {
                break missingId;
            }

            id = R.id.patIdLayout;
            RelativeLayout patIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (patIdLayout == null) {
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

            id = R.id.patIdQrcodeImgLL;
            LinearLayout patIdQrcodeImgLL = ViewBindings.findChildViewById(rootView, id);
            if (patIdQrcodeImgLL == null) {
                break missingId;
            }

            id = R.id.patIdShareLine;
            View patIdShareLine = ViewBindings.findChildViewById(rootView, id);
            if (patIdShareLine == null) {
                break missingId;
            }

            id = R.id.patIdTV;
            TextView patIdTV = ViewBindings.findChildViewById(rootView, id);
            if (patIdTV == null) {
                break missingId;
            }

            id = R.id.patNameTV;
            TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
            if (patNameTV == null) {
                break missingId;
            }

            id = R.id.patientNoTV;
            TextView patientNoTV = ViewBindings.findChildViewById(rootView, id);
            if (patientNoTV == null) {
                break missingId;
            }

            id = R.id.qrPatChooseTV;
            TextView qrPatChooseTV = ViewBindings.findChildViewById(rootView, id);
            if (qrPatChooseTV == null) {
                break missingId;
            }

            id = R.id.qrcodeTimeTip;
            TextView qrcodeTimeTip = ViewBindings.findChildViewById(rootView, id);
            if (qrcodeTimeTip == null) {
                break missingId;
            }

            id = R.id.shareBackIv;
            ImageView shareBackIv = ViewBindings.findChildViewById(rootView, id);
            if (shareBackIv == null) {
                break missingId;
            }

            id = R.id.shareTv;
            TextView shareTv = ViewBindings.findChildViewById(rootView, id);
            if (shareTv == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.titleShareTv;
            TextView titleShareTv = ViewBindings.findChildViewById(rootView, id);
            if (titleShareTv == null) {
                break missingId;
            }

            // The cast needs a LinearLayout at the top of the layout. It runs after the children
            // are found, so a wrong root type is reported by ClassCastException, not by the
            // missing-view message.
            return new WellebexActivityPatientQrcodeChooseBinding((LinearLayout) rootView,
                    choosePatientTV, wellebexWholeView, patCardNoTV, patIdLayout,
                    patIdQrCodeLayout, patIdQrcodeImg, patIdQrcodeImgLL, patIdShareLine, patIdTV,
                    patNameTV, patientNoTV, qrPatChooseTV, qrcodeTimeTip, shareBackIv, shareTv,
                    titleLayout, titleShareTv);
        }
        // Reached only by a break. If qrcodeTimeTip is absent, the twelve lookups before it
        // succeed, id holds R.id.qrcodeTimeTip, and the message ends with id/qrcodeTimeTip.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind's NonNull return, so no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
