/*
 * Carries an address record together with a patient id; both stay null until set.
 */
package com.wellebex.systemset.event;

import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;

public class AddressIdEvent {

    private RecvAddrRes address;
    /**
     * This is a boxed Long, so callers must check for null before unboxing.
     */
    private Long patId;

    public RecvAddrRes getAddress() {
        return address;
    }

    public Long getPatId() {
        return patId;
    }

    public void setAddress(RecvAddrRes address) {
        this.address = address;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

}
