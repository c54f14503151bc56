/*
 * Collects the form for an online consultation: a disease description, a question, prior drug use,
 * drug allergy, a chosen patient, a theme and up to nine photos. Patient, theme, image viewer,
 * camera and album screens are opened for a result, and onActivityResult routes each reply by its
 * request code back into the shared fields. On submit, validateAndSubmit checks the texts and
 * calls uploadImages, which uploads every photo and then calls submitConsult once with the
 * collected keys. submitConsult sends an OLT registration detail or an internet consultation,
 * depending on consType. initEvents reads the intent extras before building the UI, because the
 * layout choices depend on consType and checkIn.
 */
package com.wellebex.inquiry.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.event.StatusEvent;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.bridge.utils.PhotoFileUtil;
import com.wellebex.inquiry.view.DiseaseImageGridView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.imageselect.activity.ImageSelectActivity;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.imageselect.utils.SelectResultUtils;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.ImageGridAdapter2;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.multimedia.utils.BitmapUtils;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.shadowview.ShadowContainerView;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.netbiz.response.inquiry.ConsCheckRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRegInternetResultRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.NestedEditText;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import app.callback2.ProgressCallback;
import app.status.listener.StatusListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 填写疾病描述页面
 */
public class OnlineDiseaseDescActivity extends WellebexBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, IUserStatusListener {
    /**
     * Request code passed to PermissionUtils for the camera path. The camera activity itself is
     * started with its own result code, 1001.
     */
    private static final int CAMERA_REQUEST_CODE = 2;
    /**
     * Request code passed to PermissionUtils for the album path. The album picker is started with
     * result code 1002.
     */
    private static final int ALBUM_REQUEST_CODE = 1;
    @InjectView
    private NestedEditText allergyET;
    @InjectView
    private ImageView allergyNoneIV;
    @InjectView
    private ImageView allergyYesIV;
    @InjectView
    private ShadowContainerView consInfoView;
    @InjectView
    private LinearLayout allergyView;
    @InjectView
    private TextView countTV;
    @InjectView
    private TextView countQuestionTV;
    @InjectView
    private TextView dateTV;
    @InjectView
    private TextView departmentTV;
    @InjectView
    private NestedEditText disDecsET;
    @InjectView
    private DiseaseImageGridView disImageGrid;
    @InjectView
    private TextView docNameTV;
    @InjectView
    private NestedEditText drugET;
    @InjectView
    private TextView feeTV;
    @InjectView
    private ImageView noneIV;
    @InjectView
    private LinearLayout patInfoView;
    @InjectView
    private RelativeLayout patView;
    @InjectView
    private TextView patIdTV;
    @InjectView
    private TextView patNameTV;
    @InjectView
    private TextView phoneTV;
    @InjectView
    private NestedEditText questionET;
    @InjectView
    private TextView questionTitleTV;
    @InjectView
    private TextView roundCornerBtnGreen;
    @InjectView
    private RelativeLayout selectPatView;
    @InjectView
    private TextView themeTV;
    @InjectView
    private LinearLayout themeView;
    @InjectView
    private ImageView yesIV;
    @InjectView
    private Toolbar wellebexToolBar;
    private String allergy;
    private String patientPsvFlag;
    private String patientAccId;
    private String patientCardNum;
    private String patientIdCard;
    private String patientName;
    private String patientPhone;
    private String drug;
    /**
     * Sent to the server as the integer 10 through Integer.parseInt in submitConsult.
     */
    private String timeLimit = "10";
    private String diseaseDesc;
    private String consType;
    private String question;
    private String theme;

    /**
     * Read with a default of -666 when the extra is absent. submitConsult sends null in place of
     * -1 or 0.
     */
    private Long docId;
    private Double consFee;

    private Long sectId;
    private Long regId;
    private Integer checkIn;
    private Integer schStart;

    /***此参数仅用作互联网医院*/
    private Long patId;
    /**
     * Local paths of the attached photos, in display order. The grid adapter is built over this
     * list and is notified after every change to it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Upload results in the order they arrive. A failed upload adds an empty string, so the size
     * of this list counts finished uploads, not only successful ones.
     */
    private List<String> uploadedImageKeys = new ArrayList<>();

    private ImageGridAdapter2 imageAdapter;
    private String cameraImagePath;
    private File cameraImageFile;

