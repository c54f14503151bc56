/*
 * Forms the leaf of the address tree, holding only a street code and a street name, with no child
 * list below it.
 */
package com.wellebex.systemset.netbiz.response.address;

public class RecvStreetRes {

    /**
     * Sample: {"streetCode":"","streetName":""}
     */

    private String streetCode;
    private String streetName;

    public String getStreetCode() {
        return streetCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

}
