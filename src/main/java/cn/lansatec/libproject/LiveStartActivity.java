/*
 * Runs one liveness check as the view half of an AudioCallModel pair. onCreate builds a plain text
 * view for tips, queues the action stages, initialises the SDK and starts the prepare stage, and
 * each onActionFinish then starts the next queued stage. The outcome goes to the config's
 * front-detect callback. The done flag stops fail and back press from reporting once an outcome is
 * out.
 */
package cn.lansatec.libproject;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.TextView;

import cn.lansatec.libproject.code.CwLiveCode;
import cn.lansatec.libproject.config.CwBaseUiConfig;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.ErrorInfo;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.libproject.live.AudioCallModel;
import cn.lansatec.libproject.live.LivePresenter;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The liveness screen: starts the detector with the config given to startActivty, then runs the
 * prepare stage (action 1), the configured actions and, with a flash type, the flash stage (512);
 * the outcome goes to the config's FrontDetectCallback and the screen closes.
 * Camera frames reach the presenter through pushFrame.
 */
public class LiveStartActivity extends Activity implements AudioCallModel.View {
    private CwLiveConfig config;
    private AudioCallModel.Presenter presenter;
    /**
     * Stages still to run, taken from the front one at a time.
     */
    private final ArrayList<Integer> actions = new ArrayList<>();
    private final Rect recogRect = new Rect();
    private TextView tipView;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipView = new TextView(this);
        CwBaseUiConfig ui = CwBaseUiConfig.getDefaultUiConfig();
        tipView.setBackgroundColor(ui.getLiveBackgroundColor());
        tipView.setTextColor(ui.getActionTipsTextColor());
        tipView.setTextSize(ui.getActionTipsTextSize());
        setContentView(tipView);
        // config and presenter are used right below, so setLiveConfig and setPresenter must have
        // been called by the time this constructor returns.
        new LivePresenter(this, CwLiveConfig.current(), this);
        // A copy, so shuffling never reorders the config's own list.
        ArrayList<Integer> list = new ArrayList<>(config.getActionList());
        if (config.isRandomAction()) {
            Collections.shuffle(list);
        }
        // Keeps the first actionCount entries, capped at the list size: with four actions, a count
        // of 2 keeps two, a count of 6 keeps all four, and a count of 0 keeps none.
        actions.addAll(list.subList(0, Math.min(config.getActionCount(), list.size())));
        // Any nonzero flash type appends flash stage 512 after the actions.
        if (config.getFlashType() != 0) {
            actions.add(512);
        }
        int ret = presenter.initSdk();
        // A nonzero init result becomes the failure code, and no stage is started.
        if (ret != 0) {
            fail(ret);
            return;
        }
        presenter.start(1);
    }

    private void fail(int code) {
        if (done) return;
        done = true;
        config.getFrontDetectCallback().onLivenessFail(new ErrorInfo(code));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Cancel, with code 0, is reported only when no outcome came first; the screen closes
        // either way.
        if (!done) {
            done = true;
            config.getFrontDetectCallback().onLivenessCancel(0);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        presenter.releaseSdk();
        super.onDestroy();
    }

    @Override
    public void setPresenter(AudioCallModel.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLiveConfig(CwLiveConfig config) {
        this.config = config;
    }

    @Override
    public Rect getRecogRect() {
        return recogRect;
    }

    /** No colours are flashed on this screen, so the flash stage ends with its first result. */
    @Override
    public boolean isAllLightColor() {
        return true;
    }

    @Override
    public void onFaceInfo(FaceInfo[] faceInfos, int faceCount) {
    }

    @Override
    public void onSwitchTips(int tip, int action) {
        tipView.setText(CwLiveCode.getMessageByCode(tip));
    }

    @Override
    public void onAttack(int code) {
        // Detection is stopped before the failure is reported.
        presenter.stop();
        fail(code);
    }

    @Override
    public void onLightFinish(int action, FaceDetectFrame frame) {
    }

    @Override
    public void onActionFinish(int action, FaceDetectFrame frame) {
        // Once the queue is empty, no further stage is started.
        if (!actions.isEmpty()) {
            presenter.start(actions.remove(0));
        }
    }

    @Override
    public void onFrontVerifyStart() {
        presenter.stop();
    }

    @Override
    public void onFrontVerifyEnd(LiveInfo liveInfo, boolean passed) {
        if (!passed) {
            // A failed verification reports the code that CwLiveCode maps to front-end hack
            // detection.
            fail(75003902);
            return;
        }
        // Set before reporting, so a later back press sends no cancel.
        done = true;
        config.getFrontDetectCallback().onLivenessSuccess(liveInfo);
        finish();
    }
}
