package location;

import com.baidu.location.BDLocation;

/**
 * Result of one location request made by LocationManager2.
 */
public interface LocationCallback {
    void locationComplete(BDLocation location);

    void locationFail();
}
