package locator;

import com.velsanix.navigation.location.common.PositionResult;

/** Locator state (0 ready, 1 positioning, 2/3 error) and position results. */
public interface LocatorCallback {
    void onLocatorState(int state);

    void onLocatorPosition(PositionResult positionResult);
}
