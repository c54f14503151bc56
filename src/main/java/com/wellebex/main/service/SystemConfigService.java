/*
 * Loads remote configuration into local storage when started as an IntentService. It first
 * installs two language checkers and then starts three requests. The navigation request saves
 * navigation items. The system-parameter request replaces the cached parameters and tracks an MD5
 * of the last response. The dictionary request rebuilds the local patient dictionary tables. Both
 * config callbacks post a ConfigEvent and mark the config as loaded on success, or mark the load
 * as failed on error.
 */
package com.wellebex.main.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.application.ExtraApplication;
import com.wellebex.bridge.configuration.db.NaviItemDB;
import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.PatientRequest2;
import com.wellebex.systemset.netbiz.response.db.ResAdmReasonDB;
import com.wellebex.systemset.netbiz.response.db.ResCityDB;
import com.wellebex.systemset.netbiz.response.db.ResCountryDB;
import com.wellebex.systemset.netbiz.response.db.ResCountyDB;
import com.wellebex.systemset.netbiz.response.db.ResIDTypeDB;
import com.wellebex.systemset.netbiz.response.db.ResMarryDB;
import com.wellebex.systemset.netbiz.response.db.ResNationDB;
import com.wellebex.systemset.netbiz.response.db.ResPatTypeDB;
import com.wellebex.systemset.netbiz.response.db.ResProfessionDB;
import com.wellebex.systemset.netbiz.response.db.ResProvinceDB;
import com.wellebex.systemset.netbiz.response.db.ResRelationDB;
import com.wellebex.systemset.netbiz.response.db.ResSexDB;
import com.wellebex.systemset.netbiz.response.main.MainNaviConfigRes;
import com.wellebex.systemset.netbiz.response.main.MainSysConfigPageRes;
import com.wellebex.systemset.netbiz.response.main.MainSysConfigRes;
import com.wellebex.systemset.netbiz.response.patient.ResourceListRes;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.util.UdbUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.config3.SysConfigCache;
import app.config4.NaviItemLoader;
import event.ConfigEvent;
import com.wellebex.systemset.netbiz.request.MainConfigRequest;

public class SystemConfigService extends IntentService {

    /**
     * This is the no-argument constructor the system uses to create the service; it names the
     * worker thread after the class.
     */
    public SystemConfigService() {
        super(SystemConfigService.class.getSimpleName());
    }

    public SystemConfigService(String name) {
        super(name);
    }





    /**
     * Returns true only when the current language code is exactly "en". It is used as the
     * SysConfigCache override checker.
     */
    private static boolean isEnglishLocale() {
        return "en".equals(LanguageUtils.languageCode());
    }

    /**
     * Same test as isEnglishLocale, kept as a separate method for the UdbUtils switch checker.
     */
    private static boolean isEnglishLanguage() {
        return "en".equals(LanguageUtils.languageCode());
    }

    /**
     * Replaces the patient dictionaries: first it empties all twelve dictionary tables, then it
     * refills them from the response and records when the load happened.
     */
    private void loadResourceList() {
        PatientRequest2.getResourceList(this,
                new IHttpRequestListener<ResourceListRes>() {
                    @Override
                    public void onSuccess(ResourceListRes r,
                                          List<ResourceListRes> list, String message) {
                        // The tables are cleared before any save, so the saves below write into
                        // empty tables rather than adding to older rows.
                        try {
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
                            AppManager.getInstance().getDefaultDb().deleteAll(ResIDTypeDB.class);
                        } catch (Exception e) {
                            AppManager.getInstance();
                            e.getMessage();
                        }

                        DictDbHelper.saveNations(r.getNationList());
                        // The sex dictionary is built locally with fixed codes, "0" for female and
                        // "1" for male, with Chinese and English labels, instead of coming from
                        // the response.
                        List<CaseHistoryEnum> l = new ArrayList<CaseHistoryEnum>();
                        l.add(new CaseHistoryEnum("0", "女", "Female"));
                        l.add(new CaseHistoryEnum("1", "男", "Male"));
                        DictDbHelper.saveSexes(l);
                        DictDbHelper.saveMarries(r.getMarriageList());
                        DictDbHelper.saveIdTypes(r.getIdTypeList());
                        DictDbHelper.saveCountries(r.getCountryList());
                        DictDbHelper.saveProfessions(r.getProfessionList());
                        DictDbHelper.saveRelations(r.getRelationList());
                        DictDbHelper.saveProvinces(r.getProvinceList());
                        DictDbHelper.saveCities(r.getCityList());
                        DictDbHelper.saveCounties(r.getCountyList());
                        DictDbHelper.savePatTypes(r.getPatTypeAllList());
                        DictDbHelper.saveAdmReasons(r.getAdmReasonList());
                        // Stores the current time, formatted by DateFields, as the last dictionary
                        // load time.
                        PreferenceUtils.putString("resLoadTime", DateFields.ofMillis(System.currentTimeMillis())
                                .dateText());
                    }

                    // On failure nothing is cleared or saved, so the previous dictionaries and
                    // load time stay as they were.
                    @Override
                    public void onFail(String errorCode, String message) {
                    }
                });
    }

