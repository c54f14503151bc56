package com.wellebex.homepage.enums

/**
 * 各个物料的 VIEW_TYPE
 */
object ViewTypes {
    /**
     * Values must stay distinct within one adapter; otherwise RecyclerView hands a recycled holder
     * of the wrong kind to a view type.
     */
    internal const val VIEW_TYPE_53 = 53 //用户中心 卡包卡券
    internal const val VIEW_TYPE_1014 = 1014 //用户中心 卡包卡券带title接口
    internal const val VIEW_TYPE_54 = 54 //用户中心 健康档案
    internal const val VIEW_TYPE_1015 = 1015 //用户中心 健康档案带title接口
    internal const val VIEW_TYPE_55 = 55 //用户中心 用药提醒
    internal const val VIEW_TYPE_1016 = 1016 //用户中心 用药提醒 带title接口
    internal const val VIEW_TYPE_56 = 56 //用户中心 我的问诊
    internal const val VIEW_TYPE_1017 = 1017 //用户中心 我的问诊带title接口
    internal const val VIEW_TYPE_57 = 57 //用户中心 我的药品
    internal const val VIEW_TYPE_1018 = 1018 //用户中心 我的药品带title接口
    internal const val VIEW_TYPE_58 = 58 //用户中心 我的频道
    internal const val VIEW_TYPE_1019 = 1019 //用户中心 我的频道带title接口
    internal const val VIEW_TYPE_59 = 59 //用户中心 满意度评价
    internal const val VIEW_TYPE_1020 = 1020 //用户中心 满意度评价带title接口
    internal const val VIEW_TYPE_60 = 60 //用户中心 一体化入口
    internal const val VIEW_TYPE_1021 = 1021 //用户中心 一体化入口带title接口
    internal const val VIEW_TYPE_61 = 61 //用户中心 函数
    internal const val VIEW_TYPE_1023 = 1023
    internal const val VIEW_TYPE_62 = 62 //用户中心 查询
    internal const val VIEW_TYPE_1022 = 1022 //用户中心 查询带title接口

    internal const val VIEW_TYPE_100 = 100 //个人中心:我的消息
    /**
     * Fallback returned by getMenuColumnCount, getParentViewType and getBlockViewType when nothing
     * matches or there are no menus.
     */
    internal const val VIEW_TYPE_2000 = 2000 //用于其他情况（预防万一）
    internal const val VIEW_TYPE_101 = 101 //我的绑定患者
    internal const val VIEW_TYPE_102 = 102 //个人信息
    /**
     * Also returned by getParentViewType for a parent material code of MT_20018.
     */
    internal const val VIEW_TYPE_103 = 103 //账号设置
    internal const val VIEW_TYPE_104 = 104 //墓碑展示页面
    internal const val VIEW_TYPE_105 = 105 //申请账号注销
    internal const val VIEW_TYPE_106 = 106 //筛选框
    internal const val VIEW_TYPE_107 = 107 //列表


    // 援藏链接
    internal const val VIEW_TYPE_108 = 108
    // 援藏申请续发药品申请
    internal const val VIEW_TYPE_109 = 109
    // 重开处方 患者显示图片
    internal const val VIEW_TYPE_110 = 110

    internal const val VIEW_TYPE_111 = 111

    // JPUSH cid
    internal const val VIEW_TYPE_112 = 112
    // 签到记录 (新)
    internal const val VIEW_TYPE_113 = 113
    // 签到记录 (原)
    internal const val VIEW_TYPE_114 = 114
    // 签到记录 (新 old 版本)
    internal const val VIEW_TYPE_115 = 115

    internal const val VIEW_TYPE_116 = 116

    internal const val VIEW_TYPE_117 = 117

    /**
     * Values 1 to 20 back the MC_300xx entries. Values 3, 5 and 8 also serve as menu column-count
     * types in getMenuColumnCount.
     */
    internal const val VIEW_TYPE_1 = 1//胖recycleview

    internal const val VIEW_TYPE_2 = 2//瘦recycleview

    internal const val VIEW_TYPE_3 = 3// 瘦recycleview resideMenu

