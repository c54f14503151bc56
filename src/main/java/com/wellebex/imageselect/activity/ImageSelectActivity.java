/*
 * Shows the images of one folder, or of all folders, in a grid. The user can pick up to maxCount
 * of them, or exactly one in single mode. initEvents reads the launch extras, builds
 * PhotoGridAdapter on ImageSelectManager's image list and starts an async MediaStore load.
 * handleMessage stores the loaded images and rebuilds the selection from any preselected paths.
 * The selection lives in ImageSelectManager, which this activity observes so that update can
 * redraw the grid and the count when another screen changes it. A confirmed selection leaves
 * through finishWithResult as an ImageFolderList event on EventBus, and cancel exits post the same
 * event built with null.
 */
package com.wellebex.imageselect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.util.ListUtils;
import com.wellebex.imageselect.adapter.PhotoGridAdapter;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.imageselect.bean.ImageFolderList;
import com.wellebex.imageselect.core.ImageSelectManager;
import com.wellebex.imageselect.utils.MediaStoreHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ImageSelectActivity extends WellebexBaseActivity implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener, Observer {
    /**
     * 文件夹Code
     */
    private final int folderRequestCode = 10;
    /**
     * 刷新图库Code
     */
    private final int scanMessageCode = 11;
    /**
     * 单选模式
     */
    private boolean isSingleImg = false;
    /**
     * 初次进来已有选择图片
     */
    private ArrayList<String> selectedImagePath;
    /**
     * 最多添加图片总数
     */
    private int maxCount;

    /**
     * Created in initEvents, and set to null in onDestroy after its pending messages are dropped.
     */
    private Handler handler;

    private PhotoGridAdapter imageAdapter;
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private GridView gridView;
    /**
     * 底部布局，单选模式下隐藏
     */
    @InjectView
    private View bottomViewLayout;
    /**
     * 已选取图片个数
     */
    @InjectView
    private TextView selNumTV;
    /**
     * 预览
     */
    @InjectView
    private View photoScanTV;
    /**
     * 确认选择
     */
    @InjectView
    private View okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.photo_gridview_main;
    }

    @Override
    protected void initEvents() {
        // Paired with removeSelectedPath in onDestroy.
        ImageSelectManager.getInstance().addSelectedPath(getClass().getName());
        initToolbar();
        // Must be undone in onDestroy; until then, update runs whenever the manager notifies its
        // observers.
        ImageSelectManager.getInstance().addObserver(this);
        //初始化Handler
        handler = new Handler(this);
        //初始化相关参数
        isSingleImg = getIntent().getBooleanExtra("single", false);
        // Single mode hides the preview, count and confirm bar, because a tap on a cell ends the
        // screen at once.
        if (isSingleImg) {
            bottomViewLayout.setVisibility(View.GONE);
        }
        // The key "maxCount" matches the start helpers below; 9 is used when the extra is absent.
        maxCount = getIntent().getIntExtra("maxCount", 9);
        //初始化imageAdapter
        imageAdapter = new PhotoGridAdapter(this, ImageSelectManager.getInstance().getImages(),
                isSingleImg, maxCount, MediaStoreHelper.getInstance());
        imageAdapter.setOnItemClickListener(this);
        gridView.setAdapter(imageAdapter);
        //初始化已经选择图片个数
        int size = imageAdapter.getSelectedFolders().size();
        // Shows the count of whatever the adapter already treats as selected, before the scan has
        // finished.
        selNumTV.setText(String.valueOf(size));
        //配置监听器
        photoScanTV.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // May be null; in that case handleMessage leaves the manager's selection as it was.
        selectedImagePath = getIntent().getStringArrayListExtra("selectedImagePath");
        //加载图片
        ImageFolderBean folder = getIntent().getParcelableExtra("data");
        // With no folder, or a folder whose total is -1, every image is loaded. Otherwise the
        // parent directory of the bean's path is scanned, e.g. /sdcard/DCIM/Camera/a.jpg gives
        // /sdcard/DCIM/Camera.
        if (folder == null || folder.getTotalImages() == -1) {
            MediaStoreHelper.asyncLoadAllImages(ImageSelectActivity.this, handler, scanMessageCode);
        } else {
            MediaStoreHelper.asyncLoadImages(ImageSelectActivity.this, new File(folder.getPath()).getParent(), handler, scanMessageCode);
        }

        String mToolbarTitle = folder != null ? folder.getTitle() : null;

        // Falls back to the "all photos" string when there is no folder or its title is empty.
        if (TextUtils.isEmpty(mToolbarTitle)) {
            mToolbarTitle = getString(R.string.photo_all);
        }
        setTitleText(mToolbarTitle);

    }

    private void initToolbar() {
        setupToolbarBack(wellebexToolBar);
        wellebexToolBar.inflateMenu(R.menu.image_select_menu_cancel);
        wellebexToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                EventBus.getDefault().post(new ImageFolderList(null));
                ImageSelectActivity.this.finish();
                return false;
            }
        });
        wellebexToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation goes back to the folder list and hands over the current selection as
                // "selectResult", then finishes this screen. The cast needs getSelectedImages to
                // return an ArrayList.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selectResult", (ArrayList<? extends Parcelable>) ImageSelectManager.getInstance().getSelectedImages());
                intent.setClass(ImageSelectActivity.this, FolderListActivity.class);
                startActivityForResult(intent, folderRequestCode);
                ImageSelectActivity.this.finish();
            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Only the scan code is handled; msg.obj is expected to be a Collection of
        // ImageFolderBean.
        if (msg.what == scanMessageCode) {
            ImageSelectManager imageSelectManager = ImageSelectManager.getInstance();
            imageSelectManager.setImages((Collection<? extends ImageFolderBean>) msg.obj);
            List<ImageFolderBean> images = imageSelectManager.getImages();
            // The selection is rebuilt only when both the loaded images and the preselected paths
            // are non-empty, so an empty scan keeps the previous selection.
            if (!ListUtils.isEmpty(images) && !ListUtils.isEmpty(selectedImagePath)) {
                imageSelectManager.clearSelectedImages();
                // Selection order follows selectedImagePath, and each path is matched by exact
                // string equality. A path not found in the scan still gets a bean holding just
                // that path. Example: paths [a, b] with only a loaded give the loaded bean for a,
                // then a new bean for b.
                for (String selectedImagePath1 : selectedImagePath) {
                    ImageFolderBean imageFolder = findFolder(images, selectedImagePath1);
                    if (imageFolder == null) {
                        imageFolder = new ImageFolderBean();
                        imageFolder.setPath(selectedImagePath1);
                    }
                    imageSelectManager.getSelectedImages().add(imageFolder);
                }
            }

            imageAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PreviewImageActivity is started with folderRequestCode, so an OK result from a preview
        // ends the selection here.
        if ((requestCode == folderRequestCode) && resultCode == RESULT_OK) {
            finishWithResult();
        } else if (resultCode == RESULT_OK && requestCode == folderRequestCode) {
            //如果是预览，回来的时候直接刷新
            imageAdapter.notifyDataSetChanged();
            int num = imageAdapter.getSelectedFolders().size();
            updateSelectedCount(num);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == photoScanTV) {
            // Preview is refused with a toast while nothing is selected.
            if (imageAdapter.getSelectedFolders().size() <= 0) {
                Toast.makeText(this, R.string.photo_no_select, Toast.LENGTH_SHORT).show();
            } else {
                // Previews only the current selection, not the whole grid.
                PreviewImageActivity.startPreview(ImageSelectActivity.this, maxCount, folderRequestCode);
            }
        } else if (v == okButton) {
            finishWithResult();
        }
    }

    @Override
    protected void onDestroy() {
        //清理无用的变量
        ImageSelectManager.getInstance().removeSelectedPath(getClass().getName());
        ImageSelectManager.getInstance().deleteObserver(this);
        // Dropping queued messages keeps a scan result that arrives late from touching the views
        // of this destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In single mode a tap returns RESULT_OK at once, with no preview and no EventBus post.
        if (isSingleImg) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        // Multi mode opens the full-image pager at the tapped index, over all loaded images.
        if (position >= 0) {
            PreviewImageActivity.startPreviewAt(ImageSelectActivity.this, maxCount, position, folderRequestCode);
        }
        // The count is refreshed here, and again in update when the manager notifies its
        // observers.
        int num = imageAdapter.getSelectedFolders().size();
        updateSelectedCount(num);
    }

    private void updateSelectedCount(int num) {
        // With zero selected, the counter is disabled and its text is blanked rather than showing
        // 0.
        selNumTV.setEnabled(num != 0);
        if (num == 0) selNumTV.setText(null);
        else selNumTV.setText(String.valueOf(num));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ImageFolderList(null));
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult() {
        // Posts the manager's selection for SelectImageMiddleActivity, which registered for
        // ImageFolderList events, then closes this screen.
        EventBus.getDefault().post(new ImageFolderList(ImageSelectManager.getInstance().getSelectedImages()));
        ImageSelectActivity.this.finish();
    }

    private ImageFolderBean findFolder(List<ImageFolderBean> images, String selectedPath) {
        for (ImageFolderBean imageFolderBean : images) {
            // Returns the first bean whose path equals the given string exactly, or null when none
            // matches.
            if (selectedPath.equals(imageFolderBean.getPath())) return imageFolderBean;
        }
        return null;
    }

    /**
     * 经由中转界面打开图片选择
     *
     * @param selectedImagePath ArrayList<String> [path1,path2...]
     * @param folder            ImageFolderBean selected folder
     * @param isSingleImg       is current single model
     */
    public static void startSelectMiddle(Activity activity, ArrayList<String> selectedImagePath, ImageFolderBean folder,
                                         boolean isSingleImg, int maxCount, int requestCode) {
        // Goes through SelectImageMiddleActivity, which forwards this same intent to
        // ImageSelectActivity and stays underneath to receive the EventBus result. The extra keys
        // must match those read in initEvents.
        Intent intent = new Intent(activity, SelectImageMiddleActivity.class);
        intent.putExtra("data", folder);
        intent.putExtra("selectedImagePath", selectedImagePath);
        intent.putExtra("single", isSingleImg);
        intent.putExtra("maxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    protected static void startSelect(Activity activity, ArrayList<String> selectedImagePath, ImageFolderBean folder,
                                    boolean isSingleImg, int maxCount, int requestCode) {
        // Starts the grid directly, with no middle activity; FolderListActivity in this package
        // uses it.
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra("data", folder);
        intent.putExtra("selectedImagePath", selectedImagePath);
        intent.putExtra("single", isSingleImg);
        intent.putExtra("maxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSelectFromFragment(WellebexBaseFragment fragment, ArrayList<String> selectedImagePath, ImageFolderBean folder, boolean isSingleImg, int maxCount, int requestCode) {
        // Same as startSelectMiddle, but the result is routed to the fragment; getActivity must
        // not be null when this is called.
        Intent intent = new Intent(fragment.getActivity(), SelectImageMiddleActivity.class);
        intent.putExtra("data", folder);
        intent.putExtra("selectedImagePath", selectedImagePath);
        intent.putExtra("single", isSingleImg);
        intent.putExtra("maxCount", maxCount);
        fragment.getActivity().startActivityFromFragment(fragment,intent, requestCode);
    }


    @Override
    public void update(Observable o, Object arg) {
        // Runs when ImageSelectManager notifies its observers, and redraws the cells and the
        // counter from the adapter's selection.
        imageAdapter.notifyDataSetChanged();
        int num = imageAdapter.getSelectedFolders().size();
        updateSelectedCount(num);
    }
}
