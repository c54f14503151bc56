/*
 * Builds CwLiveVerifier over a bare activity, with a lambda that takes a key and a callback and
 * answers the grant-code request. visit takes a FaceVerifyListener. When the request succeeds, the
 * verifier starts LiveStartActivity, and building that screen sends the failure to the listener.
 * When the request fails, the failure reaches the listener directly. In both tests either success
 * callback fails the test, so only onFail may be called.
 */
package com.wellebex.faceverify.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wellebex.faceverify.entity.FaceCertEntity;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import facecallback.FaceVerifyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Face liveness (CwLive): grant code, liveness screen, result to the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CwLiveVerifierTest {

    @Test
    public void livenessWithoutDetectorEndsInFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The keys the verifier asks the lambda for.
        List<String> requested = new ArrayList<>();
        CwLiveVerifier verifier = new CwLiveVerifier(activity, (key, callback) -> {
            requested.add(key);
            // The success answer comes back at once, so the verifier goes on while visit is still
            // running.
            callback.onSuccess("");
        });
        List<FaceCertEntity> failures = new ArrayList<>();
        verifier.visit(new FaceVerifyListener() {
            @Override
            public void onSuccess(FaceCertEntity certEntity) {
                fail();
            }

            @Override
            public void onSuccess() {
                fail();
            }

            @Override
            public void onFail(FaceCertEntity certEntity) {
                failures.add(certEntity);
            }
        });
        // The grant code is asked for under key "yc.face.grantCode".
        assertEquals("yc.face.grantCode", requested.get(0));

        // visit started the liveness screen from the bare activity; the test builds it from that
        // intent itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveStartActivity.class.getName(), started.getComponent().getClassName());
        LiveStartActivity live = Robolectric.buildActivity(LiveStartActivity.class, started).setup().get();

        // the detector stand-in can't be created: code -1 goes to the listener and the screen closes
        assertEquals(1, failures.size());
        // The failure carries code -1, the detector-unavailable message and isCert false.
        assertEquals(-1, (int) failures.get(0).getCode());
        assertEquals("活体检测服务不可用", failures.get(0).getMsg());
        assertFalse(failures.get(0).isCert());
        // Builder's face result reads 2 after this failure.
        assertEquals(2, Builder.getFaceResult());
        // The liveness screen is finishing after the failure.
        assertEquals(true, live.isFinishing());
    }

    @Test
    public void aFailedGrantCodeRequestEndsInFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The lambda answers with a failure and never calls onSuccess.
        CwLiveVerifier verifier = new CwLiveVerifier(activity, (key, callback) -> callback.onFail("网络异常"));
        List<FaceCertEntity> failures = new ArrayList<>();
        verifier.visit(new FaceVerifyListener() {
            @Override
            public void onSuccess(FaceCertEntity certEntity) {
                fail();
            }

            @Override
            public void onSuccess() {
                fail();
            }

            @Override
            public void onFail(FaceCertEntity certEntity) {
                failures.add(certEntity);
            }
        });

        // The failure reaches the listener once, carrying the request's message unchanged.
        assertEquals(1, failures.size());
        assertEquals("网络异常", failures.get(0).getMsg());
        assertFalse(failures.get(0).isCert());
    }
}
