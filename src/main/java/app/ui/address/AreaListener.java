/*
 * Delivers the loaded array of province, city, area and street entities.
 */
package app.ui.address;

import com.wellebex.systemset.netbiz.response.address.ProviceCityAreaStreetEntity;

public interface AreaListener {
    void onAreasLoaded(ProviceCityAreaStreetEntity[] provices);
}
