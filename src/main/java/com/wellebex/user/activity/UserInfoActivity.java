/*
 * Shows and edits the signed-in user's account profile: it fetches the account info from the
 * server, fills the rows (with phone and ID card masked), and routes taps to editor screens, a
 * photo pipeline or an unbind flow. Editor screens and photo steps report back through
 * onActivityResult, keyed by request codes 1002 to 1006, and each result updates the shared
 * userInfo field and the matching TextView. A photo goes from the source dialog to a permission
 * request, then to the camera (1004) or gallery (1005), then a system crop into photoPath (1006),
 * and finally to upload and redisplay. The unbind flow asks the server first, picks the dialog
 * layout from the failure code, and on confirm hides the real-name rows and logs out. The screen
 * registers as a user status listener in initEvents, unregisters in onDestroy, and closes itself
 * on any login event.
 */
package com.wellebex.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.dialog.PhotoSelectDialog;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.PhotoFileUtil;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.request.UserRequest;
import com.wellebex.systemset.netbiz.response.UserAccoutInfoRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.response.user.UserPhotoRes;
import com.wellebex.user.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.List;

import app.callback2.LifecycleCallback;

/**
 * Handles permission results itself by implementing OnRequestPermissionsResultCallback, and
 * forwards them to PermissionUtils so that permissionCallback launches the camera or the gallery.
 */
