/*
 * Describes one member: account id, name, type, sex, photo and availability mark.
 */
package com.wellebex.multimedia.entity

class ReceiptMemberRes(accid:String?, memberName:String?, memberType:Int?, memberSex:Int?, headPhoto:String? , memberMarkType:Int?){
    /**
     * Passes null for all six values. Under both constructors, docId starts as null.
     */
    constructor() : this(null, null, null, null, null, null)

    var accid:String? = accid
    var memberName:String? = memberName // 成员名称 病患名称
    var memberType:Int? = memberType // 成员类型
    var memberSex:Int? = memberSex // 性别
    var headPhoto:String?=headPhoto // 成员头像
    var memberMarkType:Int? = memberMarkType // 用于区分该成员是否可用
    var docId:Long? = null

}