    /**
     * Returned by getParentViewType for parents MT_00001 and MC_30002.
     */
    internal const val VIEW_TYPE_4 = 4// 瘦recycleview resideMenu 按照6个一行

    /**
     * Also returned by getMenuColumnCount for two menus, or for more than three, so those menu
     * blocks share this viewType with MC_30003.
     */
    internal const val VIEW_TYPE_5 = 5//轮播图

    internal const val VIEW_TYPE_6 = 6//公告 resideMenu

    internal const val VIEW_TYPE_7 = 7//搜索框带瘦recycleview

    internal const val VIEW_TYPE_8 = 8//搜索框

    internal const val VIEW_TYPE_9 = 9//我的诊疗

    internal const val VIEW_TYPE_10 = 10//我的专病

    internal const val VIEW_TYPE_11 = 11//医技检查单

    internal const val VIEW_TYPE_12 = 12//我的订单

    internal const val VIEW_TYPE_13 = 13//底部服务菜单

    internal const val VIEW_TYPE_14 = 14//就诊导航

    internal const val VIEW_TYPE_15 = 15//历史就诊人

    internal const val VIEW_TYPE_16 = 16//可视化问诊

    internal const val VIEW_TYPE_17 = 17//健康关怀

    internal const val VIEW_TYPE_18 = 18//疾病宣教

    internal const val VIEW_TYPE_19 = 19//患者管理

    /**
     * getBlockViewType never returns this directly. It is swapped for a column-count viewType, or
     * for MT_00002 when there is a single menu.
     */
    internal const val VIEW_TYPE_20 = 20//用于菜单,是其他胖recycleview的子项

    internal const val VIEW_TYPE_41 = 41//我的关注（模块）

    internal const val VIEW_TYPE_1006 = 1006 //H5服务

    internal const val VIEW_TYPE_1007 = 1007 //健康问答

    internal const val VIEW_TYPE_1008 = 1008 //个人信息into  1021

    /**
     * The parent viewType for MT_00021 and MT_30001 in getParentViewType.
     */
    internal const val VIEW_TYPE_1009 = 1009

    internal const val VIEW_TYPE_1010 = 1010 //继承CodeViewHolder的viewType 为了 基础组件首页 显示的最初始的3个 功能  (不同于 自定义功能菜单添加后的3个item)

    internal const val VIEW_TYPE_1011 = 1011 //继承PatientCenterHeaderViewHolder

    internal const val VIEW_TYPE_1012 = 1012 // 隐藏小功能--授权管理


    //====================== DocHome =========================
    internal const val VIEW_TYPE_42 = 42 //我的任务（模块）
    internal const val VIEW_TYPE_43 = 43 //消息（模块）
    internal const val VIEW_TYPE_1000 = 1000
    internal const val VIEW_TYPE_1001 = 1001
    internal const val VIEW_TYPE_1002 = 1002 //待办
    internal const val VIEW_TYPE_1003 = 1003 //已办

    // 智能导诊
    internal const val VIEW_TYPE_1004 = 1004
    internal const val VIEW_TYPE_1005 = 1005

    // 我的关注
    internal const val VIEW_TYPE_44 = 44

    // pc端(关注医生)
    internal const val VIEW_TYPE_51 = 51
    internal const val VIEW_TYPE_52 = 52
    internal const val VIEW_TYPE_1013 = 1013

    // 诊后服务
    internal const val VIEW_TYPE_900 = 900
    /**
     * 901 backs MC_50007 and 902 backs MC_50006. VIEW_TYPE_900 above is shared by MC_40002,
     * MC_40006, MC_50002, MC_50003 and MC_50008.
     */
    internal const val VIEW_TYPE_901 = 901
    internal const val VIEW_TYPE_902 = 902
    internal const val VIEW_TYPE_903 = 903
    internal const val VIEW_TYPE_904 = 904
    internal const val VIEW_TYPE_905 = 905
    internal const val VIEW_TYPE_906 = 906
    internal const val VIEW_TYPE_907 = 907
    internal const val VIEW_TYPE_908 = 908
    internal const val VIEW_TYPE_909 = 909

}
