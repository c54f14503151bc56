package com.wellebex.healthrecord.activity.health_record_create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.bridge.enums.HealthRecordPageType;
import com.wellebex.healthrecord.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Patient add opens the health record form by its route; the options list shows and submitting sends the record. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordCreateActivityTest {

  @Test
  public void bindFormShowsOptionsAndSubmits() throws Exception {
    try (LocalServer server = new LocalServer(path -> "{\"result\":false,\"msg\":\"none\"}")) {
      PatientDetailRes detail = new PatientDetailRes();
      detail.setPatId(7L);
      detail.setPatName("张三");
      detail.setPhoneNo("13800000000");
      detail.setProvinceCompany("11");
      detail.setCityCompany("1101");
      detail.setProvinceCompanyDesc("北京市");
      Activity host = Robolectric.buildActivity(Activity.class).setup().get();
      RouterFacade.build2("/healthRecord/HealthRecordCreateActivity").withObject("patientDetail", detail)
          .withInt("pageType", HealthRecordPageType.BIND.getType()).navigate(host);
      Intent started = shadowOf(host).getNextStartedActivity();
      assertEquals(HealthRecordCreateActivity.class.getName(), started.getComponent().getClassName());
      HealthRecordCreateActivity a = Robolectric.buildActivity(HealthRecordCreateActivity.class, started).setup().get();

      RecyclerView list = (RecyclerView) ((ViewGroup) a.findViewById(R.id.containerLL)).getChildAt(0);
      list.measure(0, 0);
      list.layout(0, 0, 1080, 20000);
      assertEquals(a.getExtraData().getSelectedUnits().size(), list.getAdapter().getItemCount());
      assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.patNameTV)).getText().toString());

      Thread.sleep(600); // the click debounce is static
      a.findViewById(R.id.submitBtn).performClick();
      assertTrue(server.paths.toString(), server.await("/2002/20004/115"));
      String body = server.bodies.get(server.bodies.size() - 1);
      assertTrue(body, body.contains("13800000000") && body.contains("1101") && body.contains("edit"));
    }
  }
}
