/*
 * Stands between a caller and ImageSelectActivity: it forwards its own launch intent there, then
 * waits on EventBus for an ImageFolderList. A non-empty list is returned through
 * SelectResultUtils; otherwise the activity just finishes. On destroy it clears ImageSelectManager
 * and releases MediaStoreHelper's bitmaps.
 */
package com.wellebex.imageselect.activity;

import android.content.Intent;

import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.core.util.ListUtils;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.imageselect.bean.ImageFolderList;
import com.wellebex.imageselect.core.ImageSelectManager;
import com.wellebex.imageselect.utils.MediaStoreHelper;
import com.wellebex.imageselect.utils.SelectResultUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectImageMiddleActivity extends WellebexBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_select_image_middle;
    }

    @Override
    protected void initEvents() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Clearing the component lets setClass retarget the same intent, so all of the caller's
        // extras are kept.
        intent.setComponent(null);
        intent.setClass(this, ImageSelectActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onDestroy() {
        ImageSelectManager.getInstance().clearAll();
        MediaStoreHelper.getInstance().releaseBitmaps();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of the method's onEventMainThread name.
     */
    public void onEventMainThread(ImageFolderList event) {
        List<ImageFolderBean> folders = event.getFolders();
        if (!ListUtils.isEmpty(folders)) {
            SelectResultUtils.setResultAndFinish(this, folders);
        } else finish();
    }
}