    /**
     * True while uploads are in flight. It becomes false once uploadedImageKeys has as many
     * entries as imagePaths.
     */
    private boolean uploading = false;
    private boolean isEnabled = true;
    /***既往用药是否选择“有”*/
    private boolean drugNone = true;
    /**
     * Same meaning as drugNone, but for allergies. updateViewsByConsType sets it to true for OLT
     * and false otherwise, so outside OLT the allergy length check never applies.
     */
    private boolean allergyNone = true;
    /**
     * Runs after PermissionUtils reports a result, keyed by the request code that
     * requestPhotoPermission passed in. Denied or null results do nothing, so the dialog simply
     * closes without a photo.
     */
    private PermissionUtils.PermissionResultListener permissionCallback = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean isAllDone) {
            // The album picker is capped at 9 and gets the current imagePaths, so previous picks
            // can be shown as selected. Its result arrives as 1002 and replaces the list.
            if (requestCode == ALBUM_REQUEST_CODE) {
                if (!checkSdCardMounted()) {
                    return;
                }
                // 从相册选择
                ImageSelectActivity.startSelectMiddle(OnlineDiseaseDescActivity.this, imagePaths, null, false, 9, 1002);
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                // Photos are written under DCIM/Camera on external storage, and the folder is
                // created if it is missing. The path is kept in fields because onActivityResult
                // needs it after the camera returns.
                File dir = new File(String.format("%s/%s", Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera"));
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir.getPath(), BitmapUtils.getPhotoFileName());
                OnlineDiseaseDescActivity.this.cameraImagePath = file.getPath();
                OnlineDiseaseDescActivity.this.cameraImageFile = new File(OnlineDiseaseDescActivity.this.cameraImagePath);
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= 24) {
                    Context context = getApplicationContext();
                    String providerName = context.getPackageName() + ".provider";
                    imageUri = FileProvider.getUriForFile(OnlineDiseaseDescActivity.this, providerName, cameraImageFile);//通过FileProvider创建一个content类型的Uri
                } else {
                    imageUri = Uri.fromFile(cameraImageFile);
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                // If PhotoFileUtil reports camera id 1 as available, the intent asks for facing 1.
                // Otherwise camera id 0 must be available, or the method shows a toast and returns
                // without launching anything.
                if (PhotoFileUtil.isCameraAvailable(1)) {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                } else if (!PhotoFileUtil.isCameraAvailable(0)) {
                    ToastHelper.showToast(OnlineDiseaseDescActivity.this, "摄像头不可用");
                    return;
                }
                // The camera writes to cameraImagePath, and its result comes back under 1001.
                startActivityForResult(intent, 1001);
            } else {
                return;
            }

        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> permissions) {

        }

        @Override
        public void onPermissionIsNull(int requestCode) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_activity_disease_desc;
    }

    /**
     * Order matters: the user listener must be in place before a login is started, and
     * readIntentExtras must fill consType and checkIn before initUi reads them.
     */
    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Registered here and removed in onDestroy, so login events reach this page only while it
        // is alive.
        WellebexUserManager.getInstance().addStatusListener(this);
        readIntentExtras();
        initUi();
        setupClickListeners();
    }

    /**
     * Called through the status listener registered in initEvents. choosePatient redirects to
     * login when no user is logged in.
     */
    @Override
    public void onLogin() {
        // A login while this page is open keeps the entered form and continues to patient selection.
        choosePatient();
    }

    @Override
    public void onLogout() {
    }

    /**
     * Only RESULT_OK replies are handled. A cancelled camera, picker or selection screen leaves
     * every field unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // 拍照
            if (requestCode == 1001) {
                // 让该文件立即显示在相册
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraImagePath)));
                // addCameraImage adds the path only if the file now exists, so a camera that
                // returned OK without writing adds nothing.
                addCameraImage(cameraImagePath);
            }
            // 从相册选图
            else if (requestCode == 1002) {
                if (null != intent) {
                    // The picker's selection replaces imagePaths rather than adding to it, because
                    // the picker was opened with the current list.
                    List<ImageFolderBean> imgFolders = SelectResultUtils.getSelectResult(intent);
                    // 清空原有图片
                    setSelectedImages(imgFolders);
                }
            } else if (requestCode == 1007) {
                if (null != intent) {
                    // The image viewer returns its own list under img_url, possibly with entries
                    // removed. It fully replaces imagePaths, and a missing extra leaves the list
                    // empty.
                    imagePaths.clear();
                    ArrayList<String> imgPaths = intent.getStringArrayListExtra("img_url");
                    if (null != imgPaths) {
                        imagePaths.addAll(imgPaths);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 1008) {
                if (intent != null) {
                    patientName = intent.getStringExtra("patientName");
                    patientIdCard = intent.getStringExtra("patientIDCard");
                    patientPhone = intent.getStringExtra("patientPhone");
                    final String accId = intent.getStringExtra("patientAccId");
                    // patId becomes -666 when the patient screen sends no patId. The patient
                    // fields are stored before the check, but patientAccId is only kept if
                    // checkConsult passes.
                    patId = intent.getLongExtra("patId", -666);
                    patientCardNum = intent.getStringExtra("patientCardNum");
                    patientPsvFlag = intent.getStringExtra("patientPsvFlag");
                    // The patient id, as a string, goes in as checkConsult's first argument, and
                    // the returned account id goes in as its second.
                    checkConsult(String.valueOf(patId), accId);
                }
            } else if (requestCode == 1010) {
                theme = intent.getStringExtra("selectTheme");
                themeTV.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
                themeTV.setText(theme);
            }
        }
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    /**
     * A cell without a tag is treated as the add slot and opens the camera-or-album choice. A
     * tagged cell opens the viewer at that position, and the viewer's result (1007) replaces the
     * list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view.getTag() == null) {
            showPhotoTypeDialog();
        } else {
            Intent intent = new Intent(OnlineChatActionConstants.ACTION_ONLINE_SHOW_IMAGES.val());
            intent.putStringArrayListExtra("img_url", imagePaths);
            intent.putExtra("tabIndex", position);
            startActivityForResult(intent, 1007);
        }
    }

    /**
     * Returning false for the add slot lets the long press fall through without a dialog. Tagged
     * cells ask for confirmation before removing the image.
     */
    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, long id) {
        if (view.getTag() == null) {
            return false;
        }
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(R.string.wellebex_inquiry_delete_image_hint)
                .positiveText(R.string.wellebex_common_sure_hint)
                .negativeText(R.string.wellebex_common_cancel_hint)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_text))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_text))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        imagePaths.remove(position);
                        // Keys are removed only when the list is long enough, because
                        // uploadedImageKeys is usually empty before a submit.
                        if (uploadedImageKeys.size() > position) {
                            uploadedImageKeys.remove(position);
                        }
                        imageAdapter.notifyDataSetChanged();
                        super.onPositive(dialog);
                    }
                })
                .show();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * An empty path or a file that does not exist is ignored, so the grid only ever shows files
     * present on disk.
     */
    private void addCameraImage(String path) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            imagePaths.add(path);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the server whether this patient may start a consultation in sectId. A pass shows the
     * patient card. A refusal clears patientAccId, shows the selection row again and shows the
     * server's message. On failure only the progress is dismissed.
     */
    private void checkConsult(String accId, final String patientAccId) {
        showProgress(this);
        OnlineInquiryRequest.checkConsultation(OnlineDiseaseDescActivity.this, accId, patientAccId, String.valueOf(sectId), new IHttpRequestListener<ConsCheckRes>() {
            @Override
            public void onSuccess(ConsCheckRes data, List<ConsCheckRes> dataList, String statusCode) {
                dismissProgress();
                // Only on a pass is the account id stored. validateAndSubmit does not check
                // patientAccId itself; it checks patId for internet treatment.
                if (data.getPass()) {
                    OnlineDiseaseDescActivity.this.patientAccId = patientAccId;
                    showPatientInfo();
                } else {
                    OnlineDiseaseDescActivity.this.patientAccId = null;
                    selectPatView.setVisibility(View.VISIBLE);
                    patInfoView.setVisibility(View.INVISIBLE);
                    // 无咨询记录,直接提醒
                    if (data.getConsId() == null) {
                        new MaterialDialog.Builder(OnlineDiseaseDescActivity.this)
                                .theme(Theme.LIGHT)
                                .title(R.string.wellebex_common_title_tip)
                                .content(data.getMsg())
                                .positiveText(R.string.wellebex_common_iknow_hint)
                                .positiveColor(getResources().getColor(R.color.wellebex_app_color_text))
                                .negativeColor(getResources().getColor(R.color.wellebex_app_color_text))
                                .show();
                    } else {
                        new MaterialDialog.Builder(OnlineDiseaseDescActivity.this)
                                .theme(Theme.LIGHT)
                                .title(R.string.wellebex_common_title_tip)
                                .content(data.getMsg())
                                .positiveText(R.string.wellebex_common_go_look)
                                .negativeText(R.string.wellebex_common_cancel_hint)
                                .positiveColor(getResources().getColor(R.color.wellebex_app_color_text))
                                .negativeColor(getResources().getColor(R.color.wellebex_app_color_text))
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog materialDialog) {
                                        super.onPositive(materialDialog);
                                        // A null payStatus, or a payStatus of 2, opens the chat
                                        // room for the existing consultation. Any other value
                                        // opens the payment choice for it.
                                        if (data.getPayStatus() == null || data.getPayStatus() == 2) {
                                            OnlineChatNavigator.openChatRoom(OnlineDiseaseDescActivity.this, data.getConsId(), consType, false);
                                        } else {
                                            OnlineChatNavigator.openPayChoose(OnlineDiseaseDescActivity.this, data.getConsId(), consType, false);
                                        }
                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                dismissProgress();
            }
        });
    }

    /**
     * Defaults for absent extras: docId -666, consFee 0, sectId 0, regId 0, checkIn 0 and schStart
     * 0. A zero schStart means a successful OLT submit closes the page without opening the chat
     * room.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        consType = intent.getStringExtra("consType");
        docId = intent.getLongExtra("docId", -666);
        consFee = intent.getDoubleExtra("consFee", 0);
        sectId = intent.getLongExtra("sectId", 0);
        regId = intent.getLongExtra("regId", 0);
        checkIn = intent.getIntExtra("checkIn",0);
        schStart = intent.getIntExtra("schStart",0);
    }

    /**
     * Returns false and shows a toast when external storage is not in the MEDIA_MOUNTED state. The
     * album flow stops there.
     */
    private boolean checkSdCardMounted() {
        boolean isSdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!isSdCardMounted) {
            ToastHelper.showToast(this, "请插入手机存储卡再使用本功能");
        }
        return isSdCardMounted;
    }

    private void initUi() {
        bindEditTexts();
        setupImageGrid();
        updateViewsByConsType();
        // Only an OLT consultation with checkIn equal to 1 gets the check-in label on the submit
        // button. Every other combination gets the plain submit label.
        if(ChatMessageConsType.OLT.getName().equals(consType) && checkIn == 1){
            roundCornerBtnGreen.setText(R.string.hs_inquiry_submit_check_in);
        }else {
            roundCornerBtnGreen.setText(R.string.wellebex_toolbar_submitbtn_hint);
        }

    }

    /**
     * Each field is capped with a LengthFilter: 500 characters for the description and 200 for the
     * others. The description and question get live counters. The text fields are still null here
     * on a fresh start, so the boxes begin empty.
     */
    private void bindEditTexts() {
        disDecsET.setClearEnable(false);
        disDecsET.setAfterTextChangedListener(text -> updateDescCount(text));
        disDecsET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        disDecsET.setText(diseaseDesc);

        questionET.setClearEnable(false);
        questionET.setAfterTextChangedListener(text -> updateQuestionCount(text));
        questionET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        questionET.setText(question);

        drugET.setClearEnable(false);
        drugET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        drugET.setText(drug);

        allergyET.setClearEnable(false);
        allergyET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        allergyET.setText(allergy);
    }

    private void setupImageGrid() {
        // 9 matches the album picker's limit, so both paths cap the grid at nine photos.
        imageAdapter = new ImageGridAdapter2(this, imagePaths, 9);
        disImageGrid.setAdapter(imageAdapter);
        disImageGrid.setOnItemClickListener(this);
        disImageGrid.setOnItemLongClickListener(this);
    }

    private void setupClickListeners() {
        // The submit button runs the checks and then the upload-and-submit sequence.
        // DebouncedClickListener is used for every click in this method.
        roundCornerBtnGreen.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                validateAndSubmit();
            }
        });
        // 就诊人
        patView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                choosePatient();
            }
        });
        // 既往用药-有
        yesIV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Each toggle acts only when its state would change, so repeated taps on the
                // option already chosen do nothing. Choosing the no option also clears the text,
                // so an old entry is not sent.
                if (!drugNone) {
                    yesIV.setImageResource(R.drawable.hs_inquiry_drug_selected);
                    noneIV.setImageResource(R.drawable.hs_inquiry_drug_unselect);
                    drugNone = !drugNone;
                    drugET.setVisibility(View.VISIBLE);
                }
            }
        });
        // 既往用药-无
        noneIV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (drugNone) {
                    yesIV.setImageResource(R.drawable.hs_inquiry_drug_unselect);
                    noneIV.setImageResource(R.drawable.hs_inquiry_drug_selected);
                    drugNone = !drugNone;
                    drugET.setVisibility(View.GONE);
                    drugET.setText("");
                }
            }
        });
        // 药物过敏-有
        allergyYesIV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!allergyNone) {
                    allergyYesIV.setImageResource(R.drawable.hs_inquiry_drug_selected);
                    allergyNoneIV.setImageResource(R.drawable.hs_inquiry_drug_unselect);
                    allergyNone = !allergyNone;
                    allergyET.setVisibility(View.VISIBLE);
                }

            }
        });
        // 药物过敏-无
        allergyNoneIV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (allergyNone) {
                    allergyYesIV.setImageResource(R.drawable.hs_inquiry_drug_unselect);
                    allergyNoneIV.setImageResource(R.drawable.hs_inquiry_drug_selected);
                    allergyNone = !allergyNone;
                    allergyET.setVisibility(View.GONE);
                    allergyET.setText("");
                }
            }
        });
        // 选择主题
        themeTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The current theme is passed so the list can mark it. The chosen theme comes back
                // under 1010.
                ParamMap pm = new ParamMap();
                pm.put("selectTheme", theme);
                startActivityForResultByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_THEME_LIST.val(), 1010, pm);
            }
        });
    }

    /**
     * Counts the text now in the box against the filter's cap. For example, 12 characters shows as
     * "12/500".
     */
    private void updateDescCount(String text) {
        countTV.setText(String.format("%d/%d", disDecsET.getText().length(), 500));
    }

    private void updateQuestionCount(String text) {
        countQuestionTV.setText(String.format("%d/%d", questionET.getText().length(), 200));
    }

    /**
     * Opens the payment choice for the new consultation, then finishes so that Back does not
     * return to the submitted form.
     */
    private void openConsultDetail(Long consId) {
        OnlineChatNavigator.openPayChoose(this, consId, consType, false);
        finish();
    }

    /**
     * witch is the index chosen in the photo-type dialog: 0 asks for storage and camera
     * permissions, 1 asks for storage only. Any other index requests nothing.
     */
    private void requestPhotoPermission(int witch) {
        if (witch == 0) {
            PermissionUtils.requestPermissions(this, CAMERA_REQUEST_CODE, permissionCallback,
                    PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                    PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE,
                    PermissionUtils.PermissionEnums.PERMISSION_CAMERA);
        } else if (witch == 1) {
            PermissionUtils.requestPermissions(this, ALBUM_REQUEST_CODE, permissionCallback,
                    PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                    PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 就诊人选择
     */
    private void choosePatient() {
        // A user who is not logged in is sent to log in first. onLogin then calls this method
        // again, so the patient list opens without a second tap.
        if (!WellebexUserManager.isLoggedIn()) {
            startLoginActivity();
            return;
        }
        ParamMap pm = new ParamMap();
        // Asks the patient list to return a choice. Its reply comes back as 1008 and is checked
        // through checkConsult.
        pm.put("PatientisChoose", true);
        startActivityForResultByActionWithParams(PatientActionConstants.ACTION_PATIENT_LIST.val(), 1008, pm);
    }

    /**
     * OLT hides the theme and patient rows, shows the allergy section and uses OLT wording for the
     * question. Other types do the reverse. The allergyNone value set here decides whether the
     * allergy text is required on submit.
     */
    private void updateViewsByConsType() {
        if (ChatMessageConsType.OLT.getName().equals(consType)) {

            consInfoView.setVisibility(View.GONE);
            themeView.setVisibility(View.GONE);
            allergyView.setVisibility(View.VISIBLE);
            patView.setVisibility(View.GONE);
            allergyNone = true;
            questionTitleTV.setText(R.string.wellebex_inquiry_question_olt_text);
            questionET.setHint(R.string.wellebex_inquiry_question_olt_hint);
        } else {
            consInfoView.setVisibility(View.GONE);
            themeView.setVisibility(View.VISIBLE);
            allergyView.setVisibility(View.GONE);
            patView.setVisibility(View.VISIBLE);
            allergyNone = false;
            questionTitleTV.setText(R.string.wellebex_inquiry_question_text);
            questionET.setHint(R.string.wellebex_inquiry_question_hint);
        }

    }

    @SuppressLint("StringFormatMatches")
    private void showPatientInfo() {
        selectPatView.setVisibility(View.GONE);
        patInfoView.setVisibility(View.VISIBLE);
        patNameTV.setText(patientName);
        // 就诊人编号为空时显示空串
        patientAccId = StringUtils2.isEmpty(patientAccId) ? "" : patientAccId;
        patIdTV.setText(String.format(getResources().getString(R.string.wellebex_inquiry_desc_pat_id), patientAccId));
        // Only the masked form of the phone number is shown.
        String phone = DataMaskUtil.maskPhone(patientPhone);
        phoneTV.setText(String.format(getResources().getString(R.string.wellebex_inquiry_desc_phone), phone));
    }

    /**
     * A null or empty selection leaves imagePaths empty. Entries with an empty path, or with no
     * file on disk, are dropped, so fewer images than were picked may appear.
     */
    private void setSelectedImages(List<ImageFolderBean> imgFolders) {
        // 清空现有图片
        imagePaths.clear();
        // 重选
        if (!ListUtils.isEmpty(imgFolders)) {
            String path;
            for (ImageFolderBean item : imgFolders) {
                path = item.getPath();
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    imagePaths.add(path);
                }
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    private void showPhotoTypeDialog() {
        // The dialog lists the photo sources from the resource array and reports the chosen index
        // as progressType, which requestPhotoPermission then reads.
        DialogUtils.showSelectDialog(this, getResources().getStringArray(R.array.wellebex_get_photo_type), 0, new ProgressCallback() {
            @Override
            public void onProgress(String progressTitle, int progressType) {
                requestPhotoPermission(progressType);
            }
        });
    }

    /**
     * The fields are copied from the text boxes, trimmed, before the checks, and submitConsult
     * later sends these copies. The checks run in order, and the first failure shows its toast and
     * stops.
     */
    private void validateAndSubmit() {
        diseaseDesc = disDecsET.getText().toString().trim();
        question = questionET.getText().toString().trim();
        drug = drugET.getText().toString().trim();
        allergy = allergyET.getText().toString().trim();

        /***
         * 点击“提交问诊”按钮
         */
        if (TextUtils.isEmpty(diseaseDesc)) {
            ToastHelper.showToast(this, R.string.wellebex_inquiry_no_dis_desc_toast);
            return;
        } else if (diseaseDesc.length() < 5) {
            ToastHelper.showToast(this, R.string.wellebex_inquiry_dis_desc_too_less_toast);
            return;
        } else if (question.length() < 5) {
            ToastHelper.showToast(this, R.string.wellebex_inquiry_dis_question_too_less_toast);
            // drugNone is true while the yes option is chosen. In that case the drug text must
            // reach five characters after trimming, while the no option skips this check.
            return;
        } else if (drug.length() < 5 && drugNone) {
            //既往用药：有，但是输入框内容少于5个字时，给出弹窗消息提示
            ToastHelper.showToast(this, R.string.wellebex_inquiry_dis_drug_too_less_toast);
            return;
        } else if (allergy.length() < 5 && allergyNone) {
            //过敏药物控制：有，但是输入框内容少于5个字时，给出弹窗消息提示
            ToastHelper.showToast(this, R.string.wellebex_inquiry_dis_allergy_too_less_toast);
            return;
        }
        // For internet treatment, a null or zero patId stops submission with a dialog. No upload
        // starts and no progress is shown.
        if (ChatMessageConsType.INTERNET_TREATMENT.getName().equals(consType) && (patId == null || patId == 0)) {
            new MaterialDialog
                    .Builder(this)
                    .theme(Theme.LIGHT)
                    .content(R.string.wellebex_inquiry_desc_please_select_pat)
                    .positiveText(R.string.wellebex_inquiry_comfirm_know)
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                        }
                    })
                    .show();
            return;
        }

        // Submission always goes through uploadImages. With no images, it calls submitConsult
        // directly with null.
        uploadImages();
    }

    /**
     * 提交咨询
     *
     * @param attachKeyList
     */
    private void submitConsult(List<String> attachKeyList) {
        // Empty keys come from failed uploads and are dropped here. If every upload failed, or
        // none were made, keys stays null and the request carries no attachments.
        List<String> attachKeys = null;
        if (!ListUtils.isEmpty(attachKeyList)) {
            attachKeys = new ArrayList<>();
            for (int i = 0; i < attachKeyList.size(); i++) {
                if (!TextUtils.isEmpty(attachKeyList.get(i))) {
                    attachKeys.add(attachKeyList.get(i));
                }
            }
        }
        JSONArray keys = null;
        if (!ListUtils.isEmpty(attachKeys)) {
            keys = new JSONArray();
            for (String key : attachKeys) {
                keys.put(key);
            }
        }

        // uploadImages has usually shown the progress already. The check avoids stacking a second
        // one.
        if (!isProgressShowing()) {
            showProgress(this);
        }

        // OLT sends the registration detail against regId. Every other type creates an internet
        // consultation for the chosen patient.
        if (ChatMessageConsType.OLT.getName().equals(consType)) {
            OnlineInquiryRequest.submitRegistrationDetail(this,
                    regId,
                    diseaseDesc,
                    keys,
                    drug,
                    question,
                    allergy,
                    checkIn,
                    new IHttpRequestListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data, List<Boolean> dataList, String statusCode) {
                            dismissProgress();
                            // Posts a StatusEvent on EventBus after the registration detail
                            // succeeds. The chat room opens only when schStart is 1, and the page
                            // closes in either case.
                            EventBus.getDefault().post(new StatusEvent());
                            if(schStart == 1){
                                OnlineChatNavigator.openChatRoom(OnlineDiseaseDescActivity.this, regId, consType, false);
                            }
                            finish();
                        }

                        @Override
                        public void onFail(String errorCode, String errorMessage) {
                            dismissProgress();
                        }
                    });
        } else {
            OnlineInquiryRequest.submitInternetConsultation(this, WellebexUserManager.getInstance().getUserId(),
                    patId,
                    patientCardNum,
                    consType,
                    diseaseDesc,
                    keys,
                    -1 == docId || 0 == docId ? null : String.valueOf(docId),
                    patientName,
                    patientIdCard,
                    Integer.parseInt(timeLimit),
                    patientPhone,
                    patientAccId,
                    theme,
                    drug,
                    question,
                    String.valueOf(sectId), new IHttpRequestListener<OnlineRegInternetResultRes>() {
                        @Override
                        public void onSuccess(OnlineRegInternetResultRes data, List<OnlineRegInternetResultRes> dataList, String statusCode) {
                            dismissProgress();
                            // The returned consultation id is used to open the payment step, and
                            // this page then finishes.
                            openConsultDetail(data.getConsId());
                        }

                        @Override
                        public void onFail(String errorCode, String errorMessage) {
                            dismissProgress();
                        }
                    });
        }
    }

    /**
     * Starts one upload per path in the same loop, without waiting for the previous one. The
     * results are counted on the UI thread, and submitConsult runs once the count matches the
     * number of paths.
     */
    private void uploadImages() {
        // Cleared on every attempt, so keys from an earlier tap are never mixed into a new submit.
        uploadedImageKeys.clear();
        showProgress(this);
        if (ListUtils.isEmpty(imagePaths)) {
            // 没有图片，直接提交咨询
            submitConsult(null);
            return;
        }
        uploading = true;
        final String bucket = "xiehe_write";
        for (int i = 0; i < imagePaths.size(); i++) {
            String path = imagePaths.get(i);
            ImageHelper.uploadImage(getApplication(), this, bucket, path, new StatusListener() {
                @Override
                public void onResult(String result, String s1) {
                    // The uploads report on their own threads; each result is counted on the UI thread.
                    runOnUiThread(() -> {
                        // Keys are added in the order uploads finish, which may differ from the
                        // order of imagePaths. For example, with three paths, the third result to
                        // arrive makes both sizes 3, so uploading becomes false and submitConsult
                        // runs.
                        uploadedImageKeys.add(result);
                        uploading = !(imagePaths.size() == uploadedImageKeys.size());
                        if (!uploading) {
                            // 全部上传结束
                            submitConsult(uploadedImageKeys);
                        }
                    });
                }

                @Override
                public void onFailure(String errorMessage) {
                    runOnUiThread(() -> {
                        // A failure still counts as finished by adding an empty key. Without it,
                        // one failed upload would keep the count short and submit would never run.
                        // submitConsult later drops the empty key.
                        uploadedImageKeys.add("");
                        uploading = !(imagePaths.size() == uploadedImageKeys.size());
                        if (!uploading) {
                            // 全部上传结束
                            submitConsult(uploadedImageKeys);
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
