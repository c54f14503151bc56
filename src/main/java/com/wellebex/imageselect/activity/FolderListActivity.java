/*
 * Shows the device's image folders in a list and hands the chosen folder on to
 * ImageSelectActivity. initEvents starts MediaStoreHelper.asyncLoadFolders, and its result comes
 * back through handleMessage on the Handler. handleMessage then refills folderList, which is the
 * same list object the adapter was built with. A folder tap opens ImageSelectActivity with the
 * single-mode flag and maxNum, then finishes this screen. The toolbar cancel, navigation and
 * back-key exits post an ImageFolderList built with null on EventBus. An OK result for
 * previewRequestCode posts the manager's current selection instead.
 */
package com.wellebex.imageselect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.imageselect.WrapContentLinearLayoutManager;
import com.wellebex.imageselect.adapter.ImageFolderAdapter;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.imageselect.bean.ImageFolderList;
import com.wellebex.imageselect.core.ImageSelectManager;
import com.wellebex.imageselect.utils.MediaStoreHelper;

import app.view.listener.ItemClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;

public class FolderListActivity extends WellebexBaseActivity implements Handler.Callback, ItemClickListener{
    //加载图片文件夹的Handler消息码
    private final int folderMessageCode = 10;
    //选择图片的requestCode
    private final int previewRequestCode = 22;
    //默认一次选择图片最多数目
    private static final int DEFAULT_MAX_NUM = 9;
    //一次选择图片最多数目
    public static int maxNum = DEFAULT_MAX_NUM;

    @InjectView
    private RecyclerView recyclerView;
    //主线程Handler
    private Handler handler;
    //文件夹列表适配器
    private ImageFolderAdapter folderAdapter;
    //文件夹列表集合
    ArrayList<ImageFolderBean> folderList;
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Read from the "single" extra, which only startSingle sets; it is passed on unchanged when a
     * folder is tapped.
     */
    private boolean isSingleImg = false;

    @Override
    protected int getLayoutId() {
        return R.layout.photo_folder_main;
    }

    @Override
    protected void initEvents() {
        // Registers this class name with ImageSelectManager; onDestroy removes the same name, so
        // the two calls must stay paired.
        ImageSelectManager.getInstance().addSelectedPath(getClass().getName());

        initToolbar();
        //初始化Handler
        handler = new Handler(this);
        // folderList must exist before the adapter is built on it, because handleMessage refills
        // this same list object rather than replacing it.
        folderList = new ArrayList<>();
        //初始化获得最大选择数目
        maxNum = getIntent().getIntExtra("max_num", DEFAULT_MAX_NUM);
        isSingleImg = getIntent().getBooleanExtra("single", false);
        //加载图片
        MediaStoreHelper.asyncLoadFolders(FolderListActivity.this, handler, folderMessageCode);
        // This is null when the screen was opened by startSingle, which puts no "selectResult";
        // the value is passed to setSelectedImages as it is.
        ArrayList<ImageFolderBean> mSelectForResult = getIntent().getParcelableArrayListExtra("selectResult");
        ImageSelectManager.getInstance().setSelectedImages(mSelectForResult);
        //在此设置RecyclerView的初始化信息
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(FolderListActivity.this, LinearLayoutManager.VERTICAL, false));
        //初始化Adapter
        folderAdapter = new ImageFolderAdapter(FolderListActivity.this, folderList);
        recyclerView.setAdapter(folderAdapter);
        folderAdapter.setItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //recyclerView的size变化不会影响Adapter的size变化。
        recyclerView.setHasFixedSize(true);
        // This LinearLayoutManager replaces the WrapContentLinearLayoutManager set above, so it is
        // the one the list ends up using.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

    }


    private void initToolbar() {
        setupToolbarBack(wellebexToolBar);
        setTitle(R.string.photo);
        wellebexToolBar.inflateMenu(R.menu.image_select_menu_cancel);
        wellebexToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // A null list is how this flow reports cancel. SelectImageMiddleActivity finishes
                // without setting a result when the event's list is empty.
                EventBus.getDefault().post(new ImageFolderList(null));
                FolderListActivity.this.finish();
                return false;
            }
        });
        wellebexToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderListActivity.this.finish();
                EventBus.getDefault().post(new ImageFolderList(null));
            }
        });
    }


    /**
     * Entry point that carries an existing selection and a limit; it sets no "single" extra, so
     * the screen runs in multi-select mode.
     */
    public static void startWithSelection(Activity context, int requestCode, ArrayList<ImageFolderBean> mSelectForResult, int max_num) {
        Intent intent = new Intent(context, FolderListActivity.class);
        intent.putParcelableArrayListExtra("selectResult", mSelectForResult);
        intent.putExtra("max_num", max_num);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Single-select entry point. It puts no "max_num" or "selectResult" extras, so maxNum falls
     * back to 9 and the selection is set from a null list.
     */
    public static void startSingle(Activity context, int requestCode) {
        Intent intent = new Intent(context, FolderListActivity.class);
        intent.putExtra("single", true);
        context.startActivityForResult(intent, requestCode);
    }



    @Override
    public boolean handleMessage(Message msg) {
        // Only the folder-load code is handled. msg.obj must be a Collection of ImageFolderBean,
        // and a null obj makes addAll throw NullPointerException. Returning false lets the plain
        // Handler's own handleMessage run as well, and that method does nothing.
        if (msg.what == folderMessageCode) {
            folderList.clear();
            folderList.addAll((Collection<? extends ImageFolderBean>) msg.obj);
            folderAdapter.notifyDataSetChanged();
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for previewRequestCode publishes the manager's current selection on
        // EventBus and closes this screen.
        if (resultCode == RESULT_OK && requestCode == previewRequestCode) {
            EventBus.getDefault().post(new ImageFolderList(ImageSelectManager.getInstance().getSelectedImages()));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        ImageSelectManager.getInstance().removeSelectedPath(getClass().getName());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the cancel event first, then super handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ImageFolderList(null));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes null preselected paths, the clicked folder, the single flag and maxNum; this
        // screen finishes right after starting ImageSelectActivity.
        ImageSelectActivity.startSelect(FolderListActivity.this, null, folderList.get(position), isSingleImg, maxNum, previewRequestCode);
        finish();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
