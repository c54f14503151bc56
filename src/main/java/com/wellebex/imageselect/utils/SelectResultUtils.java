/*
 * Puts the chosen images into an activity result and reads them back. setResultAndFinish stores a
 * copy of the list under EXTRA_SELECT_RESULT and finishes with RESULT_OK, and getSelectResult
 * takes the list from the returned Intent.
 */
package com.wellebex.imageselect.utils;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.core.util.ListUtils;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.imageselect.core.ImageSelectManager;

import java.util.ArrayList;
import java.util.List;

public class SelectResultUtils {

    public static final String EXTRA_SELECT_RESULT = "selectResult";

    /**
     * Returns null for a null Intent, and also when the list was empty, because then no extra was
     * stored.
     */
    public static ArrayList<ImageFolderBean> getSelectResult(Intent data) {
        if (data == null) return null;
        return data.getParcelableArrayListExtra(EXTRA_SELECT_RESULT);
    }

    public static void finishWithAllSelected(Activity activity) {
        List<ImageFolderBean> selectedImageList = ImageSelectManager.getInstance().getSelectedImages();
        // Returns the whole current selection of ImageSelectManager.
        setResultAndFinish(activity, (ArrayList<ImageFolderBean>) selectedImageList);
    }

    public static void setResultAndFinish(Activity activity, List<ImageFolderBean> selectedImageList) {
        Intent intent = new Intent();
        // The result is RESULT_OK even for an empty or null list; only the extra is left out.
        if (!ListUtils.isEmpty(selectedImageList)) {
            ArrayList<ImageFolderBean> outmostSelected = new ArrayList<ImageFolderBean>();
            outmostSelected.addAll(selectedImageList);
            intent.putParcelableArrayListExtra(EXTRA_SELECT_RESULT, outmostSelected);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