public class UserInfoActivity extends WellebexBaseActivity implements IUserStatusListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The unbind button is visible after a load only when the real name or the ID card is
     * non-empty. It is hidden again once the server accepts the unbind.
     */
    @InjectView
    private RoundCornerButton unbindUserinfoCB;//解绑
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private ImageView userIvPhoto;
    @InjectView
    private View userBtnPhoto, userBtnPhone, userBtnSex, userBtnWork, userBtnAddr;
    @InjectView
    private View userBtnRealName, realNameLine,userBtnIdCardno,cardNoLine;
    @InjectView
    private TextView userTvRealName, userTvPhone,userTvIdCardno, userTvSex, userTvWork, userTvAddr;
    /**
     * Read from an integer resource in initEvents and passed to the crop as both outputX and
     * outputY. A value of 300 therefore asks for a 300 × 300 square avatar.
     */
    private int photoSize;
    private DisplayImageOptions imageOptions;
    /**
     * Stays null until the first successful load. The click listener returns early while it is
     * null, so no editor, photo or unbind flow can start before the data arrives.
     */
    private UserAccoutInfoRes userInfo;
    /**
     * The file the camera writes to. It is created in the permission callback and turned into the
     * crop input URI when result 1004 arrives.
     */
    private File photoFile = null;
    /**
     * Set each time a photo source is chosen. The crop writes its output to this path, and result
     * 1006 uploads the file found there.
     */
    private String photoPath = null;

    /**
     * Request codes handed to PermissionUtils; permissionCallback compares them to decide whether
     * to launch the gallery (1) or the camera (2).
     */
    private static final int GALLERY_PERMISSION_REQUEST = 1;
    private static final int CAMERA_PERMISSION_REQUEST = 2;
    /**
     * One debounced listener serves every row and the unbind button and dispatches on the view id.
     * The phone row is registered too, but it falls into the last branch with modifyType 0, so
     * tapping it launches nothing.
     */
    DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (null == userInfo) {
                return;
            }
            if (view.getId() == R.id.userBtnPhoto) {
                // The dialog reports its two choices through a LifecycleCallback: onStart maps to
                // source 0 (camera) and onStop maps to source 1 (gallery).
                new PhotoSelectDialog(UserInfoActivity.this, new LifecycleCallback() {
                    @Override
                    public void onStart() {
                        choosePhotoSource(0);
                    }

                    @Override
                    public void onStop() {
                        choosePhotoSource(1);
                    }
                }).show();
            } else if (view.getId() == R.id.userBtnSex) {
                String modifyTitle = getString(R.string.wellebex_user_info_modify_sex_title);

                // -1 stands for no sex set. The 1003 result branch uses the same -1 default and
                // turns it back into null.
                int currentUserSex = -1;
                if (null != userInfo.getSex()) {
                    currentUserSex = userInfo.getSex();
                }

                ParamMap params = new ParamMap();
                params.put("userModifyTitle", modifyTitle);
                params.put("userModifyData", currentUserSex);

                // Request code 1003 sends the picked value to the sex branch of onActivityResult.
                startActivityForResultByActionWithParams(
                        UserActionConstants.ACTION_USER_SEX.val(),
                        1003, params);
            }else if (view.getId() == R.id.unbindUserinfoCB){
                //解绑信息
                UserRequest.getInterceptedHospitalInfo(UserInfoActivity.this, WellebexServerManager.getHosIdString(), new IHttpRequestListener<String>() {
                    @Override
                    public void onSuccess(String data, List<String> origRes, String rawData) {
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if("600120006010001".equals(code)){
                            showUnbindDialog(false,msg,null);
                        }else if("600120006010002".equals(code)){
                            // Each line stays empty when its field is empty. A name with no card
                            // therefore builds the name line followed by "\n" and an empty second
                            // line.
                            String realNameStr ="";
                            if (!StringUtils2.isEmpty(userInfo.getRealName())){
                                realNameStr = getString(R.string.wellebex_user_unbind_patname_text,userInfo.getRealName());
                            }
                            String cardNoStr = "";
                            if(!StringUtils2.isEmpty(userInfo.getIdentityCard())){
                                cardNoStr = getString(R.string.wellebex_user_unbind_patcardno_text,userInfo.getIdentityCard());
                            }
                            StringBuffer sb = new StringBuffer(realNameStr).append("\n").append(cardNoStr);
                            showUnbindDialog(true,sb.toString(),msg);
                        }
                    }
                });
            } else {
                // 2 selects the work unit and 3 selects the address. Any other row id keeps 0 and
                // is skipped below.
                int modifyType = 0;
                String modifyTitle = null, modifyLabel = null, modifyHint = null, sourceData = null;
                if (view.getId() == R.id.userBtnWork) {
                    modifyType = 2;//请求修改用户工作单位
                    modifyTitle = getString(R.string.wellebex_user_info_modify_workunit_title);
                    modifyLabel = getString(R.string.wellebex_user_info_modify_workunit_label);
                    modifyHint = getString(R.string.wellebex_user_info_modify_workunit_hint);
                    sourceData = userInfo.getWorkUnit();
                } else if (view.getId() == R.id.userBtnAddr) {
                    modifyType = 3;//请求修改用户住址
                    modifyTitle = getString(R.string.wellebex_user_info_modify_address_title);
                    modifyLabel = getString(R.string.wellebex_user_info_modify_address_label);
                    modifyHint = getString(R.string.wellebex_user_info_modify_address_hint);
                    sourceData = userInfo.getAddress();
                }

                if (modifyType != 0) {
                    ParamMap params = new ParamMap();
                    params.put("userModifyType", modifyType);
                    params.put("userModifyTitle", modifyTitle);
                    params.put("userModifyLabel", modifyLabel);
                    params.put("userModifyHint", modifyHint);
                    params.put("userModifyData", sourceData);

                    // Request code 1002 sends the edited text back. The 1002 branch reads
                    // userModifyType again to know which field to update.
                    startActivityForResultByActionWithParams(
                            UserActionConstants.ACTION_USER_MODIFY.val(),
                            1002, params);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_info;
    }

    @Override
    protected void initEvents() {
        // Image options are built before loadUserInfo, because showUserInfo passes imageOptions to
        // ImageLoader when the request succeeds.
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        showDefaultState();
        initImageOptions();
        loadUserInfo();

        // photoSize is read here, well before any crop can run, since a crop needs user input
        // through the dialog first.
        photoSize = this.getResources().getInteger(R.integer.wellebex_user_photo_resize_size);
        userBtnPhoto.setOnClickListener(itemClickListener);
        userBtnPhone.setOnClickListener(itemClickListener);
        userBtnSex.setOnClickListener(itemClickListener);
        userBtnWork.setOnClickListener(itemClickListener);
        userBtnAddr.setOnClickListener(itemClickListener);
        unbindUserinfoCB.setOnClickListener(itemClickListener);
    }

    @Override
    public void onLogin() {
        // Any login reported by WellebexUserManager closes this screen. The logout callback is
        // left empty.
        finish();
    }

    @Override
    public void onLogout() {

    }

    private void initImageOptions() {
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 300 × 300 avatar takes
        // about 176 KB instead of 352 KB. EXACTLY scales the image to the target view size.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY);
        int resId = R.drawable.wellebex_usercenter_defultavatar;
        // The default avatar is shown while loading, for a null or empty URL and on failure.
        // Results are cached in memory and on disk.
        imageOptions = builder.showImageOnLoading(resId)
                .showImageForEmptyUri(resId).showImageOnFail(resId)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }
    private void loadUserInfo() {
        // The screen shows its loading state until the request ends. A null body is treated the
        // same as a failed request, so the retry view appears.
        showLoadingState();
        SystemSetRequest.getUserAccountInfo(this, new IHttpRequestListener<UserAccoutInfoRes>() {
            @Override
            public void onSuccess(UserAccoutInfoRes data, List<UserAccoutInfoRes> origRes, String rawData) {
                if (null != data) {
                    showUserInfo(data);
                } else {
                    showLoadFailed();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                showLoadFailed();
            }
        });
    }

    private void cropImage(Uri uri) throws Exception {
        // Uses the system crop action with a 1:1 aspect ratio. return-data is false, so the image
        // is not sent back in the Intent; it is written to photoPath and picked up in the 1006
        // branch.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the input may be a FileProvider content URI, so the crop app needs
            // read permission granted on it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", photoSize);
        intent.putExtra("outputY", photoSize);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        intent.putExtra("noFaceDetection", true);//不支持人脸识别功能
        intent.putExtra("return-data", false);

        startActivityForResult(intent, 1006);
    }

    private boolean isExternalStorageMounted() {
        // Gates the gallery flow. The toast asks the user to insert a storage card when external
        // storage is not mounted, and false stops the pick.
        String message = Environment.getExternalStorageState();
        boolean isMounted = message.equals(Environment.MEDIA_MOUNTED);
        if (!isMounted) {
            ToastHelper.showToast(this, "请插入手机存储卡再使用本功能");
        }
        return isMounted;
    }

    private void choosePhotoSource(int sourceType) {
        // The parent folder is created up front so that both the camera output and the crop output
        // have a directory to land in.
        photoPath = PhotoFileUtil.getPhotoFilePath();
        File fileParentDir = new File(photoPath).getParentFile();
        if (!fileParentDir.exists()) {
            fileParentDir.mkdirs();//创建文件夹, 用来存照片
        }

        // Source 0 needs storage and camera permissions and source 1 needs only storage. Any other
        // value just sets photoPath. Nothing launches here; permissionCallback starts the capture
        // or pick once the permissions are granted.
        if (sourceType == 0) {
            // photoFile is also replaced in the permission callback before the capture starts.
            photoFile = new File(PhotoFileUtil.getPhotoFilePath());
            PermissionUtils.requestPermissions(this, CAMERA_PERMISSION_REQUEST, permissionCallback,
                    PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                    PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE,
                    PermissionUtils.PermissionEnums.PERMISSION_CAMERA);
        } else if (sourceType == 1) {
            PermissionUtils.requestPermissions(this, GALLERY_PERMISSION_REQUEST, permissionCallback,
                    PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                    PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 是否显示绑定信息
     *
     * @param isShowBindInfo (true：显示 False:不显示)
     * @param contentText    显示内容
     */

    private void showUnbindDialog(boolean isShowBindInfo, String contentText,String alertText) {
        //初始化布局
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dialog layout is inflated fresh on every call, so no view state carries over from an
        // earlier dialog.
        View view = li.inflate(R.layout.wellebex_bridge_bindinfo_dialog, null);
        //将布局注入dialog
        final Dialog dialog = new Dialog(this, R.style.infoCustomDialogStyle);
        // Android requires requestWindowFeature to be called before setContentView, so the title
        // bar is dropped first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        TextView topContentTv = view.findViewById(R.id.titleTV);
        TextView contentTv = view.findViewById(R.id.contentTV);
        TextView tipcontentTv = view.findViewById(R.id.tipcontentTV);
        final TextView goFinishTv = view.findViewById(R.id.goFinishInfoTV);
        final TextView skipTv = view.findViewById(R.id.skipInfoTV);
        final TextView sureTv = view.findViewById(R.id.sureTV);
        final View sureLineView = view.findViewById(R.id.sureLineView);
        // true gives the title, the content block and two buttons (unbind and log out, cancel).
        // false gives only the tip text and a single confirm button with its divider.
        if (isShowBindInfo) {
            tipcontentTv.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(contentText);
            topContentTv.setVisibility(View.VISIBLE);
            topContentTv.setText(alertText);
            sureLineView.setVisibility(View.GONE);
            sureTv.setVisibility(View.GONE);
            skipTv.setVisibility(View.VISIBLE);
            goFinishTv.setVisibility(View.VISIBLE);
            goFinishTv.setText(getString(R.string.wellebex_user_unbindlogout_userinfo_btn));
            skipTv.setText(getString(R.string.wellebex_common_cancel_hint));
        } else {
            tipcontentTv.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
            tipcontentTv.setText(contentText);
            topContentTv.setVisibility(View.GONE);
            sureLineView.setVisibility(View.VISIBLE);
            sureTv.setVisibility(View.VISIBLE);
            goFinishTv.setVisibility(View.GONE);
            skipTv.setVisibility(View.GONE);
            sureTv.setText(getString(R.string.wellebex_common_sure_hint));
        }
        // 设置窗口属性
        final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The width fills the screen and the height wraps the content. The attributes must be set
        // back on the window to take effect.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
        //解绑并退出登录
        goFinishTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The dialog closes first, and the request then runs with no dialog on screen.
                dialog.dismiss();
                UserRequest.getHospitalInfo(UserInfoActivity.this, WellebexServerManager.getHosIdString(), new IHttpRequestListener<String>() {
                    @Override
                    public void onSuccess(String data, List<String> origRes, String rawData) {
                        //刷新页面数据:隐藏实名信息
                        unbindUserinfoCB.setVisibility(View.GONE);
                        userBtnRealName.setVisibility(View.GONE);
                        realNameLine.setVisibility(View.GONE);
                        userBtnIdCardno.setVisibility(View.GONE);
                        cardNoLine.setVisibility(View.GONE);
                        PreferenceUtils.put("userInfoInput",Boolean.FALSE);
                        //退出登录
                        showProgress(UserInfoActivity.this);
                        com.wellebex.udb.request.UserRequest.logout(UserInfoActivity.this, new IHttpRequestListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean resultOk, List<Boolean> list, String content) {
                                dismissProgress();
                                WellebexUserManager.logout();
                                // The key embeds the user id; an id of 42 gives "needIMServer_42",
                                // which is stored as "N".
                                PreferenceUtils.put(String.format("needIMServer_%s",WellebexUserManager.getInstance().getUserId()),"N");
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                dismissProgress();
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // On failure all the real-name rows and the unbind button are shown again.
                        unbindUserinfoCB.setVisibility(View.VISIBLE);
                        userBtnRealName.setVisibility(View.VISIBLE);
                        realNameLine.setVisibility(View.VISIBLE);
                        userBtnIdCardno.setVisibility(View.VISIBLE);
                        cardNoLine.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        //不做任何修改
        skipTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dialog.dismiss();
            }
        });
        //我知道了
        sureTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showLoadFailed() {
        // The failure view reloads on tap, which shows the loading state again and repeats the
        // request.
        showContent();
        View view = selectStateView(failIndex);
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                loadUserInfo();
            }
        });
    }

    private void showUserInfo(UserAccoutInfoRes userInfo) {
        showContent();
        selectStateView(contentIndex);

        // The response becomes the shared userInfo, which the click handler and onActivityResult
        // later read and change.
        this.userInfo = userInfo;
        ImageLoader.getInstance().displayImage(userInfo.getHeadPhoto(), userIvPhoto, imageOptions);
        // Each identity row and its divider line hide when the field is empty, and the card number
        // is shown masked.
        if(StringUtils2.isEmpty(userInfo.getRealName())){
            realNameLine.setVisibility(View.GONE);
            userBtnRealName.setVisibility(View.GONE);
        }else{
            realNameLine.setVisibility(View.VISIBLE);
            userBtnRealName.setVisibility(View.VISIBLE);
            userTvRealName.setText(userInfo.getRealName());
        }
        userTvPhone.setText(DataMaskUtil.maskPhone(userInfo.getPhoneNo()));
        userTvSex.setText(userInfo.getSexText());
        userTvWork.setText(userInfo.getWorkUnit());
        userTvAddr.setText(userInfo.getAddress());
        if (StringUtils2.isEmpty(userInfo.getIdentityCard())) {
            cardNoLine.setVisibility(View.GONE);
            userBtnIdCardno.setVisibility(View.GONE);
            unbindUserinfoCB.setVisibility(View.GONE);
        } else {
            cardNoLine.setVisibility(View.VISIBLE);
            userBtnIdCardno.setVisibility(View.VISIBLE);
            userTvIdCardno.setText(DataMaskUtil.maskIdCard(userInfo.getIdentityCard()));
        }
        //是否隐藏绑定按钮
        if (StringUtils2.isEmpty(userInfo.getRealName()) &&  StringUtils2.isEmpty(userInfo.getIdentityCard())) {
            unbindUserinfoCB.setVisibility(View.GONE);
        }else{
            unbindUserinfoCB.setVisibility(View.VISIBLE);
        }
        // Pushes the loaded avatar URL and real name to WellebexUserManager so its profile matches
        // what the screen shows.
        WellebexUserManager.updateUserProfile(userInfo.getHeadPhoto(), userInfo.getRealName());
    }

    private void uploadPhoto(File photoFile) {
        // Each path (success, failure and an exception thrown by the upload call) dismisses the
        // progress shown here.
        showProgress(this);
        try {
            UserRequest.uploadUserPhoto(this, photoFile, new IHttpRequestListener<UserPhotoRes>() {
                @Override
                public void onSuccess(UserPhotoRes data, List<UserPhotoRes> origRes, String rawData) {
                    dismissProgress();
                    if (null != data) {
                        // The new URL is stored and synced to WellebexUserManager right away. The
                        // image view reloads it after a 1500 ms delay through a main-looper
                        // Handler.
                        userInfo.setHeadPhoto(data.getHeadPhoto());
                        WellebexUserManager.updateUserProfile(userInfo.getHeadPhoto(), userInfo.getRealName());

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.getInstance().displayImage(userInfo.getHeadPhoto(), userIvPhoto, imageOptions);
                            }
                        }, 1500);
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    dismissProgress();
                }
            });
        } catch (Exception e) {
            dismissProgress();
            // An exception from starting the upload shows the photo-not-found toast.
            ToastHelper.showToast(this, R.string.wellebex_user_info_photo_canot_found_toast);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by request code. 1002 and 1003 come from editor screens, and 1004
        // to 1006 are the camera, gallery and crop steps.
        if (requestCode == 1002
                && resultCode == RESULT_OK && null != data) {
            // Types other than 2 and 3 fall through the switch and change nothing.
            int modifyType = data.getIntExtra("userModifyType", 0);
            String sourceData = data.getStringExtra("userModifyData");

            switch (modifyType) {
                case 2:
                    userInfo.setWorkUnit(sourceData);
                    userTvWork.setText(sourceData);
                    break;
                case 3:
                    userInfo.setAddress(sourceData);
                    userTvAddr.setText(sourceData);
                    break;
            }
        }else if (requestCode == 1003
                && resultCode == RESULT_OK && null != data) {
            // -1 is stored as null, so getSexText reflects a cleared value instead of a number.
            int sourceData = data.getIntExtra("userModifyData",-1);
            if(sourceData!=-1){
                userInfo.setSex(sourceData);
            }else{
                userInfo.setSex(null);
            }
            userTvSex.setText(userInfo.getSexText());
        } else if (requestCode == 1004
                && resultCode == RESULT_OK) {
            // Without photoPath there is no crop output target, so the capture is treated as
            // failed.
            if (StringUtils2.isEmpty(photoPath)) {
                ToastHelper.showToast(this, R.string.wellebex_user_info_photo_take_fail_toast);
                return;
            }

            try {
                Uri uri = null;
                // The FileProvider authority is the package name plus ".provider"; a package a.b
                // gives "a.b.provider". This must match the authority the FileProvider is
                // registered under.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(UserInfoActivity.this, getApplicationContext().getPackageName() +".provider", photoFile);
                } else {
                    uri =Uri.fromFile(photoFile);
                }
                // The camera image is cropped before upload; the crop writes its output to
                // photoPath.
                cropImage(uri);
            } catch (Exception e) {
                ToastHelper.showToast(this, R.string.wellebex_user_info_photo_canot_handle_toast);
            }
        } else if (requestCode == 1005
                && resultCode == RESULT_OK && null != data) {
            try {
                // The picked image's URI from the gallery result is cropped directly.
                cropImage(data.getData());//处理选择相册图片的方式
            } catch (Exception e) {
                ToastHelper.showToast(this, R.string.wellebex_user_info_photo_canot_handle_toast);
            }
        } else if (requestCode == 1006
                && resultCode == RESULT_OK) {
            try {
                // This local photoFile shadows the field and points at the crop output rather than
                // the camera file.
                File photoFile = new File(photoPath);
                if (photoFile.exists()) {
                    uploadPhoto(photoFile);//此处为裁切后的图片
                } else {
                    ToastHelper.showToast(this, R.string.wellebex_user_info_photo_canot_found_toast);
                }
            } catch (Exception e) {
                ToastHelper.showToast(this, R.string.wellebex_user_info_photo_canot_handle_toast);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so WellebexUserManager stops calling back
        // into a destroyed screen.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for both request codes go through PermissionUtils, which calls
        // permissionCallback with the outcome.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Launches the actual capture or pick once PermissionUtils reports the permissions as granted,
     * choosing between them by request code.
     */
    private PermissionUtils.PermissionResultListener permissionCallback = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean isNextAction) {
            if (requestCode == CAMERA_PERMISSION_REQUEST) {
                // A fresh file is taken for each capture. Its URI is passed as EXTRA_OUTPUT, so
                // the full-size image is written there instead of a thumbnail being returned.
                photoFile = new File(PhotoFileUtil.getPhotoFilePath());
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(UserInfoActivity.this, getApplicationContext().getPackageName() +".provider", photoFile);
                } else {
                    uri =Uri.fromFile(photoFile);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); //降低图片分辨率
                // With isCameraAvailable(1) the facing extra is set to 1. With only isCameraAvailable(0) no extra
                // is set. With neither, no capture starts.
                if (PhotoFileUtil.isCameraAvailable(1)) {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                } else if (PhotoFileUtil.isCameraAvailable(0)) {

                } else {
                    ToastHelper.showToast(UserInfoActivity.this, "摄像头不可用");
                    return;
                }

                UserInfoActivity.this.startActivityForResult(intent, 1004);
            } else if (requestCode == GALLERY_PERMISSION_REQUEST) {
                // An unmounted storage stops the pick after the toast.
                if (!isExternalStorageMounted()) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

                UserInfoActivity.this.startActivityForResult(intent, 1005);
            }
        }

        // A denial does nothing, so the photo dialog's choice simply has no effect.
        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {

        }

        // A null permission result is ignored in the same way.
        @Override
        public void onPermissionIsNull(int requestCode) {

        }
    };
}
