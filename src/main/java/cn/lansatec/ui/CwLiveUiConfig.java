package cn.lansatec.ui;

import cn.lansatec.libproject.config.CwBaseUiConfig;

/**
 * The liveness screen's look: the defaults of CwBaseUiConfig.
 */
public class CwLiveUiConfig extends CwBaseUiConfig {
}
