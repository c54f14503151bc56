/*
 * Plain holder, with public fields and no parsing, for one hot area and the departments listed in
 * it.
 */
package com.wellebex.medclientengine.object;

import java.util.List;

public class RegionHotData {
    /**
     * Not static, so each instance needs an enclosing RegionHotData, created as outer.new
     * RegionHotInfo().
     */
    public class RegionHotInfo {
        public String level; // 等级
        public String name; // 名称
        public String depId; // 科室编号
    }
    public String hosHotAreaName; // 热点区域
    public String areaInfoUrl;
    public String hosAreaId; // 热点区域ID
    public String areaPointStr; // 热点区域坐标
    public List<RegionHotInfo> areaDeps; // 科室列表
    // 科室列表布局
    public String depsLayout;
}
