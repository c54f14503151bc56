/*
 * Screen for choosing an ID-card picture, either by taking a photo in the in-app capture screen or
 * by picking one from an album. It shows the picture, turns it into compressed Base64 and passes
 * it on to face verification. Tapping the card opens a bottom sheet. The chosen index becomes
 * sourceType, and permissions are requested. A granted result leads to performSelectedSource,
 * which starts either the capture action or the album. onActivityResult loads the returned file
 * and enables submit. Submit puts the Base64 into the info parsed from noticeMsg.
 * FinishActivityEvent closes the screen unless a YC_FACE or OC_FACE verification failed.
 */
package com.wellebex.udb.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.imageselect.activity.ImageSelectActivity;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.udb.R;
import com.wellebex.udb.contants.UdbActionContants;
import com.wellebex.udb.entity.SecurityVerifyInfoEntity;
import com.wellebex.udb.enums.SecurityVerifyTypeEnum;
import com.wellebex.udb.event.FinishActivityEvent;
import com.wellebex.udb.manager.WellebexSecurityManager;
import com.wellebex.udb.util.ImageNameUtils;
import com.wellebex.udb.util.UdbUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传照片
 */
public class UpdatePicActivity extends WellebexBaseActivity {
    /**
     * REQUEST_PERMISSION and REQUEST_CAPTURE share the value 1 without clashing. One is checked
     * only in onRequestPermissionsResult, the other only in onActivityResult.
     */
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Extra key under which the album result list is read.
     */
    private static final String SELECT_RESULT_KEY = "selectResult";

    @InjectView
    private TextView updateTitleTV, updateFrontTipTV, submitTV;
    @InjectView
    private ImageView cardPicIV;

    @InjectView
    private Toolbar wellebexToolBar;

    private String photoPath;
    private Bitmap cardBitmap;
    private String noticeMsg;
    /**
     * Index of the chosen dialog entry: 0 runs the capture screen, 1 opens the album.
     */
    private int sourceType = 0;
    /**
     * A non-empty value is the only condition for enabling submit.
     */
    private String imgBase64;

