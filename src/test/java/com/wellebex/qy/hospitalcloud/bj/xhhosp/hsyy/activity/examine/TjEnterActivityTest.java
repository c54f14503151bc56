/*
 * Opens the physical exam tile from the home screen and checks that the package grid's first cell
 * shows the title of the third `legacy_media` entry, reading the expected text from the server's
 * data.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.examine;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Physical exam packages from the home tile: the hospital's packages in a grid. */
@RunWith(RobolectricTestRunner.class)
public class TjEnterActivityTest {
    @Test
    public void tileShowsTheHospitalsPackages() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            Legacy.tap(main.findViewById(R.id.mui_module_tj));
            TjEnterActivity packages = Legacy.open(TjEnterActivity.class, main);
            GridView grid = packages.findViewById(R.id.knowledge_grid);
            // The grid's adapter is set once the packages have loaded, so the cell title is read
            // only after waiting on it.
            Hospital.until(() -> grid.getAdapter() != null);
            assertEquals(server.data("legacy_media").get(2).getAsJsonObject().get("title").getAsString(), // the first package
                    ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.knowledge_textview)).getText().toString());
        }
    }
}
