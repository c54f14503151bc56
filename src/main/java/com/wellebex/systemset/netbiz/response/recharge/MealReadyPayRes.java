/*
 * Carries a single Long chargeId, which stays null until setChargeId stores one.
 */
package com.wellebex.systemset.netbiz.response.recharge;

public class MealReadyPayRes {
    private Long chargeId;

    public Long getChargeId() {
        return this.chargeId;
    }

    public void setChargeId(Long chargeId) {
        this.chargeId = chargeId;
    }
}
