/*
 * Once a finished reservation is confirmed, opens the result screen with the doctor, the
 * department and both formatted date strings read from the reservation screen. It then finishes
 * that screen, which takes it off the back stack.
 */
package com.wellebex.special.activity

import app.callback2.OnConfirmCallback
import com.wellebex.router.RouterFacade

internal class NavigateToResultCallback(private val activity: SpecialReserveActivity) : OnConfirmCallback {
    override fun onConfirm() {
        RouterFacade.build("/special/SpecialResultActivity")
            .withString("docName", activity.docName)
            .withString("deptName", activity.deptName)
            .withString("dateShow", activity.firstDateShow)
            .withString("dateShowAnother", activity.secondDateShow)
            .navigate()
        activity.finish()
    }
}
