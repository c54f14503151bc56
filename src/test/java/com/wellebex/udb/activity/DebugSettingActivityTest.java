/*
 * Drives the debug-setting screen under Robolectric against two local servers to check that server
 * addresses typed into its rows take effect. The first test switches debug servers on and rewrites
 * every row whose text starts with "http" to the second server's host. It then leaves the screen
 * so the setting is saved, attaches a new server manager so the saved servers are read again,
 * opens the report-type screen and checks that its request reaches only the second server. The
 * second test types a URL without a port into the first such row and reads the host and path back
 * from that row's entity. `first` and `chosen` are fields so that the @After method can close them
 * after a test.
 */
package com.wellebex.udb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.report.RecordsFixture;
import com.wellebex.report.activity.ReportTypeActivity;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.R;
import com.wellebex.udb.entity.DebugConfigEntity;
import com.wellebex.udb.manager.WellebexServerManager;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The debug server setting: the servers typed in are saved, and after the restart it asks for the next request goes to the chosen server; a server typed without a port keeps its host. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DebugSettingActivityTest {
  private HospitalServer first;
  private HospitalServer chosen;

  @After
  public void stop() {
    // Both tests start `first`, so it is closed without a check; only the first test starts
    // `chosen`, so it is null after the second test and is skipped.
    first.close();
    if (chosen != null) {
      chosen.close();
    }
  }

  @Test
  public void nextRequestGoesToTheChosenServer() throws Exception {
    first = Hospital.start();
    chosen = HospitalServer.start();
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(app.getPackageName() + ".udb.DebugSettingActivity").setPackage(app.getPackageName());
    DebugSettingActivity a = Robolectric.buildActivity(DebugSettingActivity.class, intent).setup().get();
    Hospital.touch(a.findViewById(R.id.debugTbSwitch)); // debug servers on: the rows can be edited
    ListView rows = a.findViewById(R.id.listView);
    int servers = 0;
    for (int i = 0; i < rows.getAdapter().getCount(); i++) {
      // Each row is inflated straight from the adapter with a throwaway FrameLayout parent rather
      // than read from the ListView, so every adapter position is visited whether or not the list
      // has laid it out; the second test relies on text typed into such a view reaching the
      // adapter's item.
      View row = rows.getAdapter().getView(i, null, new FrameLayout(app));
      EditText value = row.findViewById(R.id.editText);
      // Rows without an editText, or whose text does not start with "http", are not server
      // addresses and are left alone.
      if (value != null && String.valueOf(value.getText()).startsWith("http")) {
        value.setText(chosen.host);
        servers++;
      }
    }
    // Counting the rewritten rows makes the test fail, instead of passing without checking
    // anything, when no row held a server address.
    assertTrue(servers > 0);
    Hospital.touch(a.findViewById(R.id.backBtn)); // leaving saves the setting; the app restarts to take it
    assertTrue(RecordsFixture.toast(app.getString(R.string.wellebex_udb_debug_exit_and_restart)));
    assertTrue(Hospital.until(a::isFinishing));
    new WellebexServerManager().attach(app); // the app's start reads the servers it keeps

    Intent types = new Intent(ReportActionConstants.ACTION_REPORT_TYPE.val()).setPackage(app.getPackageName()).putExtra("patientAccId", "acc-1");
    Robolectric.buildActivity(ReportTypeActivity.class, types).setup();
    // One call on the chosen server and none on the first shows that the saved host replaced the
    // earlier one for this request.
    assertTrue(Hospital.until(() -> chosen.calls("20005/007").size() == 1));
    assertEquals(0, first.calls("20005/007").size());
  }

  @Test
  public void aServerTypedWithoutAPortKeepsItsHost() throws Exception {
    first = Hospital.start();
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(app.getPackageName() + ".udb.DebugSettingActivity").setPackage(app.getPackageName());
    DebugSettingActivity a = Robolectric.buildActivity(DebugSettingActivity.class, intent).setup().get();
    Hospital.touch(a.findViewById(R.id.debugTbSwitch));
    ListView rows = a.findViewById(R.id.listView);
    for (int i = 0; i < rows.getAdapter().getCount(); i++) {
      View row = rows.getAdapter().getView(i, null, new FrameLayout(app));
      EditText value = row.findViewById(R.id.editText);
      if (value != null && String.valueOf(value.getText()).startsWith("http")) {
        // The URL has a scheme and a path but no port; the asserts expect "hos.example.com" as the
        // host and "/rest/" as the path.
        value.setText("https://hos.example.com/rest/");
        DebugConfigEntity server = (DebugConfigEntity) rows.getAdapter().getItem(i);
        assertEquals("hos.example.com", server.getHost());
        assertEquals("/rest/", server.getPath());
        // Returning after the first matching row limits the check to one row; reaching the throw
        // means no row started with "http".
        return;
      }
    }
    throw new AssertionError("no server row");
  }
}
