package com.wellebex.systemset.netbiz.response.patient

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//就诊人完善通用单元返回
@Parcelize
data class PatPerfectUnitRes(
    var optionsCode: String? = null,//就诊人完善通用标识 1 身份证,2 院内卡,3 手机号, 4 院内ID,5 微信openid, 6 公卫ID,7 姓名,8 地址,9 门急诊卡,10 住院卡,11 病案卡,12 市民卡ID,13 医保卡号,14 医保ID,15 个人电脑,16 是否是主要账户人 ,17 标识建档patCode,18账户主要人  , 19 血型, 20 性别
    var optionsCodes: List<String>? = null,
    var optionsTitle: String? = null,//标题信息
    var optionsHint: String? = null,//请输入您的选项文字
    var emptyHint: String? = null,//空占位文字
    var optionsValue: String? = null,//选项值
    var optionsValueCode: List<String>? = null,
    var changeAvailable: Boolean? = null,//是否可以添加
    var show: Boolean? = null,
    var mandatory: Boolean? = null,
    var selectPosition: Int = -1,//选择
    var optionsType: Int = 0,//就诊人完善通用 0最外层默认   1只输入,2 输入加下拉 ,3 输入加选择(日期)
    var patName: String? = null,
     var accessPatId: String? = null,
    var patId: Long? = null
    ,var IDCardNo: String? = null
) : Parcelable
