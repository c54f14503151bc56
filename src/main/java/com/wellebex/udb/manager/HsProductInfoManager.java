/*
 * Keeps the current product code, name, scene, source id and professional institution id both in
 * memory and in the private "productXml" SharedPreferences file. The singleton loads all five
 * values from that file on first access. saveProduct, saveProfessionalHosId and clear then write
 * the file and the fields together, so the getters read from memory without touching storage.
 * Exceptions during loading or saving are swallowed silently.
 */
package com.wellebex.udb.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellebex.abs.manager.AppContextHolder;
import com.wellebex.udb.request.base.BaseRequest;

public class HsProductInfoManager {

    private String srcId;
    private String productCode;
    private String productName;
    private String professionalHosId;//专业机构id
    private String scene;

    private HsProductInfoManager() {
    }

    public String getSrcId() {
        return srcId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProfessionalHosId() {
        return professionalHosId;
    }

    public String getScene() {
        return scene;
    }

    private static HsProductInfoManager instance;

    public static HsProductInfoManager getInstance() {
        if (instance == null) {
            synchronized (HsProductInfoManager.class) {
                if (instance == null) {
                    instance = new HsProductInfoManager();
                    // Loading runs inside the lock before the instance is returned, so the first
                    // caller sees persisted values; if AppContextHolder.context is not set by
                    // then, the fields stay null.
                    instance.loadFromPreferences();
                }
            }
        }
        return instance;
    }

    private void loadFromPreferences() {
        try {
            SharedPreferences preferences = AppContextHolder.context.getSharedPreferences("productXml", Context.MODE_PRIVATE);
            productCode = preferences.getString("prdCode", null);
            productName = preferences.getString("prdName", null);
            scene = preferences.getString("scene", null);
            srcId = preferences.getString("srcId", null);
            professionalHosId = preferences.getString("professionalHosId", null);
        } catch (Exception e) {
        }
    }

    /**
     * Removes all five keys, nulls the fields and also clears the product code held by
     * BaseRequest.
     */
    public void clear() {
        try {
            SharedPreferences.Editor editor = AppContextHolder.context.getSharedPreferences("productXml", Context.MODE_PRIVATE).edit();
            editor.remove("prdCode");
            editor.remove("prdName");
            editor.remove("scene");
            editor.remove("srcId");
            editor.remove("professionalHosId");
            editor.apply();
            productCode = null;
            productName = null;
            scene = null;
            srcId = null;
            professionalHosId = null;
            BaseRequest.clearProductCode();
        } catch (Exception e) {
        }
    }

    /**
     * productCode：产品编码，为空时不保存
     * srcId: 渠道id
     * scene :场景值
     */
    public void saveProduct(String productCode, String productName, String srcId, String scene) {
        // A null or empty product code aborts the whole save, so name, scene and source id are not
        // updated either; the other arguments may be null and are written as given.
        if (TextUtils.isEmpty(productCode)) {
            return;
        }

        try {
            SharedPreferences.Editor editor = AppContextHolder.context.getSharedPreferences("productXml", Context.MODE_PRIVATE).edit();
            editor.putString("prdCode", productCode);
            editor.putString("prdName", productName);
            editor.putString("scene", scene);
            editor.putString("srcId", srcId);
            // apply writes to disk asynchronously, but the fields are set right after, so reads in
            // this process see the new values at once.
            editor.apply();
            this.productCode = productCode;
            this.productName = productName;
            this.srcId= srcId;
            this.scene = scene;
        } catch (Exception e) {
        }
    }

    /**
     * Stored separately because saveProduct leaves this id untouched.
     */
    public void saveProfessionalHosId(String professionalHosId) {
        try {
            SharedPreferences.Editor editor = AppContextHolder.context.getSharedPreferences("productXml", Context.MODE_PRIVATE).edit();
            editor.putString("professionalHosId", professionalHosId);
            this.professionalHosId = professionalHosId;
            editor.apply();
        } catch (Exception e) {

        }
    }
}
