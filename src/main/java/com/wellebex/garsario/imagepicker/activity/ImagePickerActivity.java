/*
 * Shows device photos and videos in a four-column grid, optionally with a camera tile at position
 * 0, and returns the chosen file paths to the caller. initParams copies PickerConfig settings into
 * fields and seeds the SelectionManager singleton; it must run before initViews, which reads the
 * title it stores. loadImages hands a loader task to TaskExecutor, and its FolderResultListener
 * fills the grid with the first folder and builds the folder popup. Taps toggle paths in
 * SelectionManager, which MediaPreActivity also edits. Confirming here, confirming in preview, or
 * capturing a photo returns the paths under "selectItems" and clears the shared selection.
 */
package com.wellebex.garsario.imagepicker.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import picker.callback.ImagesSelectedCallback;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.garsario.R;
import com.wellebex.garsario.imagepicker.adapter.ImageFoldersAdapter;
import com.wellebex.garsario.imagepicker.adapter.ImagePickerAdapter;
import com.wellebex.garsario.imagepicker.data.ImageFolder;
import com.wellebex.garsario.imagepicker.data.ImageItem;
import com.wellebex.garsario.imagepicker.executors.TaskExecutor;
import com.wellebex.garsario.imagepicker.provider.ImagePickerProvider;
import com.wellebex.garsario.imagepicker.utils.MediaUtils;
import com.wellebex.garsario.imagepicker.utils.MediaUtils2;
import com.wellebex.garsario.imagepicker.utils.SelectedImageHolder;
import com.wellebex.garsario.imagepicker.view.FolderPopupWindow;
import config.PickerConfig;
import config.SelectionManager;
import app.media.loader.ImageLoadTask;
import app.media.loader.ImageVideoLoadTask;
import app.media.loader.VideoLoadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends ImagePickBaseActivity implements ImagePickerAdapter.OnImageClickListener,
        ImageFoldersAdapter.OnFolderClickListener {
    /**
     * Adapter position of the camera tile when hasCameraItem is set; click positions are compared
     * against it, so with the tile every image index is shifted by one.
     */
    private static final int VIEW_TYPE_CAMERA = 0;
    private static final int REQUEST_PREVIEW = 1;
    private static final int MODE_SINGLE = 1;
    private static final int REQUEST_CAPTURE = 2;
    private TextView confirmButton;
    private TextView timeIndicator;
    private RecyclerView imageRecycler;
    private TextView folderButton;
    private FolderPopupWindow folderPopup;
    private RelativeLayout bottomLayout;
    private GridLayoutManager gridLayoutManager;
    private ImagePickerAdapter imageAdapter;
    private List<ImageItem> images;
    private List<ImageFolder> folders;
    /**
     * Logical state of the date overlay, so the fade animations run only on a real hidden/shown
     * transition instead of restarting on every scroll event.
     */
    private boolean timeVisible;
    /**
     * Set by openCamera before the capture intent starts and read when the result comes back. It
     * is saved in onSaveInstanceState because the activity may be recreated while the camera app
     * is in front.
     */
    private String cameraImagePath;
    private String toolbarTitle;
    private boolean hasCameraItem;
    private boolean showImages;
    private boolean showVideos;
    private boolean singleTypeSelect;
    private int maxCount;
    /**
     * Created on the thread that constructs the activity, the main thread, so hideTimeRunnable
     * runs on the UI thread where it animates the view.
     */
    private Handler handler = new Handler();
    private Runnable hideTimeRunnable = new Runnable() {
        @Override
        public void run() {
            ImagePickerActivity.this.hideTimeIndicator();
        }
    };


    /**
     * Disabled with the plain label when nothing is selected; otherwise shows count and limit,
     * e.g. 3 selected of 9 passes 3 and 9 to confirm_msg. A count above maxCount matches no branch
     * and leaves the button as it was.
     */
    private void updateConfirmButton() {
        int selectedCount = SelectionManager.getInstance().getSelectedPaths().size();
        if (selectedCount == 0) {
            confirmButton.setEnabled(false);
            confirmButton.setText(getString(R.string.confirm));
        } else if (selectedCount < maxCount) {
            confirmButton.setEnabled(true);
            confirmButton.setText(String.format(getString(R.string.confirm_msg), selectedCount, maxCount));

        } else if (selectedCount == maxCount) {
            confirmButton.setEnabled(true);
            confirmButton.setText(String.format(getString(R.string.confirm_msg), selectedCount, maxCount));
        }
    }

    /**
     * Runs on each scroll callback: labels the overlay with the date of the first visible item,
     * fades it in and restarts the 1500 ms hide timer. Removing the pending runnable first means
     * the overlay fades out 1.5 s after the last scroll, not the first. No visible position or a
     * null item changes nothing.
     */
    private void updateTimeIndicator() {
        int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem != RecyclerView.NO_POSITION) {
            ImageItem firstVisibleImage = imageAdapter.getItem(firstVisibleItem);
            if (firstVisibleImage != null) {
                if (timeIndicator.getVisibility() != View.VISIBLE) {
                    timeIndicator.setVisibility(View.VISIBLE);
                }
                String dateLabel = MediaUtils2.formatDateLabel(firstVisibleImage.getTime());
                timeIndicator.setText(dateLabel);

                showTimeIndicator();

                handler.removeCallbacks(hideTimeRunnable);
                handler.postDelayed(hideTimeRunnable, 1500);
            }
        }
    }

    /**
     * The paths are copied into a new list before clearSelection, so the result keeps them while
     * the shared selection is emptied.
     */
    private void finishWithSelection() {
        ArrayList<String> selectedFilePaths = new ArrayList<>(SelectionManager.getInstance().getSelectedPaths());
        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra("selectItems", selectedFilePaths);
        setResult(RESULT_OK, resultIntent);
        SelectionManager.getInstance().clearSelection();
        finish();
    }

    private void hideTimeIndicator() {
        if (timeVisible) {
            timeVisible = false;
            ObjectAnimator animator = ObjectAnimator.ofFloat(timeIndicator, "alpha", 1f, 0f);
            animator.setDuration(300);
            animator.start();
        }
    }

    /**
     * 0 dims the window to 70% opacity while the folder popup is open and 1 restores full opacity;
     * any other value reapplies the current attributes unchanged.
     */
    private void setBackgroundAlpha(int alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (alpha == 0) {
            lp.alpha = 0.7f;
        } else if (alpha == 1) {
            lp.alpha = 1f;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * In single-type mode a capture is refused when the first selected path is a video, since a
     * photo would mix types. The photo goes to Pictures on external storage under a timestamped
     * name such as IMG_<millis>.jpg.
     */
    private void openCamera() {
        if (singleTypeSelect) {
            ArrayList<String> selectedFiles = SelectionManager.getInstance().getSelectedPaths();
            if (!selectedFiles.isEmpty()) {
                if (MediaUtils.isVideo(selectedFiles.get(0))) {
                    ToastHelper.showToast(this, R.string.single_type_choose);
                    return;
                }
            }
        }
        File cameraDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        if (!cameraDir.exists()) {
            cameraDir.mkdir();
        }
        cameraImagePath = cameraDir.getAbsolutePath() + "/IMG_" + System.currentTimeMillis() + ".jpg";

        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri photoOutputUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, ImagePickerProvider.getProviderAuthority(this), new File(cameraImagePath))
                : Uri.fromFile(new File(cameraImagePath));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    private void showTimeIndicator() {
        if (!timeVisible) {
            timeVisible = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(timeIndicator, "alpha", 0f, 1f);
            animator.setDuration(300);
            animator.start();
        }
    }

    @Override
    protected void showOverrideHint() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Shows the tapped folder's images. The adapter holds a reference to the images list, so its
     * contents are replaced in place rather than the field reassigned. An empty folder name keeps
     * the previous button label.
     */
    @Override
    public void onFolderClick(View view, int position) {
        ImageFolder selectedFolder = folders.get(position);
        String folderName = selectedFolder.getFolderName();
        if (!TextUtils.isEmpty(folderName)) {
            folderButton.setText(folderName);
        }
        images.clear();
        images.addAll(selectedFolder.getImageList());
        imageAdapter.notifyDataSetChanged();
        folderPopup.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_mk_imagepicker;
    }

    /**
     * The camera tile opens the camera only while SelectionManager has room. Any other tap may be
     * vetoed by isSelectionBlocked. toggleSelect returning false means the limit stopped a new
     * selection, which is reported in a toast with maxCount. The confirm label is refreshed
     * afterwards, also when the item is null.
     */
    @Override
    public void onImageClick(View view, int position) {
        if (hasCameraItem && position == VIEW_TYPE_CAMERA) {
            if (!SelectionManager.getInstance().canSelectMore()) {
                Toast.makeText(this, String.format(getString(R.string.select_image_max),
                        maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            openCamera();
        } else {
            ImageItem clickedImage = imageAdapter.getItem(position);
            if (clickedImage != null) {
                if (SelectionManager.isSelectionBlocked(this, clickedImage, SelectionManager.getInstance().getSelectedPaths())) return;
                String imagePath = clickedImage.getPath();
                if (SelectionManager.getInstance().toggleSelect(imagePath)) {
                    imageAdapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(this, String.format(getString(R.string.select_image_max),
                            maxCount), Toast.LENGTH_SHORT).show();
                }
            }
            updateConfirmButton();
        }
    }

    /**
     * The camera tile behaves as in onImageClick. Otherwise the whole current folder list is
     * handed over through SelectedImageHolder instead of the intent, and MediaPreActivity reads it
     * from there when it gets no list extras.
     */
    @Override
    public void onPreviewClick(View view, int position) {
        if (hasCameraItem && position == VIEW_TYPE_CAMERA) {
            if (!SelectionManager.getInstance().canSelectMore()) {
                Toast.makeText(this, String.format(getString(R.string.select_image_max),
                        maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            openCamera();
        } else if (images != null) {
            SelectedImageHolder.getInstance().setSelectedImages(images);
            Intent previewIntent = new Intent(this, MediaPreActivity.class);
            // The camera entry occupies position 0, so shift to the image index.
            if (hasCameraItem) {
                previewIntent.putExtra("imagePosition", position - 1);
            } else {
                previewIntent.putExtra("imagePosition", position);
            }
            startActivityForResult(previewIntent, REQUEST_PREVIEW);
        }
    }

    /**
     * Seeding SelectionManager with the limit and the caller's earlier selection makes those paths
     * show as checked and count toward maxCount.
     */
    @Override
    protected void initParams() {
        toolbarTitle = PickerConfig.getInstance().getTitle();
        hasCameraItem = PickerConfig.getInstance().isShowCamera();
        showImages = PickerConfig.getInstance().isShowImage();
        showVideos = PickerConfig.getInstance().isShowVideo();
        singleTypeSelect = PickerConfig.getInstance().isSingleType();
        maxCount = PickerConfig.getInstance().getMaxCount();
        SelectionManager.getInstance().setMaxCount(maxCount);
        SelectionManager.getInstance().setSelectedPaths(PickerConfig.getInstance().getSelectedPaths());
    }

    @Override
    protected void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithSelection();
            }
        });
        folderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup exists only after the loader reported at least one folder, so taps
                // before that, or when no folders were found, do nothing.
                if (folderPopup != null) {
                    setBackgroundAlpha(0);
                    folderPopup.showAsDropDown(bottomLayout, 0, 0);
                }
            }
        });
        // Both settling and every scroll step refresh the date overlay, so it tracks the top row
        // while the finger moves.
        imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateTimeIndicator();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTimeIndicator();
            }
        });
    }

    @Override
    protected void initViews() {
        // Paired with dismissProgress in FolderResultListener, which runs after loading whether or
        // not folders were found.
        showProgress(this);
        if (TextUtils.isEmpty(toolbarTitle)) {
            setTitleText(getString(R.string.image_picker));
        } else {
            setTitleText(toolbarTitle);
        }

        setBackAwayMode(BackAwayContants.Confirm);

        confirmButton = (TextView) findViewById(R.id.tv_actionBar_commit);
        timeIndicator = (TextView) findViewById(R.id.tv_image_time);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_main_bottom);
        folderButton = (TextView) findViewById(R.id.tv_main_imageFolders);
        imageRecycler = (RecyclerView) findViewById(R.id.rv_main_images);
        gridLayoutManager = new GridLayoutManager(this, 4);
        imageRecycler.setLayoutManager(gridLayoutManager);
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setItemViewCacheSize(60);
        images = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(this, images);
        imageAdapter.setOnImageClickListener(this);
        imageRecycler.setAdapter(imageAdapter);
    }

    @Override
    protected void loadImages() {
        // Pick the loader for the configured media types; images and videos together when neither is set.
        Runnable loadTask = null;
        if (showImages && showVideos) {
            loadTask = new ImageVideoLoadTask(this, new FolderResultListener());
        }
        if (!showImages && showVideos) {
            loadTask = new VideoLoadTask(this, new FolderResultListener());
        }
        if (showImages && !showVideos) {
            loadTask = new ImageLoadTask(this, new FolderResultListener());
        }
        if (loadTask == null) {
            loadTask = new ImageVideoLoadTask(this, new FolderResultListener());
        }
        // FolderResultListener posts its results to the UI thread, so the task may report from any
        // thread.
        TaskExecutor.getInstance().execute(loadTask);
    }

    /**
     * Only RESULT_OK is handled. After a capture the new photo is announced to the media scanner
     * so it appears in galleries. It is then toggled into the selection and returned at once
     * together with the earlier picks. An OK from the preview means its confirm was pressed, and
     * the selection it edited is returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE) {
                Uri scanUri = Uri.parse("file://" + cameraImagePath);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scanUri));

                SelectionManager.getInstance().toggleSelect(cameraImagePath);
                ArrayList<String> selectedFiles = new ArrayList<>(SelectionManager.getInstance().getSelectedPaths());

                Intent finishIntent = new Intent();
                finishIntent.putStringArrayListExtra("selectItems", selectedFiles);
                setResult(RESULT_OK, finishIntent);
                SelectionManager.getInstance().clearSelection();
                finish();
            }
            if (requestCode == REQUEST_PREVIEW) {
                finishWithSelection();
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    /**
     * Restores the path only when this instance has none, so a value already set here is not
     * overwritten by the saved one.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (cameraImagePath == null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
    }

    /**
     * Frees the image loader's memory cache as the picker closes. Any exception is printed rather
     * than thrown, so destruction still completes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            PickerConfig.getInstance().getImageLoader().clearMemoryCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaPreActivity toggles the same SelectionManager, so on return the grid's check marks and
     * the confirm label are redrawn from it.
     */
    @Override
    public void onResume() {
        super.onResume();
        imageAdapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    protected boolean isBackEnabled() {
        return true;
    }

    /**
     * Receives the loaded folders from the loader task and moves all view work onto the UI thread.
     * The first folder is shown by default, and an empty result leaves the grid empty and creates
     * no popup. Errors are printed, and the progress dialog is dismissed in every case.
     */
    class FolderResultListener implements ImagesSelectedCallback {


        @Override
        public void onImagesSelected(List<ImageFolder> imageFolders) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!imageFolders.isEmpty()) {
                            images.clear();
                            images.addAll(imageFolders.get(0).getImageList());
                            imageAdapter.notifyDataSetChanged();
                            folders = new ArrayList<>(imageFolders);
                            folderPopup = new FolderPopupWindow(ImagePickerActivity.this, folders);
                            folderPopup.setAnimationStyle(R.style.imageFolderAnimator);
                            folderPopup.getAdapter().setOnFolderClickListener(ImagePickerActivity.this);
                            // Closing the popup undoes the dimming applied when the folder button
                            // opened it.
                            folderPopup.setOnDismissListener(() -> restoreBackgroundAlpha());
                            updateConfirmButton();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    dismissProgress();
                }

                private void restoreBackgroundAlpha() {
                    setBackgroundAlpha(1);
                }
            });
        }
    }
}