    /**
     * One listener serves both the card image and the submit button, told apart by view identity.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == cardPicIV) {
                showSelectDialog();
            } else if (v == submitTV) {
                ParamMap params = new ParamMap();
                // When parsing yields null, a blank entity carries only the image.
                SecurityVerifyInfoEntity verifyInfoEntity = UdbUtils.parseSecurityVerifyInfo(noticeMsg);
                if (verifyInfoEntity == null) {
                    verifyInfoEntity = new SecurityVerifyInfoEntity();
                }
                verifyInfoEntity.setImgBase64(imgBase64);
                params.put(SecurityVerifyInfoEntity.class.getName(), verifyInfoEntity);
                startActivityByActionWithParams(UdbActionContants.ACTION_SECURITY_FACE_VERIFY.val(), params);
            }
        }
    };

    private void updateSubmitState() {
        if (!TextUtils.isEmpty(imgBase64)) {
            submitTV.setEnabled(true);
        } else {
            submitTV.setEnabled(false);
        }
    }

    private void readNoticeMsg() {
        Intent intent = getIntent();
        if (intent != null) {
            noticeMsg = intent.getStringExtra("noticeMsg");
        }
    }

    private void initTexts() {
        setTitleText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_udb_pic_update_name,
                R.string.wellebex_udb_pic_update_name_en)));
        updateTitleTV.setText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_udb_pic_update_hint,
                R.string.wellebex_udb_pic_update_hint_en)));
        updateFrontTipTV.setText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_udb_pic_update_front_label,
                R.string.wellebex_udb_pic_update_front_label_en)));
        submitTV.setText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_udb_submit_label,
                R.string.wellebex_udb_submit_label_en)));
    }

    /**
     * Builds a bottom sheet with one row per source entry. Selecting a row stores the index and
     * requests permissions; cancel or tapping the list background dismisses it.
     */
    private void showSelectDialog() {
        //创建对象
        AlertDialog dialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.WellebexStyleAlertDialog)).create();
        // 是否可取消
        dialog.setCancelable(true);
        // 点击外部区域时取消对话框
        dialog.setCanceledOnTouchOutside(true);
        // 显示Dialog
        dialog.show();
        // 配置属性
        Window window = dialog.getWindow();
        // The layout is set after show(), so it replaces the content the AlertDialog installs when
        // shown.
        dialog.setContentView(R.layout.wellebex_udb_dialog_select_info);
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置背景的黑暗度
        params.dimAmount = 0.5f;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        params.width = metrics.widthPixels;
        // Full screen width and one third of the screen height, anchored to the bottom by the
        // gravity set below.
        params.height = metrics.heightPixels / 3;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置Dialog动画效果
        window.setWindowAnimations(R.style.DialogsShowAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setTitle(null);
        final TextView cancel = dialog.findViewById(R.id.dialogCancelText);
        cancel.setText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_udb_cancel_label,
                R.string.wellebex_udb_cancel_label_en)));
        cancel.setOnClickListener(v -> dismissSelectDialog(dialog, v));
        LinearLayout mainLl = dialog.findViewById(R.id.dialogLlContent);
        mainLl.setOnClickListener(v -> dismissSelectDialogFromList(dialog, v));

        String[] selectList = getResources()
                .getStringArray(UdbUtils.chooseByLanSwitch(R.array.wellebex_udb_pic_select_list,
                        R.array.wellebex_udb_pic_select_list_en));
        // The tag holds the row index, which becomes sourceType. Dividers go only between rows, so
        // two entries give item, divider, item.
        for (int i = 0; i < selectList.length; i++) {
            LayoutInflater inflater = LayoutInflater.from(this);
            TextView selectItem = (TextView) inflater.inflate(R.layout.wellebex_udb_dialog_item_select_tv, null, false);
            selectItem.setGravity(Gravity.CENTER);
            selectItem.setTag(i);
            selectItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    int tag = (int) view.getTag();
                    sourceType = tag;
                    // Both permissions are requested for either source. The result handler checks
                    // only the first grant, which is CAMERA.
                    ActivityCompat.requestPermissions(UpdatePicActivity.this,
                            new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_PERMISSION);
                    dialog.cancel();
                }
            });
            selectItem.setText(selectList[i]);
            selectItem.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
            selectItem.setId(i);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            mainLl.addView(selectItem, new ViewGroup.LayoutParams(-1, -2));
            if (i != selectList.length - 1) {
                View line = new View(this);
                line.setBackgroundResource(R.color.wellebex_app_color_bg);
                mainLl.addView(line, new ViewGroup.LayoutParams(-1,
                        getResources().getDimensionPixelOffset(R.dimen.wellebex_dimen_small_divide)));
            }
        }
    }

    private static void dismissSelectDialogFromList(AlertDialog dialog, View v) {
        dialog.cancel();
    }

    private static void dismissSelectDialog(AlertDialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Source 0 builds a new file path under external storage DCIM/Camera, creating the folder if
     * needed, and runs the capture action. Source 1 opens the album. Any other value does nothing.
     */
    private void performSelectedSource() {
        if (sourceType == 0) {
            File parentFolder = new File(
                    String.format("%s/%s", Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera"));
            if (!parentFolder.exists()) {
                parentFolder.mkdirs();
            }
            photoPath = new File(parentFolder.getPath(), ImageNameUtils.createImageFileName()).getPath();
            sendTakePhotoAction(REQUEST_CAPTURE);
        } else if (sourceType == 1) {
            ImageSelectActivity.startSelectMiddle(this, null, null, false, 1, REQUEST_ALBUM);
        }
    }

    private void loadCardPic(File imgFile) {
        // Decodes a downsampled bitmap sized against 315x190 dp, the frame's ratio. It is then
        // encoded with a cap of 100 * 1024 = 102400 passed to the Base64 helper.
        cardBitmap = UdbUtils.decodeSampledFile(imgFile, UdbUtils.dpToPx(this, 315f), UdbUtils.dpToPx(this, 190f));
        imgBase64 = UdbUtils.bitmapToCompressedBase64(cardBitmap, 100 * 1024);
        cardPicIV.setImageBitmap(cardBitmap);
    }

    @Override
    protected void showOverrideHint() {
        // Reports failure to the security manager before closing.
        WellebexSecurityManager.getInstance().notifyFailure();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_pic_update;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Registers for FinishActivityEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setBackAwayMode(BackAwayContants.Confirm);
        initTexts();
        readNoticeMsg();
        cardPicIV.setOnClickListener(clickListener);
        submitTV.setOnClickListener(clickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE) {
                // The scan broadcast lets the media store index the new photo before it is loaded.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoPath));
                sendBroadcast(intent);
                loadCardPic(new File(photoPath));
                updateSubmitState();
            } else if (requestCode == REQUEST_ALBUM) {
                if (data != null) {
                    ArrayList<ImageFolderBean> imageFolderBeanArrayList = data
                            .getParcelableArrayListExtra(SELECT_RESULT_KEY);
                    // Only the first selected item is used, and only if its file exists.
                    if (!ListUtils.isEmpty(imageFolderBeanArrayList) && imageFolderBeanArrayList.get(0) != null) {
                        String selectedPath = imageFolderBeanArrayList.get(0).getPath();
                        File selectedFile = new File(selectedPath);
                        if (selectedFile.exists()) {
                            loadCardPic(selectedFile);
                            updateSubmitState();
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoPath is saved because the capture screen writes to it. If this activity is
        // recreated meanwhile, onActivityResult still needs the path.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (cardBitmap != null) {
            cardBitmap.recycle();
        }
        super.onDestroy();
    }

    public void onEventMainThread(FinishActivityEvent event) {
        // On success, or on failure of any other type, the screen closes. A failed YC_FACE or
        // OC_FACE check leaves it open.
        if (!event.getSuccess()) {
            if (event.getVerifyType() == SecurityVerifyTypeEnum.YC_FACE
                    || event.getVerifyType() == SecurityVerifyTypeEnum.OC_FACE) {
                return;
            }
        }
        finish();
    }

    // 请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // An empty result, which the platform can deliver when the request is interrupted, is
            // treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                performSelectedSource();
            } else {
                ToastHelper
                        .showToast(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_udb_permissions_toast,
                                R.string.wellebex_udb_permissions_toast_en)));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * From Android N on, the photo target is passed as a FileProvider content URI with authority
     * package name plus ".provider". On older versions a plain file URI is used.
     */
    public void launchCamera(File file, int requestCode) {
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(intent, requestCode);
    }

    private void sendTakePhotoAction(int requestCode) {
        ParamMap params = new ParamMap();
        // Passed under the same "fileName" key that UdbTransactPicActivity reads its output path
        // from.
        params.put("fileName", photoPath);
        startActivityForResultByActionWithParams(UdbActionContants.ACTION_SECURITY_TAKE_PHOTO.val(), requestCode,
                params);
    }
}
