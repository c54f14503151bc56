/*
 * Lazily created singleton that owns one popup of each kind for the current activity and records
 * the visible one in currentPopup. setActivity builds the locating, station-loading and loading
 * popups, showPopup picks among them by the TYPE constants, updateProgress forwards progress to
 * the locating popup, and showHospitalList builds a HospitalListPopup on demand. dismissPopup
 * hides whatever is current and forgets the hospital popup so a later request builds a fresh one.
 */
package com.evvavio.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.evvavio.api.IntCallback;

import java.util.List;

@SuppressLint("NewApi")
public class PopupManager {
    static PopupManager instance = null;
    public static int TYPE_GUIDE = 1;
    /**
     * Takes the int default 0, matching type 0 in the comment on showPopup.
     */
    public static int TYPE_CALIBRATE;
    public static int TYPE_LOADING = 2;

    StationLoadingPopup guidePopup = null;
    LocatingPopup calibrationPopup = null;
    LoadingPopup loadingPopup = null;
    HospitalListPopup hospitalPopup = null;
    Activity activity = null;
    Fragment fragment = null;
    public PopupWindow currentPopup = null;
    boolean visible = false;

    public static PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    public void updateProgress(int i) {
        if (currentPopup == null) return;
        // Progress is dropped unless the locating popup is the current one.
        if (currentPopup instanceof LocatingPopup) {
            ((LocatingPopup) currentPopup).setProgress(i);
        }
    }

    /**
     * Passing the same activity changes nothing. A new one dismisses currentPopup as dismissPopup
     * does, then rebuilds the three typed popups.
     */
    public void setActivity(Activity a) {
        if (activity == a) {
            return;
        }
        activity = a;
        calibrationPopup = new LocatingPopup(activity);
        guidePopup = new StationLoadingPopup(activity);
        loadingPopup = new LoadingPopup(activity);
        // currentPopup may still point at a popup of the previous activity; this hides it and also
        // clears hospitalPopup.
        dismissPopup();
    }

    public void showHospitalList(Activity activity, Fragment fragment, List<String> hospitals, String title, IntCallback callback) {
        // Ignored while a hospital popup is held; a pick that dismisses the popup does not clear
        // this field, so only dismissPopup allows a new one. A null fragment view leaves it
        // unshown but still recorded as current.
        if (hospitalPopup == null) {
            hospitalPopup = new HospitalListPopup(activity, callback);
            hospitalPopup.showHospitals(hospitals, title);
            hospitalPopup.showAtLocation(fragment.getView(), Gravity.CENTER, 0, 0);
            currentPopup = hospitalPopup;
        }
    }

    //type 0 校准 type 1 导航 type 2 loading
    public void showPopup(View view, String dataName, int gravity, int x, int y, int type) {
        if (type == TYPE_CALIBRATE) {
            // Before setActivity the typed popups are null, so this clears currentPopup and shows
            // nothing; a type matching no constant leaves currentPopup unchanged.
            if (calibrationPopup == null) {
                currentPopup = calibrationPopup;
                return;
            }
            calibrationPopup.setDataName(dataName);
            calibrationPopup.startLoading();
            calibrationPopup.showAtLocation(view, gravity, x, y);
            currentPopup = calibrationPopup;
        } else if (type == TYPE_GUIDE) {
            if (guidePopup == null) {
                currentPopup = guidePopup;
                return;
            }
            guidePopup.setDataName(dataName);
            guidePopup.startLoading();
            guidePopup.showAtLocation(view, gravity, x, y);
            currentPopup = guidePopup;
        } else if (type == TYPE_LOADING) {
            if (loadingPopup == null) {
                currentPopup = loadingPopup;
                return;
            }
            loadingPopup.showLoading();
            loadingPopup.showAtLocation(view, gravity, x, y);
            currentPopup = loadingPopup;
        }
    }

    public void dismissPopup() {
        if (currentPopup != null) {
            PopupWindow p = currentPopup;
            // Clearing the field before dismissing means code run during dismiss already sees no
            // current popup.
            currentPopup = null;
            p.dismiss();
        }
        hospitalPopup = null;
    }
}
