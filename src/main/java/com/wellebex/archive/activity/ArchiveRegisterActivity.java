/*
 * Loads a patient's stored archive record, shows its nationality, birth, current and
 * registered-household countries and addresses, lets the user change them through pickers and
 * dialogs, then saves the record and moves to the next archive step. readIntentExtras must find a
 * patient id before bindClickListeners and loadArchiveEntity run. The dictionary lists loaded in
 * loadArchiveEntity feed every later lookup. The on-screen label texts double as state: click
 * handling, validation and collectFormData read them back to decide what to do or store. Country
 * pickers return through onActivityResult, region pickers through the three onAreaSelected
 * callbacks. The record is written on "next" and again in onDestroy.
 */
package com.wellebex.archive.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import app.casehistory.CaseHistorySelectListener;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.archive.R;
import com.wellebex.archive.dialog.AreaPickerDialog;
import com.wellebex.archive.dialog.AreaPickerDialog2;
import com.wellebex.archive.dialog.AreaPickerDialogLite;
import com.wellebex.archive.dialog.CaseHistoryChoiceDialog;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.ArchiveActionContants;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.systemset.netbiz.response.ArchiveSubmitEntity;
import com.wellebex.systemset.netbiz.response.db.AreaItemDB;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.textview.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊人-户籍和地址
 */
