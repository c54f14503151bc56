/*
 * Builds request URLs from per-service templates held by WellebexServerManager. Most builders
 * fetch a template, fill its placeholders positionally with String.format, and pass the result to
 * UdbUtils.passThrough. The alias methods near the end only forward to one of those builders, so
 * changing a template changes every alias that shares it. No state is kept here, so calls may come
 * in any order, and each call reads its template again.
 */
package com.wellebex.udb.manager;

import com.wellebex.udb.util.UdbUtils;

/**
 * Builds request URLs by taking a template from WellebexServerManager, filling its placeholders in
 * order with the arguments, then passing the result through UdbUtils.passThrough.
 */
public class WellebexUrlManager {

    /**
     * Arguments fill the %s placeholders left to right. For example, a template "a/%s/%s" with a1
     * "x" and a2 "y" gives "a/x/y", and a null argument is written as the text null. Extra
     * arguments are ignored. A template with more placeholders than arguments makes String.format
     * throw MissingFormatArgumentException, and a null template throws NullPointerException.
     */
    public static String buildRestYunUrl(String a1, String a2) {
        String url = WellebexServerManager.getRestYunFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    /**
     * Reads the same template as the two-argument overload above, so with a two-placeholder
     * template a3 is silently dropped.
     */
    public static String buildRestYunUrl(String a1, String a2, String a3) {
        String url = WellebexServerManager.getRestYunFullUrl();
        url = String.format(url, a1, a2, a3);
        return UdbUtils.passThrough(url);
    }

    public static String buildSecurityUrl(String a1, String a2) {
        String url = WellebexServerManager.getSecurityFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    /**
     * A single-argument builder needs a template with at most one placeholder, and any literal
     * percent sign in the template must be written as %% or formatting fails.
     */
    public static String buildUdbAuthUrl(String a1) {
        String url = WellebexServerManager.getUdbAuthFullUrl();
        url = String.format(url, a1);
        return UdbUtils.passThrough(url);
    }

    public static String buildUdbUrl(String a1, String a2) {
        String url = WellebexServerManager.getUdbFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildWdRestUrl(String a1, String a2) {
        String url = WellebexServerManager.getWdRestFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildBmsUrl(String a1, String a2, String a3) {
        String url = WellebexServerManager.getBmsFullUrl();
        url = String.format(url, a1, a2, a3);
        return UdbUtils.passThrough(url);
    }

    public static String buildCommonWebUrl(String a1, String a2) {
        String url = WellebexServerManager.getCommonWebFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildCreditMedicalUrl(String a1) {
        String url = WellebexServerManager.getCreditMedicalFullUrl();
        url = String.format(url, a1);
        return UdbUtils.passThrough(url);
    }

    public static String buildRestFeeUrl(String a1, String a2, String a3) {
        String url = WellebexServerManager.getRestFeeFullUrl();
        url = String.format(url, a1, a2, a3);
        return UdbUtils.passThrough(url);
    }

    public static String buildGcpUrl(String a1, String a2) {
        String url = WellebexServerManager.getGcpFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildHealthMonitorUrl(String a1, String a2) {
        String url = WellebexServerManager.getHealthMonitorFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildHsytMed2Url(String a1, String a2) {
        String url = WellebexServerManager.getHsytMed2FullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildHsytMed3Url(String a1, String a2, String a3) {
        String url = WellebexServerManager.getHsytMed3FullUrl();
        url = String.format(url, a1, a2, a3);
        return UdbUtils.passThrough(url);
    }

    public static String buildHsytMedRestUrl(String a1, String a2, String a3) {
        String url = WellebexServerManager.getHsytMedRestUrl();
        url = String.format(url, a1, a2, a3);
        return UdbUtils.passThrough(url);
    }

    public static String buildImUrl(String a1, String a2) {
        String url = WellebexServerManager.getImFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildGartaBexUrl(String a1) {
        String url = WellebexServerManager.getGartaBexFullUrl();
        url = String.format(url, a1);
        return UdbUtils.passThrough(url);
    }

    public static String buildRestUdbAuthUrl(String a1) {
        String url = WellebexServerManager.getRestUdbAuthUrl();
        url = String.format(url, a1);
        return UdbUtils.passThrough(url);
    }

    /**
     * The only template-based builder with no formatting step. A null from getLogServerOrNull
     * reaches passThrough unchanged.
     */
    public static String buildBaseUrl() {
        String url = WellebexServerManager.getLogServerOrNull();
        return UdbUtils.passThrough(url);
    }

    public static String buildNetHosUrl(String a1, String a2) {
        String url = WellebexServerManager.getNetHosFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildNurseUrl(String a1, String a2) {
        String url = WellebexServerManager.getNurseFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildOssUrl(String a1, String a2) {
        String url = WellebexServerManager.getOssFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildPatNetHosUrl(String a1, String a2) {
        String url = WellebexServerManager.getPatNetHosFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildPayUrl(String a1, String a2, String a3) {
        String url = WellebexServerManager.getPayFullUrl();
        url = String.format(url, a1, a2, a3);
        return UdbUtils.passThrough(url);
    }

    public static String buildGcpPublicUrl(String a1, String a2) {
        String url = WellebexServerManager.getGcpPublicFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    /**
     * This shares its template with the three-argument buildRestPublicUrl. With a two-placeholder
     * template the third argument there is dropped. With three placeholders this method throws.
     */
    public static String buildRestPublicUrl(String a1, String a2) {
        String url = WellebexServerManager.getRestPublicFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildRestPublicUrl(String a1, String a2, String a3) {
        String url = WellebexServerManager.getRestPublicFullUrl();
        url = String.format(url, a1, a2, a3);
        return UdbUtils.passThrough(url);
    }

    /**
     * Here the format string is built at call time: a1 is joined onto the rest public server by
     * concatUrl, and only then formatted with a2 to a4. For example, with a1 "orders/%s" and a2
     * "7" the %s becomes 7, and a3 and a4 are ignored.
     */
    public static String buildQuadUrl(String a1, String a2, String a3, String a4) {
        String url = WellebexServerManager.concatUrl(WellebexServerManager.getRestPublicServer(), a1);
        // Because the server and a1 become part of the format string, a percent-encoded path such
        // as one holding %20 is read as a format specifier. It may then throw or consume one of
        // the arguments.
        url = String.format(url, a2, a3, a4);
        return UdbUtils.passThrough(url);
    }

    public static String buildQrRestUrl(String a1, String a2) {
        String url = WellebexServerManager.getQrRestFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildRestReferralUrl(String a1, String a2) {
        String url = WellebexServerManager.getRestReferralFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    /**
     * This shares its template with the three-argument buildRestUrl, so the same placeholder-count rule as
     * the two-argument buildRestPublicUrl applies.
     */
    public static String buildRestUrl(String a1, String a2) {
        String url = WellebexServerManager.getRestFullUrl();
        url = String.format(url, a1, a2);
        return UdbUtils.passThrough(url);
    }

    public static String buildRestUrl(String a1, String a2, String a3) {
        String url = WellebexServerManager.getRestFullUrl();
        url = String.format(url, a1, a2, a3);
        return UdbUtils.passThrough(url);
    }

    // The builders below are called under these names; each reuses the template of a builder above.
    public static String buildTripleUrl(String a1, String a2, String a3) {
        // All six aliases down to buildHosUrl forward to the three-argument buildRestUrl, so the
        // same arguments give the same URL from each of them.
        return buildRestUrl(a1, a2, a3);
    }

    public static String getRestBusUrl(String a1, String a2, String a3) {
        return buildRestUrl(a1, a2, a3);
    }

    public static String buildServiceUrl(String a1, String a2, String a3) {
        return buildRestUrl(a1, a2, a3);
    }

    public static String getUrl(String a1, String a2, String a3) {
        return buildRestUrl(a1, a2, a3);
    }

    public static String getHosUrl(String a1, String a2, String a3) {
        return buildRestUrl(a1, a2, a3);
    }

    public static String buildHosUrl(String a1, String a2, String a3) {
        return buildRestUrl(a1, a2, a3);
    }

    public static String getYunUrl(String a1, String a2, String a3) {
        return buildRestYunUrl(a1, a2, a3);
    }

    /**
     * Forwards to the two-argument buildRestYunUrl, while getYunUrl above uses the three-argument
     * one. Both read the same rest yun template.
     */
    public static String getJytUrl(String a1, String a2) {
        return buildRestYunUrl(a1, a2);
    }

    public static String getHsytMedBusUrl(String a1, String a2, String a3) {
        return buildHsytMedRestUrl(a1, a2, a3);
    }

    public static String getDiagnosisUrl(String a1, String a2, String a3) {
        return buildHsytMedRestUrl(a1, a2, a3);
    }

    /**
     * Shares the pay template with buildPayUrl, so it relies on that template having at most three
     * placeholders.
     */
    public static String getPeriodizationUrl(String a1, String a2, String a3) {
        return buildPayUrl(a1, a2, a3);
    }

    /**
     * buildUrl forwards to the UDB template and buildPairUrl to the security template.
     */
    public static String buildUrl(String a1, String a2) {
        return buildUdbUrl(a1, a2);
    }

    public static String buildPairUrl(String a1, String a2) {
        return buildSecurityUrl(a1, a2);
    }

    /**
     * No String.format is applied, so percent signs in path stay literal. The pay server and path
     * are only joined by concatUrl before passThrough.
     */
    public static String getOpenApiUrl(String path) {
        return UdbUtils.passThrough(WellebexServerManager.concatUrl(WellebexServerManager.getPayServer(), path));
    }

}
