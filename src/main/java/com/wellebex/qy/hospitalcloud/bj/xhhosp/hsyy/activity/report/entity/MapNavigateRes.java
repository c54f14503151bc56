/*
 * Data object for one map navigation tab: a tab name, an int type and eight text slots named first
 * through eight, each reached through a native getter and setter. The three createFragment
 * overloads each take one of three map activities plus a position and return a Fragment. The
 * static block runs fixHelper.fixfunc when the class is first initialized, before any of these
 * methods can run.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report.entity;

import androidx.fragment.app.Fragment;

import com.ali.fixHelper;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report.MapHospitalGroundActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report.MapHospitalNavigateActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report.MapNavigateActivity;

public class MapNavigateRes {

    private String firstContent;

    private String secondContent;

    private String thirdContent;

    private String fourContent;

    private String fiveContent;

    private String sixContent;

    private String sevenContent;

    private String eightContent;

    private String tabName;

    /**
     * A plain int with no named constants in this class, so every caller has to agree on its
     * values.
     */
    private int type;

    static {
        fixHelper.fixfunc(new int[]{12911, 12912, 12913, 12914, 12915, 12916, 12917, 12918, 12919, 12920, 12921, 12922,
                12923, 12924, 12925, 12926, 12927, 12928, 12929, 12930, 12931, 12932, 12933, 12934});
    }

    public MapNavigateRes(String tabName, int type) {

    }

    public native String getFirstContent();

    public native void setFirstContent(String firstContent);

    public native String getSecondContent();

    public native void setSecondContent(String secondContent);

    public native String getThirdContent();

    public native void setThirdContent(String thirdContent);

    public native String getFourContent();

    public native void setFourContent(String fourContent);

    public native String getFiveContent();

    public native void setFiveContent(String fiveContent);

    public native String getSixContent();

    public native void setSixContent(String sixContent);

    public native String getSevenContent();

    public native void setSevenContent(String sevenContent);

    public native String getEightContent();

    public native void setEightContent(String eightContent);

    public native String getTabName();

    public native void setTabName(String tabName);

    public native int getType();

    public native void setType(int type);

    /**
     * Java picks among the three overloads at compile time from the declared type of the first
     * argument. A caller holding only a plain Activity must cast to one of the three classes, and
     * createFragment(null, 0) does not compile because all three overloads match.
     */
    public native Fragment createFragment(MapHospitalGroundActivity mapHospitalGroundActivity, int position);

    public native Fragment createFragment(MapHospitalNavigateActivity mapHospitalNavigateActivity, int position);

    public native Fragment createFragment(MapNavigateActivity mapNavigateActivity, int position);
}
