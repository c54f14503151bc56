/*
 * Collects a patient's sex, birthday, marital status and nation as the first step of creating an
 * archive, then hands off to the registration screen. Patient identity arrives through the
 * launching Intent and is shown read-only. The dictionary lists the pickers offer are downloaded
 * at most once per calendar day and kept in the local database. Every button is blocked until
 * those lists are ready. Each picker writes its choice into a selected field, and the Next button
 * checks the displayed texts, saves an ArchiveSubmitEntity and starts the next screen.
 */
package com.wellebex.archive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.casehistory.CaseHistoryActionListener;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.archive.R;
import com.wellebex.archive.dialog.DatePickerDialog;
import com.wellebex.archive.dialog.CaseHistoryDialog;
import com.wellebex.archive.dialog.CaseHistoryWheelDialog;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.ArchiveActionContants;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.PatientRequest2;
import com.wellebex.systemset.netbiz.response.ArchiveSubmitEntity;
import com.wellebex.systemset.netbiz.response.db.ResAdmReasonDB;
import com.wellebex.systemset.netbiz.response.db.ResCityDB;
import com.wellebex.systemset.netbiz.response.db.ResCountryDB;
import com.wellebex.systemset.netbiz.response.db.ResCountyDB;
import com.wellebex.systemset.netbiz.response.db.ResMarryDB;
import com.wellebex.systemset.netbiz.response.db.ResNationDB;
import com.wellebex.systemset.netbiz.response.db.ResPatTypeDB;
import com.wellebex.systemset.netbiz.response.db.ResProfessionDB;
import com.wellebex.systemset.netbiz.response.db.ResProvinceDB;
import com.wellebex.systemset.netbiz.response.db.ResRelationDB;
import com.wellebex.systemset.netbiz.response.db.ResSexDB;
import com.wellebex.systemset.netbiz.response.patient.ResourceListRes;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.systemset.utils.IdCardUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.textview.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the callback target for its own pickers (CaseHistoryActionListener) and for
 * login-state changes from WellebexUserManager.
 */
