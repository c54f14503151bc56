/*
 * Callbacks for a location lookup: its start, an integer status code, the list of sites found, and
 * failure.
 */
package app.location.callback;

import com.evvavio.api.SiteInfo;

import java.util.List;

public interface LocationListener2 {
    void onStart();
    void onStatus(int error);
    void onLocations(List<SiteInfo> locations);
    void onError();
}
