/*
 * Fluent settings for one liveness run: each setter stores its value and returns this, so calls
 * chain. startActivty publishes the instance in a single static slot before launching the given
 * activity, and the screen fetches it through current(). A later startActivty replaces it for any
 * reader after that. The last block of getters returns fixed values, whatever was set.
 */
package cn.lansatec.libproject.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.callback.ResultPageCallback;

import java.util.ArrayList;

/**
 * Settings of one liveness run, set by chained calls; startActivty opens the liveness screen,
 * which reads them through current().
 */
public class CwLiveConfig {
    /**
     * Last config passed to startActivty; null until the first call.
     */
    private static CwLiveConfig current;

    private String licence, packageLicence;
    private boolean checkBusyBox, randomAction, playSound, showReadyPage, showSuccessResultPage, showFailResultPage;
    private int facing, flashType, hackMode, actionCount, prepareStageTimeout, actionStageTimeout, imageCompressionRatio;
    private ArrayList<Integer> actionList = new ArrayList<>();
    private ResultPageCallback resultPageCallback;
    private FrontDetectCallback frontDetectCallback;

    public static CwLiveConfig current() {
        return current;
    }

    public CwLiveConfig licence(String v) { licence = v; return this; }
    public CwLiveConfig packageLicence(String v) { packageLicence = v; return this; }
    public CwLiveConfig checkBusyBox(boolean v) { checkBusyBox = v; return this; }
    public CwLiveConfig facing(int v) { facing = v; return this; }
    public CwLiveConfig flashType(int v) { flashType = v; return this; }
    public CwLiveConfig hackMode(int v) { hackMode = v; return this; }
    /**
     * Stores the caller's list itself, so later changes to it show through; the default is an
     * empty list.
     */
    public CwLiveConfig actionList(ArrayList<Integer> v) { actionList = v; return this; }
    public CwLiveConfig actionCount(int v) { actionCount = v; return this; }
    public CwLiveConfig randomAction(boolean v) { randomAction = v; return this; }
    public CwLiveConfig prepareStageTimeout(int v) { prepareStageTimeout = v; return this; }
    public CwLiveConfig actionStageTimeout(int v) { actionStageTimeout = v; return this; }
    public CwLiveConfig playSound(boolean v) { playSound = v; return this; }
    public CwLiveConfig showReadyPage(boolean v) { showReadyPage = v; return this; }
    public CwLiveConfig showSuccessResultPage(boolean v) { showSuccessResultPage = v; return this; }
    public CwLiveConfig showFailResultPage(boolean v) { showFailResultPage = v; return this; }
    public CwLiveConfig imageCompressionRatio(int v) { imageCompressionRatio = v; return this; }
    public CwLiveConfig resultPageCallback(ResultPageCallback v) { resultPageCallback = v; return this; }
    public CwLiveConfig frontDetectCallback(FrontDetectCallback v) { frontDetectCallback = v; return this; }

    public void startActivty(Context context, Class<?> activityClass) {
        // Published before the launch, so the screen's onCreate already finds it.
        current = this;
        Intent intent = new Intent(context, activityClass);
        // A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // added, as Android requires when starting from such a context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String getLicence() { return licence; }
    public String getPackageLicence() { return packageLicence; }
    /**
     * Nonzero makes the liveness screen append the flash stage.
     */
    public int getFlashType() { return flashType; }
    /**
     * How many entries of actionList the screen runs; the default 0 leaves just the prepare stage
     * and any flash stage.
     */
    public int getActionCount() { return actionCount; }
    /**
     * The stored list itself, which the screen copies before shuffling.
     */
    public ArrayList<Integer> getActionList() { return actionList; }
    public boolean isRandomAction() { return randomAction; }
    public int getImageCompressionRatio() { return imageCompressionRatio; }
    public FrontDetectCallback getFrontDetectCallback() { return frontDetectCallback; }

    // fixed settings of this build: face size limits in px, detector limits, no encryption
    public int getMinFace() { return 100; }
    public int getMaxFace() { return 400; }
    public int getFaceMissingMillisecond() { return 1000; }
    public int getMaxHackParamSize() { return 1024 * 1024; }
    public int getEncryptType() { return 0; }
    public int getPublicKeyIndex() { return 0; }
    public String getPublicKey() { return ""; }
    public String getBizParams() { return ""; }
    public String getSaveLogoPath() { return ""; }
    public boolean isCheckMultiFace() { return true; }
    public boolean isFrontHack() { return false; }
    public boolean isReturnActionPic() { return true; }
}