public class ArchiveUserInfoActivity extends WellebexBaseActivity implements CaseHistoryActionListener, IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Copied from the launching Intent by loadIntentExtras; patientAccId is the key used for the
     * saved submit and for the next screen.
     */
    private String patientAccId;
    private String patId;
    private String patientName;
    private String idCard;
    private String cardNum;
    private String phone;
    /**
     * Together with sexName, this seeds selectedSex in fillViews, so sex counts as chosen before
     * the user opens the picker.
     */
    private String patientSexId;
    private String sexName;
    private String patientAge;
    private String nationText;
    private String patientBirth;

    /**
     * 资源是否已下载（是否可以进行资源选择）
     */
    private Boolean resourcesLoadedInit = Boolean.FALSE;

    /**
     * Gates every button in clickListener; it becomes TRUE only when the dictionaries are in the
     * database, either after a successful download or from an earlier download the same day.
     */
    private Boolean resourcesLoaded = resourcesLoadedInit;

    /**
     * Created lazily on first click and reused until onDestroy dismisses them and sets them to
     * null.
     */
    private DatePickerDialog birthDialog;
    private CaseHistoryWheelDialog sexDialog;
    private CaseHistoryDialog marryDialog;

    /**
     * Filled by loadResources from the database; sexOptions and marryOptions are passed to the
     * dialogs at construction, and nationOptions is searched in onActivityResult.
     */
    List<CaseHistoryEnum> sexOptions;
    List<CaseHistoryEnum> marryOptions;
    List<CaseHistoryEnum> nationOptions;
    /**
     * 选择结果
     */
    private CaseHistoryEnum selectedSex;
    private CaseHistoryEnum selectedMarry;
    private CaseHistoryEnum selectedNation;

    /**
     * Normalises the picked birthday to yyyy-MM-dd in validateFields.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Set in validateFields when a date is accepted; the submit itself reads the birthday from
     * archiveTvBrithDay.
     */
    private String selectedBirthDay = null;

    /**
     * Set once when the stored download date equals today's date, which makes loadResources skip
     * the request.
     */
    private boolean loadedToday = false;

    /**
     * Debounced handler shared by all five buttons, dispatching on the view id.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View view) {
            // While the dictionaries are not ready, for example after a failed download, every
            // button only shows this toast.
            if (!resourcesLoaded) {
                ToastHelper.showToast(ArchiveUserInfoActivity.this, R.string.wellebex_archive_not_download_toast);
                return;
            }

            if (view.getId() == R.id.archiveBtnNext) {

                String nation = archiveTvNation.getText().toString().trim();

                // Fields are checked in screen order: sex, birthday, marital status, nation. The
                // first blank one shows its hint and stops the submit.
                if (StringUtils2.isBlank(archiveTvSex.getText().toString())) {
                    ToastHelper.showToast(ArchiveUserInfoActivity.this, R.string.wellebex_archive_sex_hint);
                    return;
                }
                if (StringUtils2.isBlank(archiveTvBrithDay.getText().toString())) {
                    ToastHelper.showToast(ArchiveUserInfoActivity.this, R.string.wellebex_archive_brithday_hint);
                    return;
                }

                if (StringUtils2.isBlank(archiveTvMarry.getText().toString())) {
                    ToastHelper.showToast(ArchiveUserInfoActivity.this, R.string.wellebex_archive_marry_hint);
                    return;
                }

                if (StringUtils2.isBlank(nation)) {
                    ToastHelper.showToast(ArchiveUserInfoActivity.this, R.string.wellebex_archive_nation_hint);
                    return;
                }

                // 更新病人信息
                ArchiveSubmitEntity archiveSubmitEntity = new ArchiveSubmitEntity();
                // 病人唯一标识
                archiveSubmitEntity.setAccessPatId(patientAccId);
                // Name, phone and ID card come unchanged from the Intent; this screen does not
                // edit them.
                archiveSubmitEntity.setPatName(patientName);
                archiveSubmitEntity.setPhoneNo(phone);
                archiveSubmitEntity.setCardNo(idCard);

                // Reads the displayed text, which is either the Intent's patientBirth or the date
                // normalised by validateFields.
                archiveSubmitEntity.setBirthDay(archiveTvBrithDay.getText().toString());
                // A missing selection is sent as an empty id rather than null.
                archiveSubmitEntity.setSex(selectedSex == null ? "" : selectedSex.getAccessRowId());
                archiveSubmitEntity.setMarital(selectedMarry == null ? "" : selectedMarry.getAccessRowId());
                archiveSubmitEntity.setNation(selectedNation == null ? "" : selectedNation.getAccessRowId());

                // The entity is stored before leaving; one stored by an earlier Next takes the new
                // sex and birthday and keeps the later steps' draft. onDestroy deletes all saved
                // archive submits, so it lasts only while this screen exists.
                ArchiveSubmitEntity savedSubmit = DictDbHelper.findArchiveSubmitByAccessPatId(patientAccId);
                if (savedSubmit != null) {
                    savedSubmit.setSex(archiveSubmitEntity.getSex());
                    savedSubmit.setBirthDay(archiveSubmitEntity.getBirthDay());
                    // Only sex and birthday are refreshed on an existing record; marital status
                    // and nation reach the next screen through paramMap below.
                    DictDbHelper.updateArchiveSubmit(savedSubmit);
                }
                DictDbHelper.saveArchiveSubmitIfAbsent(archiveSubmitEntity);

                // The next screen receives patientAccId always, and the nation and marital row ids
                // only when a selection exists.
                ParamMap paramMap = new ParamMap();
                paramMap.put("patientAccId", patientAccId);

                if (selectedNation != null) {
                    paramMap.put("resNation", selectedNation.getAccessRowId());
                }
                if (selectedMarry != null) {
                    paramMap.put("resMarry", selectedMarry.getAccessRowId());
                }
                startActivityByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_REGISTER.val(), paramMap);


            } else if (view.getId() == R.id.archiveBtnSex) {
                // The dialog keeps the option list it was built with, so the list must be loaded
                // before the first click; the resourcesLoaded gate ensures that.
                if (sexDialog == null) {
                    sexDialog = new CaseHistoryWheelDialog(ArchiveUserInfoActivity.this, sexOptions,
                            ArchiveUserInfoActivity.this);
                }
                if (!sexDialog.isShowing()) {
                    sexDialog.show();
                }

            } else if (view.getId() == R.id.archiveBtnMarry) {
                if (marryDialog == null) {
                    marryDialog = new CaseHistoryDialog(ArchiveUserInfoActivity.this, marryOptions,
                            ArchiveUserInfoActivity.this);
                }
                if (!marryDialog.isShowing()) {
                    marryDialog.show();
                }
            } else if (view.getId() == R.id.archiveBtnBirth) {
                if (birthDialog == null) {
                    birthDialog = new DatePickerDialog(ArchiveUserInfoActivity.this, ArchiveUserInfoActivity.this);
                }
                if (!birthDialog.isShowing()) {
                    birthDialog.show();
                }
            } else if (view.getId() == R.id.archiveBtnNation) {
                // Opens the nation list for result with request code 17, which onActivityResult
                // matches. The previous choice, null on the first visit, is passed as "relation".
                ParamMap paramMap = new ParamMap();
                paramMap.put("relation", nationText);
                startActivityForResultByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_RES_NATION.val(),
                        17, paramMap);
            }

        }
    };

    /**
     * 姓名
     */
    @InjectView
    private CustomTextView archiveTvName;
    /**
     * 身份证号
     */
    @InjectView
    private CustomTextView archiveTvIdCard;
    /**
     * 电话
     */
    @InjectView
    private CustomTextView archiveTvPhone;
    /**
     * 年龄
     */
    @InjectView
    private CustomTextView archiveTvAge;

    /**
     * 就诊卡号所在区域
     */
    @InjectView
    private LinearLayout archiveCardLL;
    /**
     * 就诊卡号
     */
    @InjectView
    private CustomTextView archiveTvCard;
    /**
     * 就诊卡号分割线
     */
    @InjectView
    private View archiveCardLine;

    /**
     * 病历号区域
     */
    @InjectView
    private LinearLayout archivePatidLL;
    /**
     * 病历号
     */
    @InjectView
    private CustomTextView archiveTvPatId;
    /**
     * 病历号分割线
     */
    @InjectView
    private View archivePatidLine;

    /**
     * 性别选择按钮
     */
    @InjectView
    private View archiveBtnSex;
    /**
     * 性别
     */
    @InjectView
    private CustomTextView archiveTvSex;

    /**
     * 出生日期按钮
     */
    @InjectView
    private View archiveBtnBirth;
    /**
     * 出生日期
     */
    @InjectView
    private CustomTextView archiveTvBrithDay;

    /**
     * 国籍选择按钮
     */
    @InjectView
    private View archiveBtnNation;
    /**
     * 国籍
     */
    @InjectView
    private CustomTextView archiveTvNation;

    /**
     * 婚姻选择按钮
     */
    @InjectView
    private View archiveBtnMarry;
    /**
     * 婚姻
     */
    @InjectView
    private CustomTextView archiveTvMarry;

    /**
     * 邮编
     */
    @InjectView
    private CustomEditText archiveEtPostcodes;

    /**
     * 继续按钮
     */
    @InjectView
    private View archiveBtnNext;


    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_archive_userinfo;
    }

    @Override
    protected void initEvents() {
        statusBarColor = 0;
        setupToolbarBack(wellebexToolBar);
        // 设置用户登录态变化监听
        WellebexUserManager.getInstance().addStatusListener(this);

        // Without a patientAccId the screen stays in its default state: nothing is filled, no
        // click listeners are bound and no download starts.
        showDefaultState();
        // 加载意图参数
        boolean flag = loadIntentExtras();
        if (flag) {
            fillViews();
            // Listeners are bound before loadResources, but clicks are still refused until
            // resourcesLoaded turns TRUE.
            bindClickListeners();
            loadResources();
        }
    }

    private void bindClickListeners() {
        archiveBtnNext.setOnClickListener(clickListener);
        archiveBtnSex.setOnClickListener(clickListener);
        archiveBtnBirth.setOnClickListener(clickListener);
        archiveBtnMarry.setOnClickListener(clickListener);
        archiveBtnNation.setOnClickListener(clickListener);
    }


    /**
     * Reads every patient extra and returns true only when patientAccId is present; an empty
     * string still counts as present.
     */
    private boolean loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            patientAccId = intent.getStringExtra("patientAccId");
            patId = intent.getStringExtra("patId");
            patientName = intent.getStringExtra("patientName");
            idCard = intent.getStringExtra("patientIDCard");
            cardNum = intent.getStringExtra("patientCardNum");
            phone = intent.getStringExtra("patientPhone");
            patientSexId = intent.getStringExtra("patientSex");
            sexName = intent.getStringExtra("sexName");
            patientAge = intent.getStringExtra("patientAge");
            patientBirth = intent.getStringExtra("patientBirth");

            if (patientAccId != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses between a network download and the cached tables by comparing the stored
     * "resLoadTime" value with today's date text.
     */
    private void loadResources() {
        // 当天已下载过资源则不再请求
        String lastLoadDate = PreferenceUtils.getString("resLoadTime");
        // "resLoadTime" holds the formatted date of the last successful download. A match with
        // today's date skips the request. onDestroy clears the date along with the tables.
        if(DateFields.ofMillis(System.currentTimeMillis()).dateText().equals(lastLoadDate)){
            loadedToday = true;
        }

        if (!loadedToday) {
            showProgress(this);
            // The progress indicator shown above is dismissed in both onSuccess and onFail.
            PatientRequest2.getResourceList(this, new IHttpRequestListener<ResourceListRes>() {
                @Override
                public void onSuccess(ResourceListRes result, List<ResourceListRes> list, String message) {
                    // Clears every dictionary table before saving, so rows from an older download
                    // cannot mix with the new ones. Any exception from the deletes is ignored and
                    // saving still proceeds.
                    try {
                        // 删除之前下载的数据
                        AppManager.getInstance().getDefaultDb().deleteAll(ResNationDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResSexDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResMarryDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResCountryDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResProfessionDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResRelationDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResProvinceDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResCityDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResCountyDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResPatTypeDB.class);
                        AppManager.getInstance().getDefaultDb().deleteAll(ResAdmReasonDB.class);
                    }catch (Exception e){

                    }

                    // 保存资源
                    DictDbHelper.saveNations(result.getNationList());
                    DictDbHelper.saveSexes(result.getSexList());
                    DictDbHelper.saveMarries(result.getMarriageList());
                    // The option lists are read back from the database after saving, so the
                    // pickers show the stored rows rather than the raw response.
                    nationOptions = DictDbHelper.getAllNations();
                    sexOptions = DictDbHelper.getAllSexes();
                    marryOptions = DictDbHelper.getAllMarries();

                    DictDbHelper.saveCountries(result.getCountryList());
                    DictDbHelper.saveProfessions(result.getProfessionList());
                    DictDbHelper.saveRelations(result.getRelationList());
                    DictDbHelper.saveProvinces(result.getProvinceList());
                    DictDbHelper.saveCities(result.getCityList());
                    DictDbHelper.saveCounties(result.getCountyList());
                    DictDbHelper.savePatTypes(result.getPatTypeAllList());
                    DictDbHelper.saveAdmReasons(result.getAdmReasonList());

                    // Records today's date only after all tables are saved, so a download that
                    // stops partway does not mark the day as loaded.
                    PreferenceUtils.putString("resLoadTime", DateFields.ofMillis(System.currentTimeMillis()).dateText());

                    dismissProgress();


                    // Set last, once the options and the stored date are in place, which unlocks
                    // the buttons.
                    resourcesLoaded = Boolean.TRUE;
                }

                @Override
                public void onFail(String code, String message) {
                    // A failed download leaves resourcesLoaded FALSE, so every button keeps
                    // showing the not-downloaded toast for the life of this screen.
                    dismissProgress();
                }
            });
        } else {
            // Same-day path: there is no request, and the option lists come straight from the
            // tables saved earlier.
            resourcesLoaded = Boolean.TRUE;
            nationOptions = DictDbHelper.getAllNations();
            sexOptions = DictDbHelper.getAllSexes();
            marryOptions = DictDbHelper.getAllMarries();
        }

    }


    /**
     * Fills the read-only patient rows and the initial sex and birthday from the Intent values.
     */
    private void fillViews() {

        // Builds a selection from the Intent's sex id and name, so Next can submit sex without the
        // picker being used.
        selectedSex = new CaseHistoryEnum();
        selectedSex.setAccessRowId(patientSexId);
        selectedSex.setTxt(sexName);

        archiveTvSex.setText(sexName);
        archiveTvName.setText(patientName);

        // The card-number and record-number rows and their dividers are hidden when the stored
        // crtType is "1" or "0", and shown for any other value, including none.
        String crtType = PreferenceUtils.getString("crtType");
        if ("1".equals(crtType) || "0".equals(crtType)) {
            archiveCardLL.setVisibility(View.GONE);
            archivePatidLL.setVisibility(View.GONE);
            archiveCardLine.setVisibility(View.GONE);
            archivePatidLine.setVisibility(View.GONE);
        } else {
            archiveCardLL.setVisibility(View.VISIBLE);
            archivePatidLL.setVisibility(View.VISIBLE);
            archiveCardLine.setVisibility(View.VISIBLE);
            archivePatidLine.setVisibility(View.VISIBLE);
            // The record-number row displays patId.
            archiveTvPatId.setText(patId);
            archiveTvCard.setText(cardNum);
        }
        // With an empty or missing ID card a hint string is shown; otherwise the number is
        // displayed masked.
        if (StringUtils2.isEmpty(idCard)) {
            archiveTvIdCard.setText(R.string.wellebex_archive_no_idcard_hint);
        } else {
            archiveTvIdCard.setText(DataMaskUtil.maskIdCard(idCard));
        }
        archiveTvPhone.setPhoneText(DataMaskUtil.maskPhone(phone));
        archiveTvBrithDay.setText(patientBirth);
        if (patientBirth != null) {
            // The year is the text before the first '-', so a non-null birth must contain a '-'.
            // For example, "1985-03-02" gives "1985", which is passed to calcAgeFromBirthYear.
            String year = patientBirth.substring(0, patientBirth.indexOf("-"));
            archiveTvAge.setText(IdCardUtils.calcAgeFromBirthYear(year));
        }
    }

    /**
     * Stores a non-null choice as the sex selection and shows its text; a null callback changes
     * nothing.
     */
    @Override
    public void onHistoryViewed(CaseHistoryEnum che) {
        if (che != null) {
            selectedSex = che;
            archiveTvSex.setText(che.getTxt());
        }
    }

    /**
     * Stores a non-null choice as the marital selection and shows its text.
     */
    @Override
    public void onHistoryEdited(CaseHistoryEnum che) {
        if (che != null) {
            selectedMarry = che;
            archiveTvMarry.setText(che.getTxt());
        }
    }

    /**
     * A login-state change to logged in closes this screen.
     */
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * Checks a date from the picker, whose parts carry the suffixes 年, 月 and 日. An accepted date
     * is shown normalised with its age. The method returns false only when the date is later than
     * today within the current year.
     */
    @Override
    public boolean validateFields(String year, String month, String day) {

        // If any part is empty, the date is accepted without changing the display.
        if (StringUtils2.isEmpty(year) || StringUtils2.isEmpty(month) || StringUtils2.isEmpty(day)) {
            return true;
        }

        boolean flag = true;
        try {
            // Example: "1990年" + "05月" + "12日" gives "1990年05月12日", and the replacements turn it
            // into "1990-05-12-".
            String dateStr = new StringBuilder(year).append(month).append(day).toString();
            dateStr = dateStr.replace("年", "-").replace("月", "-").replace("日", "-");
            DateFields today = DateFields.getInstance();
            // Each part has its final character, the suffix, removed: "1990年" becomes "1990".
            DateFields picked = DateFields.ofYearMonthDay(year.substring(0, year.length() - 1), month.substring(0, month.length() - 1), day.substring(0, day.length() - 1));

            // 同一年内不允许选择今天之后的日期
            if ((today.year() == picked.year() && today.month() < picked.month()) ||
                    (today.year() == picked.year() && today.month() == picked.month() && today.dayOfMonth() < picked.dayOfMonth())) {
                ToastHelper.showToast(ArchiveUserInfoActivity.this, R.string.wellebex_archive_add_date_error);
                flag = false;
            } else {
                // DateFormat.parse reads from the start and ignores the trailing '-', so
                // "1990-05-12-" parses and is formatted back as "1990-05-12".
                Date date = dateFormat.parse(dateStr);
                dateStr = dateFormat.format(date);
                selectedBirthDay = dateStr;
                archiveTvBrithDay.setText(dateStr);
                // The age follows the picked year only when the date is accepted.
                archiveTvAge.setText(IdCardUtils.calcAgeFromBirthYear(year.replace("年", "")));
            }
        } catch (Exception e) {
            // A parsing failure is only logged; flag stays true, so the date counts as accepted
            // while the display is left unchanged.
            AppManager.getInstance().getLogger().error(e);
        }
        return flag;
    }



    /**
     * Receives the nation chosen in the list opened with request code 17.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 17 && resultCode == RESULT_OK && data != null) {
            nationText = data.getStringExtra("resVal");
            // An empty result leaves the previous nation in place.
            if (!StringUtils2.isEmpty(nationText)) {
                // The returned text is matched against the loaded options; if several match, the
                // last one wins. With no match, selectedNation keeps its earlier value while the
                // label shows the new text.
                for (CaseHistoryEnum caseHistoryEnum : nationOptions) {
                    if (nationText.equals(caseHistoryEnum.getTxt())) {
                        selectedNation = caseHistoryEnum;
                    }
                }
                archiveTvNation.setText(nationText);
            }
        }
    }

    /**
     * Dismisses any showing dialog before super.onDestroy, since Android reports a leaked window
     * for a dialog still showing when its activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (birthDialog != null) {
            if (birthDialog.isShowing()) {
                birthDialog.dismiss();
            }
            birthDialog = null;
        }

        if (sexDialog != null) {
            if (sexDialog.isShowing()) {
                sexDialog.dismiss();
            }
            sexDialog = null;
        }

        if (marryDialog != null) {
            if (marryDialog.isShowing()) {
                marryDialog.dismiss();
            }
            marryDialog = null;
        }

        // Calls delete on nine of the dictionary tables; any exception is ignored so the cleanup
        // below still runs.
        try {
            // 删除已下载的数据
            AppManager.getInstance().getDefaultDb().delete(ResNationDB.class);
            AppManager.getInstance().getDefaultDb().delete(ResSexDB.class);
            AppManager.getInstance().getDefaultDb().delete(ResMarryDB.class);
            AppManager.getInstance().getDefaultDb().delete(ResCountryDB.class);
            AppManager.getInstance().getDefaultDb().delete(ResProfessionDB.class);
            AppManager.getInstance().getDefaultDb().delete(ResRelationDB.class);
            AppManager.getInstance().getDefaultDb().delete(ResProvinceDB.class);
            AppManager.getInstance().getDefaultDb().delete(ResCityDB.class);
            AppManager.getInstance().getDefaultDb().delete(ResCountyDB.class);
        }catch (Exception e){

        }
        // Overwrites the stored download date, the value loadResources compares with today's date.
        PreferenceUtils.putString("resLoadTime", "");

        // Drops the saved submits that the Next button creates or updates.
        DictDbHelper.deleteAllArchiveSubmits();

        // 移除用户登录态监听
        WellebexUserManager.getInstance().removeStatusListener(this);

        // The listener is removed before super.onDestroy, pairing the addStatusListener call in
        // initEvents, so login-state changes no longer reach a destroyed screen.
        super.onDestroy();
    }



}
