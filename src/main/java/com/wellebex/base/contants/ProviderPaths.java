/*
 * Holds route path strings for three providers, one under /base and two under /bridge.
 */
package com.wellebex.base.contants;

/**
 * Provider 地址
 */

public class ProviderPaths {
    public static final String pageSaturationPath = "/base/PageSaturationProvider";
    public static final String agreementPolicyPath = "/bridge/AgreementPolicyProvider";
    public static final String logPath = "/bridge/LogProvider";
}
