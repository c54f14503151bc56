package com.wellebex.pay.enums;

/**
 * 医保URL类型
 */

public @interface MedicareUrlType {
    /**
     * 开通医保
     */
    int ActivatingType = 0;
    /**
     * 绑定医保
     */
    int BindingType = 1;
    /**
     * 修改医保密码
     */
    int ModifyPswType = 2;
    /**
     * 医保直付
     */
    int PayType = 3;
}
