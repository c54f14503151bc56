package cn.zenbedex.android.env.probe;

import cn.zenbedex.android.devicequery.EngineHandle;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands the engine's fields, and the field asked for, to the native layer that reads them back (op 12). */
public final class FieldReporter {

    static volatile JSONObject lastReport;

    private FieldReporter() {
    }

    public static void reportFields(EngineHandle engine, String field, Object extra) throws JSONException {
        JSONObject report = engine.toJson();
        report.put("field", field);
        report.putOpt("extra", extra);
        lastReport = report;
    }
}