public class ArchiveRegisterActivity extends WellebexBaseActivity implements CaseHistorySelectListener,
        IUserStatusListener, AreaPickerDialogLite.AreaSelectListener, AreaPickerDialog.AreaSelectListener, AreaPickerDialog2.OnAreaSelectedListener  {

    /**
     * Injected views fall into three groups: buttons that open pickers, CustomTextView labels that
     * show the chosen countries and addresses, and edit fields for detail text and postcodes.
     */
    @InjectView
    private View archiveBtnNext;
    @InjectView
    private View archiveBtnCountry;
    @InjectView
    private View archiveBtnCountryBoth;
    @InjectView
    private View archiveBtnCountryCurrent;
    @InjectView
    private View archiveBtnCountryRegister;
    @InjectView
    private View archiveBtnAddr;
    @InjectView
    private View archiveBtnAddrBoth;
    @InjectView
    private View archiveBtnAddrCur;
    @InjectView
    private View archiveBtnAddrReg;
    /**
     * These labels are more than display: their trimmed text is compared with chinaName and
     * checked for blankness by the click handler, validateForm and collectFormData, so clearing a
     * label changes what gets saved.
     */
    @InjectView
    private CustomTextView archiveTvCountry;
    @InjectView
    private CustomTextView archiveTvCountryBoth;
    @InjectView
    private CustomTextView archiveTvCountryCurrent;
    @InjectView
    private CustomTextView archiveTvCountryRegister;
    @InjectView
    private CustomTextView archiveTvAddr;
    @InjectView
    private CustomTextView archiveTvAddrBoth;
    @InjectView
    private CustomTextView archiveTvAddrCur;
    @InjectView
    private CustomTextView archiveTvAddrReg;
    /**
     * The current-address detail field is overwritten by the text watcher in bindClickListeners
     * whenever the registered detail field changes.
     */
    @InjectView
    private CustomEditText archiveEtAddrCurDetail;
    @InjectView
    private CustomEditText archiveEtAddrRegDetail;
    @InjectView
    private EditText archiveEtAddrCurPostcodes;
    @InjectView
    private EditText archiveEtAddrRegPostcodes;
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Dictionary lists filled once in loadArchiveEntity. Lookups scan them linearly without
     * breaking, so if two rows match, the last one wins.
     */
    List<CaseHistoryEnum> allCountries;
    List<CaseHistoryEnum> allProvinces;
    List<CaseHistoryEnum> allCities;
    List<CaseHistoryEnum> allAreas;

    /**
     * Created on the first home-place click and reused afterwards; later clicks only replace its
     * data through setCaseHistories.
     */
    private CaseHistoryChoiceDialog homePlaceDialog; // 籍贯

    private CaseHistoryEnum pendingCountry;
    private CaseHistoryEnum pendingRegion;
    private CaseHistoryEnum pendingAddress;

    /**
     * Record loaded for patientAccId and written back by collectFormData; it stays null when
     * readIntentExtras fails, which also stops onDestroy from saving.
     */
    private ArchiveSubmitEntity submitEntity;
    /**
     * Text of the last country chosen in the country picker, taken from the "resVal" extra and
     * matched against country names.
     */
    private String resultValue; // 选择的国家地区
    /**
     * Set by the address click branches just before cacheAreaItemsAndShow; showAddressDialog reads
     * it to decide which of the three dialogs to open.
     */
    private int addressType; // 地址类型：出生地址、现住址、户籍地址

    /**
     * Only compared with addressType inside this class; each value routes showAddressDialog to a
     * different picker dialog type.
     */
    private static int ADDR_TYPE_BOTH = 0; // 出生地址
    private static int ADDR_TYPE_CURRENT = 1; // 现住址
    private static int ADDR_TYPE_REGISTER = 2; // 户籍地址

    /**
     * Country choices resolved to dictionary rows. selectedCountry is the nationality, and
     * choosing it in onActivityResult overwrites the other three countries as well.
     */
    private CaseHistoryEnum selectedCountry; // 选择的国家
    private CaseHistoryEnum selectedBirthCountry; // 出生地区
    private CaseHistoryEnum selectedCurrentCountry; // 现住址国家
    private CaseHistoryEnum selectedRegisterCountry; // 选择的户口国家
    private CaseHistoryEnum selectedHomePlace; // 籍贯

    /**
     * Copied unchanged from the intent into the record by collectFormData; this screen never shows
     * or edits them.
     */
    private String nationFromIntent;
    private String maritalFromIntent;

    /**
     * Key used to load the record and passed to the next screen, so both screens work on the same
     * row.
     */
    private String patientAccId; // 数据库访问集全局就诊人id

    /**
     * Each dialog is built lazily on its first use in showAddressDialog, reloaded on later uses,
     * and cancelled in onDestroy.
     */
    private AreaPickerDialogLite birthAddressDialog = null; // 地址dialog
    private AreaPickerDialog currentAddressDialog = null; // 地址dialog
    private AreaPickerDialog2 registerAddressDialog = null; // 地址dialog

    // 户籍地址选择器的区域id
    private String regionCode = null;

    // 当前选中的省市区id
    private String registerProvinceId;
    private String registerCityId;
    private String registerAreaId;
    /**
     * The nine province, city and area ids (registered, birth, current) are filled from the stored
     * record, from the picker callbacks or from the country-picker cascade in onActivityResult.
     * collectFormData writes them only when the matching address label is non-empty.
     */
    private String birthProvinceId;
    private String birthCityId;
    private String birthAreaId;
    private String currentProvinceId;
    private String currentCityId;
    private String currentAreaId;

    /**
     * All three end up pointing at allProvinces, because wrapAreaList returns its argument
     * unchanged.
     */
    List<CaseHistoryEnum> birthAddressList;
    List<CaseHistoryEnum> currentAddressList;
    List<CaseHistoryEnum> registerAddressList;

    // 地址是否已加载
    private boolean addressLoaded = false;

    // 中国名字
    private String chinaName = "中国";

    // 是否已选择国家
    private boolean homeCountryPicked = false;
    /**
     * Set once the matching country picker returns; while false, an address click with an empty
     * country label shows a toast instead of a picker. homeCountryPicked guards both the
     * home-place and registered-address buttons.
     */
    private boolean birthCountryPicked = false;
    private boolean currentCountryPicked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_archive_register;
    }

    @Override
    protected void initEvents() {
        statusBarColor = 0;
        setupToolbarBack(wellebexToolBar);
        // Paired with removeStatusListener in onDestroy; while registered, a login event closes
        // this screen through onLogin.
        WellebexUserManager.getInstance().addStatusListener(this);
        showDefaultState();

        // Without a patient id, no click listener is attached and nothing is loaded, so the screen
        // shows only its default state.
        if (readIntentExtras()) {
            bindClickListeners();
            loadArchiveEntity();
        }
    }

    private void bindClickListeners() {
        // Every button registered here goes through the same debounced listener, which branches on
        // the view id.
        archiveBtnNext.setOnClickListener(clickListener);
        archiveBtnCountry.setOnClickListener(clickListener);
        archiveBtnCountryBoth.setOnClickListener(clickListener);
        archiveBtnCountryCurrent.setOnClickListener(clickListener);
        archiveBtnAddr.setOnClickListener(clickListener);
        archiveBtnAddrBoth.setOnClickListener(clickListener);
        archiveBtnAddrCur.setOnClickListener(clickListener);
        archiveBtnAddrReg.setOnClickListener(clickListener);

        // 现住址同户口地址
        archiveEtAddrRegDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the registered detail text into the current-address detail on every
                // keystroke, so editing the household address also overwrites the current one.
                archiveEtAddrCurDetail.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadArchiveEntity() {
        // 请求国家地区，省市县
        allCountries = DictDbHelper.getAllCountries();
        allProvinces = DictDbHelper.getAllProvinces();
        allCities = DictDbHelper.getAllCities();
        allAreas = DictDbHelper.getAllCounties();

        // 用访问集就诊人主键查出就诊人实体对象
        submitEntity = DictDbHelper.findArchiveSubmitByAccessPatId(patientAccId);
        // The record is fetched a second time. pendingSubmit is only read to fill the screen,
        // while submitEntity is the instance that collectFormData later mutates and saves.
        ArchiveSubmitEntity pendingSubmit = DictDbHelper.findArchiveSubmitByAccessPatId(patientAccId);

        // 户籍国家
        if (!StringUtils2.isEmpty(pendingSubmit.getCountry())) {
            // Stored values hold dictionary row ids, so countries are matched by getAccessRowId
            // here. The picker results in onActivityResult are matched by display text instead.
            // The nationality also seeds the registered country.
            for (CaseHistoryEnum cht : allCountries) {
                if (pendingSubmit.getCountry().equals(cht.getAccessRowId())) { // 设置之前选中的国籍
                    selectedCountry = cht;
                    archiveTvCountry.setText(cht.getTxt());
                    selectedRegisterCountry = cht;
                    archiveTvCountryRegister.setText(cht.getTxt());
                }
            }
        }

        // 户籍地址 户籍邮编
        archiveEtAddrRegPostcodes.setText(pendingSubmit.getZipHouse());
        // 户籍地址 户籍详细地址
        archiveEtAddrRegDetail.setText(pendingSubmit.getAddressHouse());

        // This check depends on the nationality label filled just above. When the label reads
        // chinaName, the stored home place is looked up among provinces. Otherwise the home place
        // takes the nationality row, which stays null if no stored country matched.
        if (chinaName.equals(archiveTvCountry.getText().toString().trim())) {
            // 籍贯
            if (!StringUtils2.isEmpty(pendingSubmit.getHomePlace())) { // 设置之前选中的
                for (CaseHistoryEnum cht : allProvinces) {
                    if (pendingSubmit.getHomePlace().equals(cht.getAccessRowId())) {
                        selectedHomePlace = cht;
                        archiveTvAddr.setText(cht.getTxt());
                    }
                }
            }
        } else {
            // For a non-China nationality, the home-place label shows the country name instead of
            // a province.
            selectedHomePlace = selectedCountry;
            archiveTvAddr.setText(archiveTvCountry.getText().toString().trim());
        }

        // 出生国家
        if (!StringUtils2.isEmpty(pendingSubmit.getCountryBirth())) {
            for (CaseHistoryEnum cht : allCountries) {
                if (pendingSubmit.getCountryBirth().equals(cht.getAccessRowId())) { // 设置之前选中的国籍
                    selectedBirthCountry = cht;
                    archiveTvCountryBoth.setText(cht.getTxt());
                }
            }
        }

        // 现住址国家
        if (!StringUtils2.isEmpty(pendingSubmit.getCountryCurrent())) {
            for (CaseHistoryEnum cht : allCountries) {
                if (pendingSubmit.getCountryCurrent().equals(cht.getAccessRowId())) { // 设置之前选中的国籍
                    selectedCurrentCountry = cht;
                    archiveTvCountryCurrent.setText(cht.getTxt());
                }
            }
        }


        // For China, the stored province, city and area ids are resolved to names and joined into
        // one label. For any other registered country, the label just shows the country name.
        if (selectedRegisterCountry != null) {
            if (chinaName.equals(selectedRegisterCountry.getTxt())) {
                // 户籍省份
                String registerProvince = "";
                if (!StringUtils2.isEmpty(pendingSubmit.getProvinceHouse())) { // 设置之前选中的
                    for (CaseHistoryEnum cht : allProvinces) {
                        if (pendingSubmit.getProvinceHouse().equals(cht.getAccessRowId())) {
                            registerProvinceId = cht.getAccessRowId();
                            registerProvince = cht.getTxt();
                        }
                    }
                }

                // 户籍城市
                String registerCity = "";
                if (!StringUtils2.isEmpty(pendingSubmit.getCityHouse())) { // 户籍
                    for (CaseHistoryEnum cht : allCities) {
                        if (pendingSubmit.getCityHouse().equals(cht.getAccessRowId())) {
                            registerCityId = cht.getAccessRowId();
                            registerCity = cht.getTxt();
                        }
                    }
                }

                // 户籍区县
                String registerArea = "";
                if (!StringUtils2.isEmpty(pendingSubmit.getAreaHouse())) { // 户籍
                    for (CaseHistoryEnum cht : allAreas) {
                        if (pendingSubmit.getAreaHouse().equals(cht.getAccessRowId())) {
                            registerAreaId = cht.getAccessRowId();
                            registerArea = cht.getTxt();
                        }
                    }
                }
                // The joined label is shown only when the stored province, city and household
                // country are all non-empty; otherwise it is cleared. The area may be empty: names
                // "A", "B", "" join to "AB".
                if (!StringUtils2.isEmpty(pendingSubmit.getProvinceHouse()) && !StringUtils2.isEmpty(pendingSubmit.getCityHouse()) && !StringUtils2.isEmpty(pendingSubmit.getCountryHouse())) {
                    archiveTvAddrReg.setText(joinAreaText(registerProvince, registerCity, registerArea));
                } else {
                    archiveTvAddrReg.setText("");
                }

            } else {
                archiveTvAddrReg.setText(selectedRegisterCountry.getTxt());
            }
        }

        if (selectedBirthCountry != null) {
            if (chinaName.equals(selectedBirthCountry.getTxt())) {
                // 出生地址省份
                String birthProvince = "";
                if (!StringUtils2.isEmpty(pendingSubmit.getProvinceBirth())) {// 设置之前选中的
                    for (CaseHistoryEnum cht : allProvinces) {
                        if (pendingSubmit.getProvinceBirth().equals(cht.getAccessRowId())) {
                            birthProvinceId = cht.getAccessRowId();
                            birthProvince = cht.getTxt();
                        }
                    }
                }

                // 出生地址城市
                String birthCity = "";
                if (!StringUtils2.isEmpty(pendingSubmit.getCityBirth())) {// 设置之前选中的
                    for (CaseHistoryEnum cht : allCities) {
                        if (pendingSubmit.getCityBirth().equals(cht.getAccessRowId())) {
                            birthCityId = cht.getAccessRowId();
                            birthCity = cht.getTxt();
                        }
                    }
                }

                // 出生地址区县
                String birthArea = "";
                if (!StringUtils2.isEmpty(pendingSubmit.getAreaBirth())) {// 设置之前选中的
                    for (CaseHistoryEnum cht : allAreas) {
                        if (pendingSubmit.getAreaBirth().equals(cht.getAccessRowId())) {
                            birthAreaId = cht.getAccessRowId();
                            birthArea = cht.getTxt();
                        }
                    }
                }
                // Same rule for the birth address, with the birth country taking the household
                // country's place in the check.
                if (!StringUtils2.isEmpty(pendingSubmit.getProvinceBirth()) && !StringUtils2.isEmpty(pendingSubmit.getCityBirth()) && !StringUtils2.isEmpty(pendingSubmit.getCountryBirth())) {
                    archiveTvAddrBoth.setText(joinAreaText(birthProvince, birthCity, birthArea));
                } else {

                    archiveTvAddrBoth.setText("");
                }
            } else {
                archiveTvAddrBoth.setText(selectedBirthCountry.getTxt());
            }
        }

        if (selectedCurrentCountry != null) {
            if (chinaName.equals(selectedCurrentCountry.getTxt())) {
                // 现住址地址省份
                String currentProvince = "";
                if (!StringUtils2.isEmpty(pendingSubmit.getProvinceCurrent())) { // 设置之前选中的
                    for (CaseHistoryEnum cht : allProvinces) {
                        if (pendingSubmit.getProvinceCurrent().equals(cht.getAccessRowId())) {
                            currentProvinceId = cht.getAccessRowId();
                            currentProvince = cht.getTxt();
                        }
                    }
                }

                // 现住址地址城市
                String currentCity = "";
                if (!StringUtils2.isEmpty(pendingSubmit.getCityCurrent())) { // 设置之前选中的
                    for (CaseHistoryEnum cht : allCities) {
                        if (pendingSubmit.getCityCurrent().equals(cht.getAccessRowId())) {
                            currentCityId = cht.getAccessRowId();
                            currentCity = cht.getTxt();
                        }
                    }
                }

                // 现住址地址区县
                String currentArea = "";
                if (!StringUtils2.isEmpty(pendingSubmit.getAreaCurrent())) { // 设置之前选中的
                    for (CaseHistoryEnum cht : allAreas) {
                        if (pendingSubmit.getAreaCurrent().equals(cht.getAccessRowId())) {
                            currentAreaId = cht.getAccessRowId();
                            currentArea = cht.getTxt();
                        }
                    }
                }
                // Same rule for the current address; its ids are also resolved even if the label
                // ends up cleared.
                if (!StringUtils2.isEmpty(pendingSubmit.getProvinceCurrent()) && !StringUtils2.isEmpty(pendingSubmit.getCityCurrent()) && !StringUtils2.isEmpty(pendingSubmit.getCountryCurrent())) {
                    archiveTvAddrCur.setText(joinAreaText(currentProvince, currentCity, currentArea));
                } else {

                    archiveTvAddrCur.setText("");
                }
            } else {
                archiveTvAddrCur.setText(selectedCurrentCountry.getTxt());
            }
        }

        // 现住址地址邮编
        archiveEtAddrCurPostcodes.setText((pendingSubmit.getZipCurrent()));
        // 现住址详细地址
        archiveEtAddrCurDetail.setText(pendingSubmit.getAddressCurrent());

        // All three lists alias allProvinces after this step; the null checks only matter if they
        // were set earlier.
        if (registerAddressList == null) { // 户籍地址选择array
            registerAddressList = wrapAreaList(allProvinces); // 缓存省份
        }

        if (birthAddressList == null) { // 出生地址选择array
            birthAddressList = wrapAreaList(allProvinces); // 缓存省份
        }

        if (currentAddressList == null) { // 现住地址选择array
            currentAddressList = wrapAreaList(allProvinces); // 缓存省份
        }
    }

    /**
     * Single debounced handler for all bound buttons. Branches are chosen by view id, and each
     * country branch launches the picker with its own request code (17, 33, 49, 65) that
     * onActivityResult matches.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.archiveBtnNext) { // 下一步
                // validateForm returns true when a check fails, after it has already shown the
                // toast, so a failed form stops here.
                if(validateForm()) { // 校验表单
                    return;
                }

                // Saves the form before navigating, so the next screen reads the updated record by
                // patientAccId.
                collectFormData();

                ParamMap params = new ParamMap();
                params.put("patientAccId", patientAccId);

                startActivityByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_COMPANY.val(), params);
            } else if (v.getId() == R.id.archiveBtnCountry) { // 国籍
                ParamMap params = new ParamMap();
                if (selectedCountry != null) {
                    // The current country name is passed as "relation" so the picker receives the
                    // present choice; with no choice yet, the extra is omitted.
                    params.put("relation", selectedCountry.getTxt());
                }
                startActivityForResultByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_RES_COUNTRY.val(), 17, params);
            } else if (v.getId() == R.id.archiveBtnCountryBoth) { // 出生地址国籍
                ParamMap params = new ParamMap();
                if (selectedBirthCountry != null) {
                    params.put("relation", selectedBirthCountry.getTxt());
                }
                startActivityForResultByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_RES_COUNTRY.val(), 33, params);
            } else if (v.getId() == R.id.archiveBtnCountryCurrent) { // 现住地址居住国
                ParamMap params = new ParamMap();
                if (selectedCurrentCountry != null) {
                    params.put("relation", selectedCurrentCountry.getTxt());
                }
                startActivityForResultByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_RES_COUNTRY.val(), 49, params);
            } else if (v.getId() == R.id.archiveBtnCountryRegister) { // 户籍所在国家
                ParamMap params = new ParamMap();
                if (selectedRegisterCountry != null) {
                    params.put("relation", selectedRegisterCountry.getTxt());
                }
                startActivityForResultByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_RES_COUNTRY.val(), 65, params);
            } else if (v.getId() == R.id.archiveBtnAddrBoth) { // 出生地址
                // The label text is captured before any change to it below; the China test at the
                // end of this branch uses this captured value, so clearing the label does not
                // affect that test.
                String selectedBirthCountryTxt = archiveTvCountryBoth.getText().toString();
                if (!birthCountryPicked && StringUtils2.isEmpty(selectedBirthCountryTxt)) {
                    ToastHelper.showToast(ArchiveRegisterActivity.this, R.string.wellebex_archive_select_country_toast);

                    return;
                }

                addressType = ADDR_TYPE_BOTH;
                // For China, the birth label is cleared and the picker starts from "243". For any
                // other country, the label shows the country name, the birth area id becomes that
                // country's row id, and no picker opens.
                if (chinaName.equals(selectedBirthCountry.getTxt())) { // 出生国家为中国时才可选取地址
                    // 准备好省级地址集合，用于选择地址
                    if (birthAddressList == null) { // 选择的出生地址省级集合
                        birthAddressList = wrapAreaList(allProvinces);
                    }

                    archiveTvAddrBoth.setText("");

                    birthAreaId = "243"; // 出生地址编码设为中国

                } else {
                    if (selectedBirthCountry != null) {
                        birthAreaId = selectedBirthCountry.getAccessRowId();
                    }

                    // The nested ternary yields the country text, or "" when the text is null.
                    String addressBoth = (selectedBirthCountry.getTxt() == null) ? (selectedBirthCountry.getTxt() != null ? selectedBirthCountry.getTxt() : "")
                            : selectedBirthCountry.getTxt();
                    archiveTvAddrBoth.setText(addressBoth);
                }

                // Only a birth country labelled chinaName opens the region picker; every other
                // country ends the branch with the fixed label set above.
                if (!chinaName.equals(selectedBirthCountryTxt)) {
                    return;
                }
                cacheAreaItemsAndShow(birthAddressList);

            } else if (v.getId() == R.id.archiveBtnAddrCur) { // 现住址地址
                String selectedCurrentCountryTxt = archiveTvCountryCurrent.getText().toString();
                if (!currentCountryPicked && StringUtils2.isEmpty(selectedCurrentCountryTxt)) {
                    ToastHelper.showToast(ArchiveRegisterActivity.this, R.string.wellebex_archive_select_country_toast);

                    return;
                }

                addressType = ADDR_TYPE_CURRENT;
                // Choosing China here also clears the current detail field and resets
                // currentAreaId to "243". Other countries clear the postcode and show the country
                // name as the address.
                if (chinaName.equals(selectedCurrentCountry.getTxt())) { // 现住国家为中国时才可选取地址
                    // 准备好省级地址集合，用于选择地址
                    currentAddressList = wrapAreaList(allProvinces);
                    archiveTvAddrCur.setText("");
                    archiveEtAddrCurDetail.setText("");
                    currentAreaId = "243"; // 现住址编码设为中国
                } else {
                    archiveEtAddrCurPostcodes.setText("");

                    if (selectedCurrentCountry != null) {
                        currentAreaId = selectedCurrentCountry.getAccessRowId();
                    }

                    String currentCountryText = (selectedCurrentCountry.getTxt() == null) ? (selectedCurrentCountry.getTxt() != null ? selectedCurrentCountry.getTxt() : "")
                            : selectedCurrentCountry.getTxt();
                    archiveTvAddrCur.setText(currentCountryText);
                }

                // Uses the label text captured at the start of the branch, as in the birth branch.
                if (!chinaName.equals(selectedCurrentCountryTxt)) {
                    return;
                }
                cacheAreaItemsAndShow(currentAddressList);

            } else if (v.getId() == R.id.archiveBtnAddrReg) { // 户籍地址
                String selectedRegisterCountryTxt = archiveTvCountryRegister.getText().toString().trim();
                if (!homeCountryPicked && StringUtils2.isEmpty(selectedRegisterCountryTxt)) {
                    ToastHelper.showToast(ArchiveRegisterActivity.this, R.string.wellebex_archive_select_country_toast);

                    return;
                }

                // A non-China registered country returns silently. Unlike the other two address
                // kinds, it changes no ids or labels here.
                if (!chinaName.equals(selectedRegisterCountryTxt)) {
                    return;
                }

                // addressType must be set before the call, because showAddressDialog branches on
                // it.
                addressType = ADDR_TYPE_REGISTER;
                cacheAreaItemsAndShow(registerAddressList);

            } else if (v.getId() == R.id.archiveBtnAddr) { // 籍贯
                String selectedCountryTxt = archiveTvCountry.getText().toString().trim();
                if (!homeCountryPicked && StringUtils2.isEmpty(selectedCountryTxt)) {
                    ToastHelper.showToast(ArchiveRegisterActivity.this, R.string.wellebex_archive_select_country_toast);
                    return;
                }

                if (!chinaName.equals(selectedCountryTxt)) {
                    return;
                }

                // The home-place list holds the provinces whose parent id is "243". When the
                // nationality row's text is not chinaName, an empty list is shown instead.
                List<CaseHistoryEnum> displayData = new ArrayList<CaseHistoryEnum>();

                // 准备中国省份数据
                if (chinaName.equals(selectedCountry.getTxt())) {
                    displayData.clear();
                    for (CaseHistoryEnum allInfo : allProvinces) {
                        if ("243".equals(allInfo.getpId())) {
                            displayData.add(allInfo);
                        }
                    }
                } else {
                    displayData.clear();
                }

                // The dialog's listener is this activity, so a pick returns through
                // onHistoryTypeChosen.
                if (homePlaceDialog == null) {// 初始化一级地址信息
                    homePlaceDialog = new CaseHistoryChoiceDialog(ArchiveRegisterActivity.this, displayData, ArchiveRegisterActivity.this);
                } else {
                    homePlaceDialog.setCaseHistories(displayData);
                }

                // 展示籍贯对话框
                if (!homePlaceDialog.isShowing()) {
                    homePlaceDialog.show();
                }
            }
        }
    };

    /**
     * @Title: cacheAreaItemsAndShow
     * @Description: 地址选择器时缓存地址数据
     * @param dataList
     * @return: void
     */
    private void cacheAreaItemsAndShow(List<CaseHistoryEnum> dataList) {
        // The AreaItemDB table is rebuilt only on the first call in this activity's life. Later
        // calls, whatever dataList they pass, go straight to the dialog.
        if (addressLoaded) {
            showAddressDialog();
            return;
        }

        // The flag is set before the rebuild, so a failure during the rebuild is not retried on
        // the next click.
        addressLoaded = true;

        List<AreaItemDB> areaItems = new ArrayList<AreaItemDB>();
        List<CaseHistoryEnum> proviceList;
        if (dataList == null) {
            proviceList = allProvinces;
        } else {
            proviceList = dataList;
        }

        // 省
        for (CaseHistoryEnum cht : proviceList) {
            // Provinces, cities and counties are flattened into one table. The last constructor
            // argument differs per loop ("2" provinces, "3" cities, "4" counties); the fourth is
            // always "1".
            areaItems.add(new AreaItemDB(cht.getAccessRowId(), cht.getTxt(), cht.getpId(), "1", cht.getZipCode(), "2"));
        }

        // 市
        for (CaseHistoryEnum cht : allCities) {
            areaItems.add(new AreaItemDB(cht.getAccessRowId(), cht.getTxt(), cht.getpId(), "1", cht.getZipCode(), "3"));
        }

        // 区，县
        for (CaseHistoryEnum cht : allAreas) {
            areaItems.add(new AreaItemDB(cht.getAccessRowId(), cht.getTxt(), cht.getpId(), "1", cht.getZipCode(), "4"));
        }

        // The old table is replaced only when there is something to save; empty dictionaries leave
        // the previous rows untouched.
        if (areaItems.size() > 0) {
            AppManager.getInstance().getDefaultDb().deleteAll(AreaItemDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(areaItems);
        }

        dismissProgress();
        showAddressDialog();
    }

    /**
     * @Title: showAddressDialog
     * @Description: 显示地址选择器对话框
     * @return: void
     */
    private void showAddressDialog() {
        // 国籍为中国时，户籍地址从中国开始选
        if (selectedCountry != null) {
            // regionCode becomes "243" only when the nationality text equals chinaName. Otherwise
            // it keeps its last value, which the nationality branch of onActivityResult may have
            // set to a foreign country's row id, or null.
            String countryTxt = selectedCountry.getTxt().toString().trim();
            if (!StringUtils2.isEmpty(countryTxt) && chinaName.equals(countryTxt)) {
                regionCode = "243";
            }
        }

        // Each address kind has its own dialog type and starting id: birth uses birthAreaId,
        // current uses currentAreaId, registered uses regionCode. A dialog built earlier is
        // reloaded with the current id instead of being recreated.
        if (addressType == ADDR_TYPE_BOTH) {
            if (birthAddressDialog == null) {
                birthAddressDialog = new AreaPickerDialogLite(this, birthAreaId);
                birthAddressDialog.setSelectListener(this);
            } else
                birthAddressDialog.reloadAreas(birthAreaId);

            if (!birthAddressDialog.isShowing()) {
                birthAddressDialog.show();
            }
        } else if (addressType == ADDR_TYPE_CURRENT) { // 现住址
            if (currentAddressDialog == null) {
                currentAddressDialog = new AreaPickerDialog(this, currentAreaId);
                currentAddressDialog.setSelectListener(this);
            } else
                currentAddressDialog.reloadAreas(currentAreaId);

            if (!currentAddressDialog.isShowing()) {
                currentAddressDialog.show();
            }
        } else if (addressType == ADDR_TYPE_REGISTER) { // 户籍
            if (registerAddressDialog == null) {
                registerAddressDialog = new AreaPickerDialog2(this, regionCode);
                registerAddressDialog.setListener(this);
            } else
                registerAddressDialog.reload(regionCode);

            if (!registerAddressDialog.isShowing()) {
                registerAddressDialog.show();
            }
        }
    }

    /**
     * @Title: wrapAreaList
     * @Description: 返回用于地址选择的集合
     * @param displayData
     * @return: List<CaseHistoryEnum>
     */
    private List<CaseHistoryEnum> wrapAreaList(List<CaseHistoryEnum> displayData) {
        // Returns the same list instance, so callers share and alias the caller's list rather than
        // getting a copy.
        return displayData;
    }

    @Override
    public void onLogin() {
        // A login event closes the screen; logout is ignored.
        finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * @Title: collectFormData
     * @Description: 收集表单数据
     * @return: void
     */
    private void collectFormData() {

        // 国籍
        submitEntity.setCountry(selectedCountry == null ? "" : selectedCountry.getAccessRowId());
        // Both branches write the nationality row id, or "" when none is chosen. The household
        // country stored is also the nationality's id, not the separately chosen registered
        // country.
        if (selectedCountry != null && !StringUtils2.isEmpty(selectedCountry.getTxt()) && chinaName.equals(selectedCountry.getTxt())) { // 国籍：中国
            submitEntity.setCountryHouse(selectedCountry == null ? "" : selectedCountry.getAccessRowId());

        } else { // 国籍：其他国家
            submitEntity.setCountryHouse(selectedCountry == null ? "" : selectedCountry.getAccessRowId());
        }

        // 出生国籍
        if (selectedBirthCountry != null && !StringUtils2.isEmpty(selectedBirthCountry.getTxt()) && chinaName.equals(selectedBirthCountry.getTxt())) { // 出生国籍：中国
            submitEntity.setCountryBirth(selectedBirthCountry == null ? "" : selectedBirthCountry.getAccessRowId());

        } else { // 出生国籍：其他国家
            submitEntity.setCountryBirth(selectedBirthCountry == null ? "" : selectedBirthCountry.getAccessRowId());
        }

        // 当前居住国
        if (selectedCurrentCountry != null && !StringUtils2.isEmpty(selectedCurrentCountry.getTxt()) && chinaName.equals(selectedCurrentCountry.getTxt())) { // 当前居住国：中国
            submitEntity.setCountryCurrent(selectedCurrentCountry == null ? "" : selectedCurrentCountry.getAccessRowId());

        } else { // 当前居住地区：其他国家
            submitEntity.setCountryCurrent(selectedCurrentCountry == null ? "" : selectedCurrentCountry.getAccessRowId());
        }

        submitEntity.setNation(nationFromIntent);
        submitEntity.setMarital(maritalFromIntent);
        // The home place is the chosen province row, or the nationality row for non-China
        // countries (set in onActivityResult), or "".
        submitEntity.setHomePlace(selectedHomePlace == null ? "" : selectedHomePlace.getAccessRowId());
        // Region ids are saved only when the address label shows text; an empty label clears all
        // three stored ids to "".
        if (!StringUtils2.isEmpty(archiveTvAddrBoth.getText().toString().trim())) {
            submitEntity.setProvinceBirth(birthProvinceId);
            submitEntity.setCityBirth(birthCityId);
            submitEntity.setAreaBirth(birthAreaId);
        } else {
            submitEntity.setProvinceBirth("");
            submitEntity.setCityBirth("");
            submitEntity.setAreaBirth("");
        }

        if (!StringUtils2.isEmpty(archiveTvAddrCur.getText().toString().trim())) {
            submitEntity.setProvinceCurrent(currentProvinceId);
            submitEntity.setCityCurrent(currentCityId);
            submitEntity.setAreaCurrent(currentAreaId);
        } else {
            submitEntity.setProvinceCurrent("");
            submitEntity.setCityCurrent("");
            submitEntity.setAreaCurrent("");
        }

        submitEntity.setAddressCurrent(archiveEtAddrCurDetail.getText().toString());
        submitEntity.setZipCurrent(archiveEtAddrCurPostcodes.getText().toString());

        // Unlike the birth and current blocks, an empty registered label leaves the record's
        // previous household ids in place.
        if (!StringUtils2.isEmpty(archiveTvAddrReg.getText().toString().trim())) {
            submitEntity.setProvinceHouse(registerProvinceId);
            submitEntity.setCityHouse(registerCityId);
            submitEntity.setAreaHouse(registerAreaId);
        }

        submitEntity.setAddressHouse(archiveEtAddrRegDetail.getText().toString());
        submitEntity.setZipHouse(archiveEtAddrRegPostcodes.getText().toString());

        // Called both on "next" and from onDestroy, so leaving the screen also persists the edits.
        DictDbHelper.saveArchiveSubmitIfAbsent(submitEntity);
    }

    /**
     * @Title: validateForm
     * @Description: 表单信息校验
     * @return
     * @return: boolean
     */
    private boolean validateForm() {
        // Details are trimmed before the blank and length checks, so surrounding whitespace does
        // not count toward the 150-character limit.
        String addrCurDetail = archiveEtAddrCurDetail.getText().toString().trim();
        String addrRegDetail = archiveEtAddrRegDetail.getText().toString().trim();

        // Checks run in screen order and stop at the first failure, so only one toast is shown;
        // true means invalid.
        if (StringUtils2.isBlank(archiveTvCountry.getText().toString())) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_country_toast);
            return true;
        }

        if (StringUtils2.isBlank(archiveTvCountryBoth.getText().toString())) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_country_both_toast);
            return true;
        }

        if (StringUtils2.isBlank(archiveTvCountryCurrent.getText().toString())) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_country_cur_toast);
            return true;
        }

        if (StringUtils2.isBlank(archiveTvCountryRegister.getText().toString())) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_country_register_toast);
            return true;
        }

        if (StringUtils2.isBlank(archiveTvAddr.getText().toString())) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_addr_toast);
            return true;
        }

        if (StringUtils2.isBlank(archiveTvAddrBoth.getText().toString())) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_addr_both_toast);
            return true;
        }

        if (StringUtils2.isBlank(archiveTvAddrCur.getText().toString())) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_addr_cur_toast);
            return true;
        }

        if (StringUtils2.isBlank(archiveTvAddrReg.getText().toString())) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_addr_register_toast);
            return true;
        }

        if (StringUtils2.isBlank(addrRegDetail)) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_reg_detail_toast);
            return true;
        }

        if (StringUtils2.isBlank(addrCurDetail)) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_cur_detail_toast);
            return true;
        }

        // A 151-character current detail fails here even if every field above is filled.
        if (addrCurDetail.length() > 150) {
            ToastHelper.showToast(this, R.string.wellebex_archive_addr_cur_detail_length);
            return true;
        }

        if (addrRegDetail.length() > 150) {
            ToastHelper.showToast(this, R.string.wellebex_archive_addr_recidence_detail_length);
            return true;
        }

        return false;
    }

    @Override
    public void onHistoryTypeChosen(CaseHistoryEnum cht) {
        // A null pick from the home-place dialog is ignored, leaving the previous home place.
        if (cht != null) {
            selectedHomePlace = cht;
            archiveTvAddr.setText(cht.getTxt());

        }
    }

    /**
     * @Title: readIntentExtras
     * @Description: 读取传参信息
     * @return
     * @return: boolean
     */
    private boolean readIntentExtras() {

        // Returns true only when the intent carries "patientAccId"; nation and marital status may
        // be null and are stored as they are.
        Intent data = getIntent();
        if (data != null) {
            nationFromIntent = data.getStringExtra("resNation");
            maritalFromIntent = data.getStringExtra("resMarry");

            patientAccId = data.getStringExtra("patientAccId");
            return patientAccId != null;
        }

        return false;
    }

    /**
     * @Title: onAreaSelected2
     * @Description: 出生地址地址选择回调
     * @param provinceInfo
     * @param cityInfo
     * @param areaInfo
     * @see com.wellebex.archive.dialog.AreaPickerDialogLite.AreaSelectListener#onAreaSelected2(com.wellebex.systemset.netbiz.response.db.AreaItemDB, com.wellebex.systemset.netbiz.response.db.AreaItemDB, com.wellebex.systemset.netbiz.response.db.AreaItemDB)
     */
    @Override
    public void onAreaSelected2(final AreaItemDB provinceInfo, final AreaItemDB cityInfo, final AreaItemDB areaInfo) {
        // Any missing level aborts the callback, which also keeps joinAreaNames from being called
        // with nulls.
        if (provinceInfo == null || cityInfo == null || areaInfo == null) {
            return;
        }

        archiveTvAddrBoth.setText(joinAreaNames(provinceInfo, cityInfo, areaInfo));
        birthProvinceId = provinceInfo.getAreaId();
        birthCityId = cityInfo.getAreaId();
        birthAreaId = areaInfo.getAreaId();
    }

    /**
     * @Title: onAreaSelectedThree
     * @Description: 户籍地址选择回调
     * @param provinceInfo
     * @param cityInfo
     * @param areaInfo
     * @see com.wellebex.archive.dialog.AreaPickerDialog2.OnAreaSelectedListener#onAreaSelectedThree(com.wellebex.systemset.netbiz.response.db.AreaItemDB, com.wellebex.systemset.netbiz.response.db.AreaItemDB, com.wellebex.systemset.netbiz.response.db.AreaItemDB)
     */
    @Override
    public void onAreaSelectedThree(final AreaItemDB provinceInfo, final AreaItemDB cityInfo, final AreaItemDB areaInfo) {
        if (provinceInfo == null || cityInfo == null || areaInfo == null) {
            return;
        }

        archiveTvAddrReg.setText(joinAreaNames(provinceInfo, cityInfo, areaInfo));
        // The registered postcode always comes from the picked county's zip code, replacing
        // anything typed.
        archiveEtAddrRegPostcodes.setText(areaInfo.getZipCode());

        String birthCountryTxt = archiveTvCountryBoth.getText().toString().trim(); // 出生地址
        String currentCountryTxt = archiveTvCountryCurrent.getText().toString().trim(); // 现住址

        // A registered pick propagates to the birth and current addresses whenever their country
        // labels read chinaName. For example, picking province P, city C, area A sets all three
        // labels to "PCA" and copies the three ids.
        if (!StringUtils2.isEmpty(birthCountryTxt) && chinaName.equals(birthCountryTxt)) { // 出生地址等于户籍地址
            archiveTvAddrBoth.setText(joinAreaNames(provinceInfo, cityInfo, areaInfo));
            birthProvinceId = provinceInfo.getAreaId();
            birthCityId = cityInfo.getAreaId();
            birthAreaId = areaInfo.getAreaId();
        }

        if (!StringUtils2.isEmpty(currentCountryTxt) && chinaName.equals(currentCountryTxt)) { // 现住地址等于户籍地址
            archiveTvAddrCur.setText(joinAreaNames(provinceInfo, cityInfo, areaInfo));
            archiveEtAddrCurPostcodes.setText(areaInfo.getZipCode());

            currentProvinceId = provinceInfo.getAreaId();
            currentCityId = cityInfo.getAreaId();
            currentAreaId = areaInfo.getAreaId();
        }

        // The registered ids are written last, after the optional birth and current copies.
        registerProvinceId = provinceInfo.getAreaId();
        registerCityId = cityInfo.getAreaId();
        registerAreaId = areaInfo.getAreaId();
    }

    /**
     * @Title: onAreaSelected
     * @Description: 现住址地址选择回调
     * @param provinceInfo
     * @param cityInfo
     * @param areaInfo
     * @see com.wellebex.archive.dialog.AreaPickerDialog.AreaSelectListener#onAreaSelected(com.wellebex.systemset.netbiz.response.db.AreaItemDB, com.wellebex.systemset.netbiz.response.db.AreaItemDB, com.wellebex.systemset.netbiz.response.db.AreaItemDB)
     */
    @Override
    public void onAreaSelected(final AreaItemDB provinceInfo, final AreaItemDB cityInfo, final AreaItemDB areaInfo) {
        if (provinceInfo == null || cityInfo == null || areaInfo == null) {
            return;
        }

        archiveTvAddrCur.setText(joinAreaNames(provinceInfo, cityInfo, areaInfo));

        currentProvinceId = provinceInfo.getAreaId();
        currentCityId = cityInfo.getAreaId();
        currentAreaId = areaInfo.getAreaId();

        // The current postcode is replaced by the picked county's zip code.
        archiveEtAddrCurPostcodes.setText(areaInfo.getZipCode());
    }

    // 拼接地址
    private String joinAreaNames(AreaItemDB province, AreaItemDB city, AreaItemDB area) {
        // Joins the non-empty names in province-city-area order. When all three names are equal, a
        // single name is returned instead: "X","X","X" gives "X", not "XXX".
        StringBuffer sb = new StringBuffer();
        if (province != null)
            if (!StringUtils2.isEmpty(province.getName())) {
                sb.append(province.getName());
            }
        if (city != null)
            if (!StringUtils2.isEmpty(city.getName())) {
                sb.append(city.getName());
            }
        if (area != null)
            if (!StringUtils2.isEmpty(area.getName())) {
                sb.append(area.getName());
            }

        // Callers pass three non-null items, because every callback returns early on a null level.
        if (province.getName().equals(city.getName()) && province.getName().equals(area.getName())) {
            return province.getName();
        }

        return sb.toString();
    }

    // 拼接地址
    private String joinAreaText(String province, String city, String area) {
        // String version of joinAreaNames, used when restoring stored addresses. Callers start
        // each part as "", so empty parts are skipped: "P","","A" gives "PA", and three empty
        // parts give "".
        StringBuffer sb = new StringBuffer();
        if (province != null)
            if (!StringUtils2.isEmpty(province)) {
                sb.append(province);
            }
        if (city != null)
            if (!StringUtils2.isEmpty(city)) {
                sb.append(city);
            }
        if (area != null)
            if (!StringUtils2.isEmpty(area)) {
                sb.append(area);
            }

        if (province.equals(city) && province.equals(area)) {
            return province;
        }

        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of -1 is Activity.RESULT_OK, so a cancelled picker changes nothing. Country
        // rows are matched by display text, and the last match wins.
        super.onActivityResult(requestCode, resultCode, data);
        // 设置户籍所在国家
        if (requestCode == 17 && resultCode == -1 && data != null) {
            // 刷新国籍
            resultValue = data.getStringExtra("resVal");
            // Choosing a nationality overwrites all four country choices with the same row. If no
            // row matches, the previous selections stay.
            for (CaseHistoryEnum cht : allCountries) {
                if (!StringUtils2.isEmpty(resultValue) && resultValue.equals(cht.getTxt())) {
                    selectedCountry = cht;
                    selectedRegisterCountry = cht; // 户籍国家
                    selectedCurrentCountry = cht; // 现住址国家
                    selectedBirthCountry = cht; // 出生国家
                }
            }
            archiveTvCountry.setText((selectedCountry.getTxt() == null) ? "" : selectedCountry.getTxt());// 国籍
            archiveTvCountryBoth.setText((selectedCountry.getTxt() == null) ? "" : selectedCountry.getTxt());// 出生国家
            archiveTvCountryRegister.setText((selectedCountry.getTxt() == null) ? "" : selectedCountry.getTxt());// 户籍国家
            archiveTvCountryCurrent.setText((selectedCountry.getTxt() == null) ? "" : selectedCountry.getTxt()); // 现住址国家

            if (registerAddressList == null) { // 户籍地址选择array
                registerAddressList = wrapAreaList(allProvinces); // 缓存省份
            }

            if (birthAddressList == null) { // 出生地址选择array
                birthAddressList = wrapAreaList(allProvinces); // 缓存省份
            }

            if (currentAddressList == null) { // 现住地址选择array
                currentAddressList = wrapAreaList(allProvinces); // 缓存省份
            }

            // 出生地址地址编码更新
            if (selectedBirthCountry != null) {
                // For each country, a province keyed by its row id is looked up, then a city keyed
                // by that province id, then a county keyed by that city id. A missing step keeps
                // the older ids from then on.
                CaseHistoryEnum selectProvinceCht = DictDbHelper.findProvinceByPIdFirst(selectedBirthCountry.getAccessRowId());
                if (selectProvinceCht != null) {
                    birthProvinceId = selectProvinceCht.getAccessRowId();
                    CaseHistoryEnum selectCityCht = DictDbHelper.findCityByPId(birthProvinceId);
                    if (selectCityCht != null) {
                        birthCityId = selectCityCht.getAccessRowId();

                        CaseHistoryEnum selectAreaCht = DictDbHelper.findCountyByPId(birthCityId);
                        if (selectAreaCht != null) {
                            birthAreaId = selectAreaCht.getAccessRowId();
                        }
                    }
                }
            }

            // 现住址地址编码更新
            if (selectedCurrentCountry != null) {
                CaseHistoryEnum selectProvinceCht = DictDbHelper.findProvinceByPIdFirst(selectedCurrentCountry.getAccessRowId());
                if (selectProvinceCht != null) {
                    currentProvinceId = selectProvinceCht.getAccessRowId();
                    CaseHistoryEnum selectCityCht = DictDbHelper.findCityByPId(currentProvinceId);
                    if (selectCityCht != null) {
                        currentCityId = selectCityCht.getAccessRowId();

                        CaseHistoryEnum selectAreaCht = DictDbHelper.findCountyByPId(currentCityId);
                        if (selectAreaCht != null) {
                            currentAreaId = selectAreaCht.getAccessRowId();
                        }
                    }
                }
            }

            // 户籍地址编码更新
            if (selectedRegisterCountry != null) {
                CaseHistoryEnum selectProvinceCht = DictDbHelper.findProvinceByPIdFirst(selectedRegisterCountry.getAccessRowId());
                if (selectProvinceCht != null) {
                    registerProvinceId = selectProvinceCht.getAccessRowId();
                    CaseHistoryEnum selectCityCht = DictDbHelper.findCityByPId(registerProvinceId);
                    if (selectCityCht != null) {
                        registerCityId = selectCityCht.getAccessRowId();

                        CaseHistoryEnum selectAreaCht = DictDbHelper.findCountyByPId(registerCityId);
                        if (selectAreaCht != null) {
                            registerAreaId = selectAreaCht.getAccessRowId();
                        }
                    }
                }
            }

            // 国籍选中为中国，地址才可以编辑，否则默认显示国籍
            if (chinaName.equals(selectedCountry.getTxt())) {
                // For China, every address label, detail and postcode is cleared and the home
                // place reset. The birth and current area ids go back to "243", overriding the ids
                // the cascade above just derived.
                archiveTvCountryRegister.setText((selectedCountry.getTxt() == null) ? "" : selectedCountry.getTxt());// 户籍所在国家默认选中中国
                archiveTvAddr.setText(""); // 籍贯
                selectedHomePlace = null;
                archiveTvAddrReg.setText(""); // 户籍地址
                archiveTvAddrCur.setText(""); // 现住址地址
                archiveTvAddrBoth.setText(""); // 出生地址

                archiveEtAddrRegDetail.setText("");
                archiveEtAddrRegPostcodes.setText("");
                archiveEtAddrCurDetail.setText("");
                archiveEtAddrCurPostcodes.setText("");

                birthAreaId = "243"; // 出生地址编码设为中国
                currentAreaId = "243"; // 现住址编码设为中国
            } else { // 中国以外其他地区
                if (selectedCountry != null) {
                    // For other countries, the registered picker would start from the country's
                    // row id, and every address label and detail field is filled with the country
                    // name, so validation passes without region picks.
                    regionCode = selectedCountry.getAccessRowId();
                }

                String chinaCountryTxt = (selectedCountry.getTxt() == null) ? (selectedCountry.getTxt() != null ? selectedCountry.getTxt() : "") : selectedCountry.getTxt();

                // The home place becomes the nationality row itself, so collectFormData stores the
                // country id as the home place.
                selectedHomePlace = selectedCountry;
                archiveTvAddr.setText(chinaCountryTxt); // 籍贯
                archiveTvCountryCurrent.setText(chinaCountryTxt); // 现住地
                archiveTvAddrCur.setText(chinaCountryTxt); // 现住地址
                archiveTvAddrBoth.setText(chinaCountryTxt); // 出生地址
                selectedRegisterCountry = selectedCountry; // 户籍所在国籍
                archiveTvCountryRegister.setText(chinaCountryTxt);// 户籍所在国家
                archiveTvAddrReg.setText(chinaCountryTxt); // 户籍地址

                archiveEtAddrCurDetail.setText(chinaCountryTxt);
                archiveEtAddrRegDetail.setText(chinaCountryTxt);

                archiveEtAddrCurPostcodes.setText("");
                archiveEtAddrRegPostcodes.setText("");
            }

            // Unlocks the home-place and registered-address buttons even when their labels are
            // empty.
            homeCountryPicked = true;
        }

        // 设置出生地址所在国家
        else if (requestCode == 33 && resultCode == -1 && data != null) {
            resultValue = data.getStringExtra("resVal");
            // Changes only the birth country; the nationality and the other countries are left as
            // they are.
            for (CaseHistoryEnum cht : allCountries) {
                if (!StringUtils2.isEmpty(resultValue) && resultValue.equals(cht.getTxt())) {
                    selectedBirthCountry = cht;
                }
            }

            archiveTvCountryBoth.setText((selectedBirthCountry.getTxt() == null) ? "" : selectedBirthCountry.getTxt()); // 出生国家
            // China clears the birth label and restarts its picker at "243". Any other country
            // fixes the label to the country name and the area id to the country's row id.
            if (chinaName.equals(selectedBirthCountry.getTxt())) { // 中国国籍，所有的地址都可以选
                birthAddressList = wrapAreaList(allProvinces); // 缓存省份
                archiveTvAddrBoth.setText(""); // 出生地址

                birthAreaId = "243"; // 出生地址地址编码设为中国
            } else { // 其他国家地区地址就固定
                if (selectedBirthCountry != null) {
                    birthAreaId = selectedBirthCountry.getAccessRowId();
                }

                String chinaCountryTxt = selectedBirthCountry.getTxt() != null ? selectedBirthCountry.getTxt() : "";
                archiveTvAddrBoth.setText(chinaCountryTxt);
            }

            birthCountryPicked = true;
        }

        // 设置现住址所在国
        else if (requestCode == 49 && resultCode == -1 && data != null) {
            resultValue = data.getStringExtra("resVal");
            // Changes only the current-address country.
            for (CaseHistoryEnum cht : allCountries) {
                if (!StringUtils2.isEmpty(resultValue) && resultValue.equals(cht.getTxt())) {
                    selectedCurrentCountry = cht;
                }
            }

            archiveTvCountryCurrent.setText((selectedCurrentCountry.getTxt() == null) ? "" : selectedCurrentCountry.getTxt()); // 现住地
            if (chinaName.equals(selectedCurrentCountry.getTxt())) { // 中国国籍，所有的地址都可以选
                currentAddressList = wrapAreaList(allProvinces); // 缓存省份
                archiveTvAddrCur.setText(""); // 现住地址
                archiveEtAddrCurDetail.setText("");
                currentAreaId = "243"; // 现住址编码设为中国

            } else { // 其他国家地区地址就固定
                // For a foreign current country, currentAreaId keeps the country's row id. Only
                // the province and city ids are refreshed from the dictionary, and the label and
                // detail both show the country name.
                archiveEtAddrCurPostcodes.setText("");
                if (selectedCurrentCountry != null) {
                    currentAreaId = selectedCurrentCountry.getAccessRowId();
                }

                String chinaCountryTxt = selectedCurrentCountry.getTxt() != null ? selectedCurrentCountry.getTxt() : "";
                CaseHistoryEnum selectProvinceCht = DictDbHelper.findProvinceByPIdFirst(selectedCurrentCountry.getAccessRowId());
                if (selectProvinceCht != null) {
                    currentProvinceId = selectProvinceCht.getAccessRowId();
                    CaseHistoryEnum selectCityCht = DictDbHelper.findCityByPId(currentProvinceId);
                    if (selectCityCht != null) {
                        currentCityId = selectCityCht.getAccessRowId();
                        DictDbHelper.findCountyByPId(currentCityId);
                    }
                }
                archiveTvAddrCur.setText(chinaCountryTxt);
                archiveEtAddrCurDetail.setText(chinaCountryTxt);
            }

            // Unlocks the current-address button even if its country label is empty.
            currentCountryPicked = true;
        }

        // 设置户口所在国
        else if (requestCode == 65 && resultCode == -1 && data != null) {
            resultValue = data.getStringExtra("resVal");
            for (CaseHistoryEnum cht : allCountries) {
                if (!StringUtils2.isEmpty(resultValue) && resultValue.equals(cht.getTxt())) {
                    selectedRegisterCountry = cht;
                }
            }

            // Only the registered country and its label change. The registered address and ids
            // stay until the address button is used, which opens a picker only for chinaName.
            archiveTvCountryRegister.setText(
                    selectedRegisterCountry.getTxt() != null ? selectedRegisterCountry.getTxt() : "");
        }
    }

    @Override
    protected void onDestroy() {
        // 释放地址
        if (birthAddressDialog != null) {
            // Dialogs are cancelled and dropped before the activity goes away, so none outlives
            // it.
            birthAddressDialog.cancel();
            birthAddressDialog = null;
        }

        // 释放地址
        if (currentAddressDialog != null) {
            currentAddressDialog.cancel();
            currentAddressDialog = null;
        }

        // 释放地址
        if (registerAddressDialog != null) {
            registerAddressDialog.cancel();
            registerAddressDialog = null;
        }

        // Undoes the registration made in initEvents.
        WellebexUserManager.getInstance().removeStatusListener(this);

        // 保存表单数据
        if (submitEntity != null) {
            // Saves whatever is on screen when the activity is destroyed, even without pressing
            // "next". The save is skipped when no record was loaded.
            collectFormData();
        }

        super.onDestroy();
    }

}
