/*
 * Checks that each URL builder of WellebexUrlManager puts its own path prefix (rest, udb, yunrest
 * or security) on the default host, followed by the codes it is given. getRestBusUrl is compared
 * with buildRestUrl, not with a literal, so the two must agree whatever the host.
 */
package com.wellebex.udb.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The builders the requests call, on the server templates of the manager (hosts from wellebex_hos_servers). */
@RunWith(RobolectricTestRunner.class)
public class WellebexUrlManagerTest {

  @Test
  public void buildersFillTheirServersTemplates() {
    String hos = WellebexServerManager.getHosIdString();
    assertEquals(WellebexUrlManager.buildRestUrl(hos, "20001", "100"), WellebexUrlManager.getRestBusUrl(hos, "20001", "100"));
    assertEquals("http://127.0.0.1:8080/rest/" + hos + "/20001/100", WellebexUrlManager.getUrl(hos, "20001", "100"));
    assertEquals("http://127.0.0.1:8080/udb/10007/018", WellebexUrlManager.buildUrl("10007", "018"));
    // getHsytMedBusUrl is expected to give the same rest form as getUrl.
    assertEquals("http://127.0.0.1:8080/rest/" + hos + "/50010/201", WellebexUrlManager.getHsytMedBusUrl(hos, "50010", "201"));
    assertEquals("http://127.0.0.1:8080/yunrest/10007/100", WellebexUrlManager.getJytUrl("10007", "100"));
    assertEquals("http://127.0.0.1:8080/security/19500/008", WellebexUrlManager.buildPairUrl("19500", "008"));
  }
}
