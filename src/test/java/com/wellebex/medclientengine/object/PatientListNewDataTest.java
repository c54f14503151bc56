/*
 * Builds a PatientDataNew from a JSONObject, serialises it with toJson and parses the result into
 * PatientListNewData. The test checks that patId, patientName, sex, cardNo and phoneNo each
 * survive the round trip.
 */
package com.wellebex.medclientengine.object;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatientListNewDataTest {

    @Test
    public void patientPassedOnAsJsonKeepsItsFields() throws Exception {
        // sex goes in as the int 2 and is compared as an int on the way back.
        PatientDataNew p = new PatientDataNew(new JSONObject()
                .put("patId", "p1").put("patientName", "张三").put("sex", 2).put("cardNo", "110101199001011234").put("phoneNo", "13800000000"));
        PatientListNewData back = new PatientListNewData(p.toJson());
        assertEquals("p1", back.getPatId());
        assertEquals("张三", back.getPatientName());
        assertEquals(2, back.getSex());
        assertEquals("110101199001011234", back.getCardNo());
        assertEquals("13800000000", back.getPhoneNo());
    }
}
