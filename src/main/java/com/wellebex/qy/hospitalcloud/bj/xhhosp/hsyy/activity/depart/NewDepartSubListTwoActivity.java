/*
 * Activity that holds a grid widget with its container, a notice text and a set of per-screen
 * request settings, with its behaviour in native methods. The helper classes $1 to $5 in this
 * package cannot touch its private members directly. They go through the static access$ methods,
 * which only read a field or forward to showSectList and add no logic. The two JSON handlers
 * decode lists of DepartmentSchNewData, and access$1 is the only route from a helper to
 * showSectList.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.medclientengine.object.DepartmentSchNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.GrapeGridview;

import java.util.List;

import org.json.JSONObject;

public class NewDepartSubListTwoActivity extends BaseActivity {


    private LinearLayout ll_grid;
    private GrapeGridview mGridView;
    private TextView txt_notice;
    /**
     * These four strings start as empty strings, not null, so calling a method on them before
     * assignment does not throw a NullPointerException.
     */
    private String remark = "";
    private String deptId = "";
    private String accessDeptId = "";
    private String reqUrl = "";
    private int type = 0;
    /**
     * Unlike the other strings, strData and rtnObj start as null, so access$6 and access$7 can
     * return null and callers must check.
     */
    private String strData = null;
    private int gjType = 0;
    private String rtnObj = null;

    // Registers the native method bodies with the hot-fix runtime
    static {
        fixHelper.fixfunc(new int[]{15470, 15471, 15472, 15473, 15474, 15475, 15476});
    }

    /**
     * Hands back the inherited mThis field as a BaseActivity for helpers that need the activity
     * itself.
     */
    static BaseActivity access$0(NewDepartSubListTwoActivity activity) {
        return activity.mThis;
    }

    static int access$9(NewDepartSubListTwoActivity activity) {
        return activity.mModuleType;
    }

    static int access$4(NewDepartSubListTwoActivity activity) {
        return activity.type;
    }

    static int access$5(NewDepartSubListTwoActivity activity) {
        return activity.gjType;
    }

    static String access$6(NewDepartSubListTwoActivity activity) {
        return activity.strData;
    }

    static String access$7(NewDepartSubListTwoActivity activity) {
        return activity.rtnObj;
    }

    static String access$8(NewDepartSubListTwoActivity activity) {
        return activity.accessDeptId;
    }

    static LinearLayout access$2(NewDepartSubListTwoActivity activity) {
        return activity.ll_grid;
    }

    static TextView access$3(NewDepartSubListTwoActivity activity) {
        return activity.txt_notice;
    }

    /**
     * Takes a raw List, so the conversion to List<DepartmentSchNewData> goes unchecked here; an
     * element of another type fails only later, when it is read as DepartmentSchNewData.
     */
    static void access$1(NewDepartSubListTwoActivity activity, List list) {
        activity.showSectList(list);
    }

    public NewDepartSubListTwoActivity() {
    }

    /**
     * Android treats a true return as the key being consumed, so returning false leaves the
     * default handling in place, such as Back finishing the activity.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native void renderContentView(Bundle savedInstanceState, JSONObject currentModuleObj);

    @Override
    protected native void clickLeftButton(View v);

    @Override
    protected native void clickRightButton(View v);

    private native void showSectList(List<DepartmentSchNewData> sectList);

    /**
     * The parameter has the same name as the accessDeptId field, so inside this method the bare
     * name means the argument and this.accessDeptId means the field.
     */
    private native void showChoosePerTip(String accessDeptId);

}
