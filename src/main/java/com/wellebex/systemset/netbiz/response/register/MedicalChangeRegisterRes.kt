package com.wellebex.systemset.netbiz.response.register

class MedicalChangeRegisterRes {
    /**
     * accessRegId : 11084749362935808
     * accessSchId : 10760235214680064
     * availableFlag : false
     * deptName : 外科
     * invoiceNo : 1650121
     * notAvailableMsg :
     * regFee : 0.0
     * schDate : 2017-07-20
     */
    var accessRegId //挂号流水号
            : String? = null
    /**
     * String keeps long ids such as 10760235214680064 exact, with no numeric conversion.
     */
    var accessSchId //号源流水号
            : String? = null
    /**
     * Nullable, so null differs from false; test for true explicitly.
     */
    var availableFlag //是否可退，true可退 false不可退
            : Boolean? = null
    var deptName //科室
            : String? = null
    var docName //医生
            : String? = null
    var invoiceNo //发票号
            : String? = null
    var notAvailableMsg //不可退原因
            : String? = null
    var patName //病人姓名
            : String? = null
    var regFee //总费用
            : Double? = null
    var schDate //日期
            : String? = null

}
