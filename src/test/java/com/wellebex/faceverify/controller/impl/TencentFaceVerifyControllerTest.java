/*
 * Gives TencentFaceVerifyController one listener that is also a ResultSink, through SinkListener,
 * so a single object collects onFail and onResult calls. startVerify with a default
 * TencentFaceParam must produce both calls, with equal entities. The checks come right after
 * startVerify returns, with no wait.
 */
package com.wellebex.faceverify.controller.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.wellebex.faceverify.entity.FaceCertEntity;
import com.wellebex.faceverify.entity.TencentFaceParam;

import facecallback.FaceVerifyListener;
import facecallback.ResultSink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TencentFaceVerifyControllerTest {

    /**
     * Joins both callback types so a single anonymous class can be passed to visit and also
     * receive onResult.
     */
    interface SinkListener extends FaceVerifyListener, ResultSink {
    }

    /** A login that fails in transport comes back as code -30000, to onFail and then onResult. */
    @Test
    public void failedLoginReachesListenerAndSink() {
        List<FaceCertEntity> got = new ArrayList<>();
        TencentFaceVerifyController controller = new TencentFaceVerifyController();
        controller.visit(new SinkListener() {
            // The success methods are left empty; only failure and result calls are counted.
            @Override
            public void onSuccess(FaceCertEntity certEntity) {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(FaceCertEntity certEntity) {
                got.add(certEntity);
            }

            @Override
            public void onResult(FaceCertEntity certEntity) {
                got.add(certEntity);
            }
        });
        controller.startVerify(RuntimeEnvironment.getApplication(), "app", "user", new TencentFaceParam());

        assertEquals(2, got.size());
        // The entity given to onResult equals the one given to onFail.
        assertEquals(got.get(0), got.get(1));
        // Code -30000 with the message that the service is not available.
        assertEquals(-30000, (int) got.get(0).getCode());
        assertEquals("WeBank face service not available", got.get(0).getMsg());
    }
}
