/*
 * Signs in, opens the antenatal start screen through the module manager, and checks that its web
 * view shows the guide description from the server's data. It then picks a date on the edit screen
 * and saves. The result is handed back to the start screen by hand, the test waits for the guide
 * to reload, and it reopens the edit screen to check the date was kept.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.gravida;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.ModuleManager;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Antenatal care: the hospital's guide; the dates picked are kept and shown again. */
@RunWith(RobolectricTestRunner.class)
public class AntenatalStartActivityTest {
    @Test
    public void pickedDatesAreKept() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000034", "secret88");
            MainActivity main = Legacy.openMain();
            ModuleManager.requestGravida(main); // as the module manager opens it: no tile of the home page calls it
            AntenatalStartActivity start = Legacy.open(AntenatalStartActivity.class, main);
            WebView guide = start.findViewById(R.id.antenatal_webview);
            // The guide's HTML goes through loadDataWithBaseURL, which the shadow records, so the
            // test waits for a recorded load before comparing its data.
            Hospital.until(() -> shadowOf(guide).getLastLoadDataWithBaseURL() != null);
            assertEquals(server.data("legacy_pregnancy_guide").get(0).getAsJsonObject().get("description").getAsString(),
                    shadowOf(guide).getLastLoadDataWithBaseURL().data);

            Legacy.tap(start.findViewById(R.id.antenatal_button));
            Intent edit = Legacy.next(start);
            AntenatalActivity dates = Robolectric.buildActivity(AntenatalActivity.class, edit).setup().get();
            Legacy.tap(dates.findViewById(R.id.antenatal_date1_layout));
            // the picker shown (the main screen's own requests may show their wait dialog after it)
            DatePickerDialog pick = (DatePickerDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DatePickerDialog).reduce((a, b) -> b).get();
            // DatePicker months are zero-based, so month 4 here is shown as 05 on the edit screen.
            pick.updateDate(2026, 4, 10);
            pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the work posted by the date callback before saving.
            shadowOf(Looper.getMainLooper()).idle();
            Legacy.tap(dates.findViewById(R.id.header_right_button));
            Hospital.until(dates::isFinishing);
            // The current load is kept so the reload after the result can be detected by
            // reference.
            Object shown = shadowOf(guide).getLastLoadDataWithBaseURL();
            shadowOf(start).receiveResult(edit, 1, new Intent()); // saved: the guide and the dates are loaded again
            // The comparison is by reference, so any new load counts, even one with the same
            // content.
            Hospital.until(() -> shadowOf(guide).getLastLoadDataWithBaseURL() != shown);
            Legacy.tap(start.findViewById(R.id.antenatal_button));
            AntenatalActivity again = Legacy.open(AntenatalActivity.class, start);
            assertEquals("2026-05-10", ((TextView) again.findViewById(R.id.antenatal_date1_text)).getText().toString());
        }
    }
}
