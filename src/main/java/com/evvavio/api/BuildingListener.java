package com.evvavio.api;

import java.util.List;

/** Told when the check for nearby buildings starts and what it found. */
public interface BuildingListener {
    void onCheckStarted();

    void onBuildingsFound(List<SiteInfo> infos);
}
