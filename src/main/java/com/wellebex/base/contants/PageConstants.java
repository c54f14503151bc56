/*
 * Holds shared paging sizes: listPageSize starts at 7 and is replaced from a resource integer when
 * the class loads.
 */
package com.wellebex.base.contants;

import com.wellebex.base.R;
import com.wellebex.core.app.AppManager;

/**
 * desc   : 系统通应用、分包APP公共常量
 */
public class PageConstants {

    /**
     * 列表页分页尺寸
     */
    public static int listPageSize = 7;

    public static final int defaultPageSize = 50;

    static {
        // Any failure in this lookup keeps the default of 7.
        try {
            listPageSize = AppManager.getInstance().getApplication().getResources()
                    .getInteger(R.integer.wellebex_app_list_page_size);
        } catch (Exception e) {
            // 采用默认值
        }
    }
}