    /**
     * Fetches navigation items. The arguments are passed as they stand to MainConfigRequest.
     */
    private void loadNaviConfig() {
        MainConfigRequest.getNaviConfig(this, "3", true, true,
                new IHttpRequestListener<MainNaviConfigRes>() {
                    @Override
                    public void onSuccess(MainNaviConfigRes r, List<MainNaviConfigRes> l, String message) {
                        // An empty or null list leaves the stored items untouched. A non-empty
                        // list that parses to zero items passes null to saveNaviItems.
                        if (!ListUtils.isEmpty(l)) {
                            List<NaviItemDB> navis = MainNaviConfigRes.parseData(l);
                            NaviItemLoader.saveNaviItems(navis.size() == 0 ? null : navis);
                        }
                        // The event and the loaded flag are set even when no items were saved. The
                        // system-parameter callback does the same, so whichever succeeds first
                        // sets the flag.
                        EventBus.getDefault().post(new ConfigEvent());
                        ExtraApplication.setConfigLoaded(true);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // A failure only marks the load as unsuccessful; no ConfigEvent is posted.
                        ExtraApplication.setConfigLoadSuccess(false);
                    }
                }
        );
    }


    private void loadSysConfig() {
        // The MD5 saved from the last successful response is sent with the request. On success it
        // is replaced with the response's MD5 key.
        String localMD5 = PreferenceUtils.getString("hundsunDynamicParamConfigMd5");
        MainConfigRequest.getSysConfigPage(this, null, null, null, localMD5, true, true,
                new IHttpRequestListener<MainSysConfigPageRes>() {

                    @Override
                    public void onSuccess(MainSysConfigPageRes r, List<MainSysConfigPageRes> list, String message) {
                        // With a null response the cache and the stored MD5 are kept, but the
                        // event and the loaded flag still follow.
                        if (null != r) {
                            System.out.println(r.getCommonParamVos().toString());
                            // The cache is cleared before parsing, so if the response parses to no
                            // configs the cache is left empty rather than keeping the old values.
                            SysConfigCache.clearAll();
                            List<SysConfigDB> configs = MainSysConfigRes.parseData(r.getCommonParamVos());
                            if (configs.size() > 0) {
                                SysConfigCache.saveConfigs(configs);
                            }
                            PreferenceUtils.putString("hundsunDynamicParamConfigMd5", r.getMd5Key());
                        }
                        EventBus.getDefault().post(new ConfigEvent());
                        ExtraApplication.setConfigLoaded(true);

                    }

                    @Override
                    public void onFail(String code, String message) {
                        ExtraApplication.setConfigLoadSuccess(false);
                    }
                });
    }

    /**
     * Runs on the IntentService worker thread. Both checkers are set before the three loads start,
     * and each returns true while the language code is "en".
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {


        SysConfigCache.setOverrideChecker(() -> isEnglishLocale());
        UdbUtils.setSwitchChecker(()->isEnglishLanguage());

        loadNaviConfig();
        loadSysConfig();
        loadResourceList();
    }
}
