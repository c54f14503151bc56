package com.wellebex.homepage.entity

import java.io.Serializable

//传到健康小助手的参数实体
class HealthHelperParamsRes(
        var vpPosition: Int? = 0,//viewpager当前位置编号
        var hhFragTrackStatus: Int?,//跟踪状态
        var hhFragDocStatus: Int?,//云医生状态

        var patId: Long?,//患者ID
        var pcId: Long?//就诊卡id
):Serializable
