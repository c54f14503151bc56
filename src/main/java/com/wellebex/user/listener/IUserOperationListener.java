package com.wellebex.user.listener;

import android.os.Bundle;

/**
 * Step host of the multi-step user screens: a step hands its result on to the next one.
 */
public interface IUserOperationListener {
    void onDoNextStep(Bundle bundle);

    default void onResult(Bundle bundle) {
        onDoNextStep(bundle);
    }
}
