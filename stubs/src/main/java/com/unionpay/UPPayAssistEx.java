// Stand-in for the UnionPay assist SDK (not served): the UnionPay plugin is never installed here,
// so startPay starts nothing and answers -1 (plugin not available).
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }
}
