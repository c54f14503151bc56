/*
 * Static helpers that store and read dictionary tables in the default database supplied by
 * AppManager. Each save method wraps a list of CaseHistoryEnum in its matching DB entity type. It
 * then tries to add an engTxt TEXT column to that table and saves all the rows, discarding any
 * exception so the caller gets no failure signal. Lookup methods build a Selector on one entity
 * class, optionally add an equality condition on txt, pId or accessRowId, and return the first
 * match or every match. Archive-submit helpers update, delete, look up and insert-if-absent
 * records keyed by accessPatId.
 */
package com.wellebex.systemset.utils;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.core.util.ListUtils;
import com.wellebex.systemset.netbiz.response.ArchiveSubmitEntity;
import com.wellebex.systemset.netbiz.response.db.ArchiveSubmitDB;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @File com.wellebex.systemset.utils.DictDbHelper.java
 */
public class DictDbHelper {

    /**
     * 保存证件类型字典数据
     */
    public static void saveIdTypes(List<CaseHistoryEnum> _list) {
        // A list that ListUtils.isEmpty reports as empty returns at once, so the column is not
        // added and nothing is written.
        if (ListUtils.isEmpty(_list))
            return;
        List<ResIDTypeDB> tmpList = new ArrayList<ResIDTypeDB>();
        for (int i = 0; i < _list.size(); i++) {
            // Each CaseHistoryEnum is wrapped by the entity constructor, and tmpList keeps the
            // input order.
            ResIDTypeDB tmp = new ResIDTypeDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            // The column is added before saving so that the table has engTxt when saveAll writes.
            // addEngTxtColumn ignores its own failure, such as when the column already exists.
            addEngTxtColumn(ResIDTypeDB.class);
            // Any exception from saveAll is caught and dropped, so callers cannot tell whether the
            // rows were written.
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResAdmReasonDB as the entity and table.
     */
    public static void saveAdmReasons(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResAdmReasonDB> tmpList = new ArrayList<ResAdmReasonDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResAdmReasonDB tmp = new ResAdmReasonDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResAdmReasonDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResCityDB as the entity and table.
     */
    public static void saveCities(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResCityDB> tmpList = new ArrayList<ResCityDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResCityDB tmp = new ResCityDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResCityDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResCountryDB as the entity and table.
     */
    public static void saveCountries(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResCountryDB> tmpList = new ArrayList<ResCountryDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResCountryDB tmp = new ResCountryDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResCountryDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResCountyDB as the entity and table.
     */
    public static void saveCounties(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResCountyDB> tmpList = new ArrayList<ResCountyDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResCountyDB tmp = new ResCountyDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResCountyDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResMarryDB as the entity and table.
     */
    public static void saveMarries(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResMarryDB> tmpList = new ArrayList<ResMarryDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResMarryDB tmp = new ResMarryDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResMarryDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResNationDB as the entity and table.
     */
    public static void saveNations(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResNationDB> tmpList = new ArrayList<ResNationDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResNationDB tmp = new ResNationDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResNationDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResPatTypeDB as the entity and table.
     */
    public static void savePatTypes(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResPatTypeDB> tmpList = new ArrayList<ResPatTypeDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResPatTypeDB tmp = new ResPatTypeDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResPatTypeDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResProfessionDB as the entity and table.
     */
    public static void saveProfessions(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResProfessionDB> tmpList = new ArrayList<ResProfessionDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResProfessionDB tmp = new ResProfessionDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResProfessionDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResProvinceDB as the entity and table.
     */
    public static void saveProvinces(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResProvinceDB> tmpList = new ArrayList<ResProvinceDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResProvinceDB tmp = new ResProvinceDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResProvinceDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResRelationDB as the entity and table.
     */
    public static void saveRelations(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResRelationDB> tmpList = new ArrayList<ResRelationDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResRelationDB tmp = new ResRelationDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResRelationDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as saveIdTypes, with ResSexDB as the entity and table.
     */
    public static void saveSexes(List<CaseHistoryEnum> _list) {
        if (ListUtils.isEmpty(_list))
            return;
        List<ResSexDB> tmpList = new ArrayList<ResSexDB>();
        for (int i = 0; i < _list.size(); i++) {
            ResSexDB tmp = new ResSexDB(_list.get(i));
            tmpList.add(tmp);
        }
        try {
            addEngTxtColumn(ResSexDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(tmpList);
        } catch (Exception e) {
        }
    }

    /**
     * 更新档案提交记录
     */
    public static void updateArchiveSubmit(ArchiveSubmitEntity entity) {
        try {
            // Exceptions from update are swallowed, so a failed update goes unreported.
            AppManager.getInstance().getDefaultDb().update(entity);
        } catch (Exception e) {
        }
    }

    /**
     * 删除所有档案提交记录
     */
    public static void deleteAllArchiveSubmits() {
        try {
            // deleteAll takes the class, so the call targets every ArchiveSubmitDB row and not
            // just one record. Errors are ignored.
            AppManager.getInstance().getDefaultDb()
                    .deleteAll(ArchiveSubmitDB.class);
        } catch (Exception e) {
        }
    }

    public static void deleteAllCountries() {
        try {
            // Passes the ResCountryDB class to delete, and any exception is dropped.
            AppManager.getInstance().getDefaultDb().delete(ResCountryDB.class);
        } catch (Exception e) {
        }
    }

    /**
     * 为表添加engTxt列，列已存在时忽略异常
     */
    private static void addEngTxtColumn(Class<?> _class) {
        String columnName = "engTxt";
        // The table name is the fully qualified class name with dots turned into underscores. For
        // example, com.wellebex.systemset.netbiz.response.db.ResSexDB becomes
        // com_wellebex_systemset_netbiz_response_db_ResSexDB.
        String tableName = _class.getName().replace('.', '_');
        // ALTER TABLE throws when the column already exists. Catching Throwable lets every save
        // call this each time without first checking the schema.
        try {
            AppManager.getInstance()
                    .getDefaultDb()
                    .execNonQuery(
                            "ALTER TABLE " + tableName + " ADD COLUMN "
                                    + columnName + " TEXT");
        } catch (Throwable e) {
        }
    }

    /**
     * 根据Id换取证件类型信息
     */
    public static CaseHistoryEnum findIdTypeByAccessRowId(String _rowId) {
        Selector s = Selector.from(ResIDTypeDB.class);
        AppManager.getInstance().getDefaultDb().findAll(s);
        // Filters on accessRowId, and findFirst yields a single row even if several rows share
        // that id.
        s.where("accessRowId", "=", _rowId);
        return AppManager.getInstance().getDefaultDb().findFirst(s);
    }

    /**
     * 查询所有证件类型信息（参数未使用）
     */
    public static List<CaseHistoryEnum> getAllIdTypes(String value) {
        List<CaseHistoryEnum> result;
        Selector s = Selector.from(ResIDTypeDB.class);
        // No where clause is added, so every ResIDTypeDB row is returned.
        result = AppManager.getInstance().getDefaultDb().findAll(s);
        return result;
    }

    /**
     * 根据名称查询民族信息
     */
    public static CaseHistoryEnum findNationByText(String text) {
        Selector s = Selector.from(ResNationDB.class);
        // Equality match on the txt column, so text must equal the stored name exactly.
        s.where("txt", "=", text);
        return AppManager.getInstance().getDefaultDb().findFirst(s);
    }

    public static List<CaseHistoryEnum> findProvincesByPId(String pId) {
        Selector s = Selector.from(ResProvinceDB.class);
        // Returns every province row whose pId equals the argument.
        s.where("pId", "=", pId);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    public static CaseHistoryEnum findProvinceByText(String text) {
        Selector s = Selector.from(ResProvinceDB.class);
        // Equality match on txt, returning the first province with that name.
        s.where("txt", "=", text);
        return AppManager.getInstance().getDefaultDb().findFirst(s);
    }

    /**
     * 根据省份id查询市的List
     */
    public static List<CaseHistoryEnum> findCitiesByPId(String pId) {
        Selector s = Selector.from(ResCityDB.class);
        // Returns every city whose pId equals the given parent id.
        s.where("pId", "=", pId);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 根据城市名查询城市、找对应的市的code
     */
    public static CaseHistoryEnum findCityByText(String text) {
        Selector s = Selector.from(ResCityDB.class);
        // Equality match on txt, returning the first city with that name.
        s.where("txt", "=", text);
        return AppManager.getInstance().getDefaultDb().findFirst(s);
    }

    /**
     * 根据省份id查询市code
     */
    public static CaseHistoryEnum findCityByPId(String pId) {
        Selector s = Selector.from(ResCityDB.class);
        // Same filter as findCitiesByPId, but findFirst returns only the first city under that
        // parent.
        s.where("pId", "=", pId);
        return AppManager.getInstance().getDefaultDb().findFirst(s);
    }

    /**
     * 根据城市Id（市）换取区、县信息List
     */
    public static List<CaseHistoryEnum> findCountiesByPId(String pId) {
        Selector s = Selector.from(ResCountyDB.class);
        // Returns every county whose pId equals the given city id.
        s.where("pId", "=", pId);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 根据名称查询区/县信息
     */
    public static CaseHistoryEnum findCountyByText(String text) {
        Selector s = Selector.from(ResCountyDB.class);
        // Equality match on txt, returning the first county with that name.
        s.where("txt", "=", text);
        return AppManager.getInstance().getDefaultDb().findFirst(s);
    }

    /**
     * 根据pId查询区/县信息
     */
    public static CaseHistoryEnum findCountyByPId(String pId) {
        Selector s = Selector.from(ResCountyDB.class);
        // Only the first county under the given pId is returned.
        s.where("pId", "=", pId);
        return AppManager.getInstance().getDefaultDb().findFirst(s);
    }

    /**
     * 根据名称查询省份
     */
    public static CaseHistoryEnum findProvinceByLabel(String label) {
        Selector s = Selector.from(ResProvinceDB.class);
        // Runs the same query as findProvinceByText.
        s.where("txt", "=", label);
        return AppManager.getInstance().getDefaultDb().findFirst(s);
    }

    /**
     * 根据pId查询省份信息
     */
    public static CaseHistoryEnum findProvinceByPIdFirst(String pId) {
        Selector s = Selector.from(ResProvinceDB.class);
        // Only the first province with the given pId is returned.
        s.where("pId", "=", pId);
        return AppManager.getInstance().getDefaultDb().findFirst(s);
    }

    /**
     * 根据pId查询省份信息List
     */
    public static List<CaseHistoryEnum> findProvincesByParentPId(String pId) {
        Selector s = Selector.from(ResProvinceDB.class);
        // Runs the same query as findProvincesByPId.
        s.where("pId", "=", pId);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 查询所有入院原因信息
     */
    public static List<CaseHistoryEnum> getAllAdmReasons() {
        // A Selector with no condition makes findAll return the whole table. The getAll methods
        // below follow the same pattern, each on its own entity class.
        Selector s = Selector.from(ResAdmReasonDB.class);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 查询所有城市信息
     */
    public static List<CaseHistoryEnum> getAllCities() {
        Selector s = Selector.from(ResCityDB.class);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 查询所有国家信息
     */
    public static List<CaseHistoryEnum> getAllCountries() {
        Selector s = Selector.from(ResCountryDB.class);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 查询所有区县信息
     */
    public static List<CaseHistoryEnum> getAllCounties() {
        Selector s = Selector.from(ResCountyDB.class);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 查询所有婚姻信息
     */
    public static List<CaseHistoryEnum> getAllMarries() {
        Selector s = Selector.from(ResMarryDB.class);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 查询所有民族信息
     */
    public static List<CaseHistoryEnum> getAllNations() {
        Selector s = Selector.from(ResNationDB.class);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 查询所有病人类型信息
     */
    public static List<CaseHistoryEnum> getAllPatTypes() {
        Selector s = Selector.from(ResPatTypeDB.class);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 查询所有职业信息
     */
    public static List<CaseHistoryEnum> getAllProfessions() {
        Selector s = Selector.from(ResProfessionDB.class);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 查询所有省份信息
     */
    public static List<CaseHistoryEnum> getAllProvinces() {
        Selector s = Selector.from(ResProvinceDB.class);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 根据accessPatId查询档案提交记录
     */
    public static ArchiveSubmitEntity findArchiveSubmitByAccessPatId(
            String accessPatId) {
        Selector s = Selector.from(ArchiveSubmitDB.class);
        s.where("accessPatId", "=", accessPatId);
        // The row read from ArchiveSubmitDB is cast to ArchiveSubmitEntity, and the cast throws
        // ClassCastException if the returned object is not of that type.
        return (ArchiveSubmitEntity) AppManager.getInstance().getDefaultDb()
                .findFirst(s);
    }

    /**
     * 如果该档案提交记录不存在, 就新建
     */
    public static void saveArchiveSubmitIfAbsent(ArchiveSubmitEntity entity) {
        // A null entity is ignored, which keeps getAccessPatId below from being called on null.
        if (entity == null)
            return;

        Selector s = Selector.from(ArchiveSubmitDB.class);
        // Existence is decided by accessPatId alone. Only when findFirst gives null is a new
        // ArchiveSubmitDB built from the entity and saved. The check and the insert are separate
        // calls.
        s.where("accessPatId", "=", entity.getAccessPatId());
        if (AppManager.getInstance().getDefaultDb().findFirst(s) == null) {
            try {
                // saveBindingId stores the new row, and any exception is swallowed.
                AppManager.getInstance().getDefaultDb()
                        .saveBindingId(new ArchiveSubmitDB(entity));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 根据名称查询性别信息
     */
    public static CaseHistoryEnum findSexByText(String text) {
        Selector s = Selector.from(ResSexDB.class);
        AppManager.getInstance().getDefaultDb().findAll(s);
        // Equality match on txt, returning the first sex row with that name.
        s.where("txt", "=", text);
        return AppManager.getInstance().getDefaultDb().findFirst(s);
    }

    /**
     * 查询所有关系信息
     */
    public static List<CaseHistoryEnum> getAllRelations() {
        Selector s = Selector.from(ResRelationDB.class);
        // Unfiltered Selector, so every ResRelationDB row is returned.
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }

    /**
     * 查询所有性别信息
     */
    public static List<CaseHistoryEnum> getAllSexes() {
        // Unfiltered Selector, so every ResSexDB row is returned.
        Selector s = Selector.from(ResSexDB.class);
        return AppManager.getInstance().getDefaultDb().findAll(s);
    }
}
