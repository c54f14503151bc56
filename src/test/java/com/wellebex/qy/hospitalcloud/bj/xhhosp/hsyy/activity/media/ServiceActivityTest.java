/*
 * Opens the service guide from its home tile against the local HospitalServer, checks that the
 * first row shows the title of entry 1 of the media data, then taps that row and checks that the
 * detail screen shows the same entry's content.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Service guide from the home tile: the hospital's guide items, the newest first; an item opens its text. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {
    @Test
    public void guideListsTheHospitalsItems() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            Legacy.tap(main.findViewById(R.id.mui_module_medical_guide));
            // Legacy.open takes the guide screen that the tile tap started from the main screen.
            ServiceActivity guide = Legacy.open(ServiceActivity.class, main);
            ListView rows = guide.findViewById(R.id.service_list);
            Hospital.until(() -> rows.getAdapter() != null);
            JsonObject newest = server.data("legacy_media").get(1).getAsJsonObject(); // the guide's second item
            // getView builds row 0 from the adapter, so the title is checked without the list
            // being laid out.
            View row = rows.getAdapter().getView(0, null, rows);
            assertEquals(newest.get("title").getAsString(), ((TextView) row.findViewById(R.id.item_name)).getText().toString());
            Thread.sleep(600);
            // The row built above is passed as the clicked view at position 0, so the click
            // targets the same item whose title was checked.
            rows.performItemClick(row, 0, 0);
            MediaArticleDetail detail = Legacy.open(MediaArticleDetail.class, guide);
            // The content view is polled for until it exists, and only then is its text compared
            // with the entry's content.
            Hospital.until(() -> detail.findViewById(R.id.mediaTvContent) != null);
            assertEquals(newest.get("content").getAsString(), ((TextView) detail.findViewById(R.id.mediaTvContent)).getText().toString());
        }
    }
}
