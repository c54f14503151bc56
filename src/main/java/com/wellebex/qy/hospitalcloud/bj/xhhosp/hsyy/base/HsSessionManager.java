/*
 * Handles server responses whose JSON "kind" marks an expired or refused session, building on the
 * library's SessionManager. needOperation picks out three kinds, and operation then reacts to
 * each. A timed-out session is renewed through an anonymous sign-in, and the original request is
 * then sent again. A forced expiry signs the user out and opens sign-in. A missing authority
 * either auto-signs-in and replays the request, or opens sign-in. Replays reuse the URL and JSON
 * params stored on the ResponseEntity and pick POST or GET from the InternetConfig's request type.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.internet.SessionManager;
import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HsSessionManager extends SessionManager {

    /**
     * Written at the start of operation and read later by redirect, so redirect relies on
     * operation having run first.
     */
    Context context;

    /**
     * Returns true only for SESSION_TIME_OUT, FORCED_EXPIRED and NO_AUTHORITY; any other kind
     * leaves the response to normal handling. The constant-first equals calls make a null kind
     * compare false instead of throwing.
     */
    @Override
    public boolean needOperation(ResponseEntity entity) {
        String kind = JsonUtils.getStr(entity.getContent(), "kind");
        if ("SESSION_TIME_OUT".equals(kind) || "FORCED_EXPIRED".equals(kind) || "NO_AUTHORITY".equals(kind)) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the same kind that needOperation checked; a kind outside the three does
     * nothing here.
     */
    @Override
    public void operation(final ResponseEntity entity, final Object object, final InternetConfig config) {
        // Stored before any branch so that the later asynchronous redirect call sends with this
        // context.
        context = entity.getContext();
        String kind = JsonUtils.getStr(entity.getContent(), "kind");
        if ("SESSION_TIME_OUT".equals(kind)) {
            relogin(entity, object, config);
        } else if ("FORCED_EXPIRED".equals(kind)) {
            // The user is signed out before the sign-in screen opens, and the request is not
            // replayed for this kind.
            UserManager.onSignout(context);
            Log.i("HsSessionManager", "failureHandle:FORCED_EXPIRED");
            CommonManager.gotoSignin(context);
        } else if ("NO_AUTHORITY".equals(kind)) {
            // Only a signed-in user gets a silent auto sign-in. The request is replayed only from
            // onSuccess, so if auto sign-in does not succeed, the request is never sent again.
            if (UserManager.isSignin(context)) {
                final ResponseEntity entityAim = entity;
                final Object objectAim = object;
                final InternetConfig configAim = config;
                UserManager.autoSignin(context, new JsonResultHandler() {
                    @Override
                    protected void onSuccess(int statusCode, JSONObject json) {
                        HsSessionManager.this.redirect(entityAim, objectAim, configAim);
                    }
                });
            } else {
                CommonManager.gotoSignin(context);
            }
        }
    }

    /**
     * Replays a stored request. Type 0 calls sendPostRequest and type 1 calls sendGetRequest, each
     * with the original URL, JSON params and the caller's result object. Any other type, or a null
     * entity, sends nothing.
     */
    public void redirect(ResponseEntity entityAim, Object object, InternetConfig config) {
        if (entityAim != null) {
            // request type 0 is POST, 1 is GET
            if (config.getRequest_type() == 0) {
                CloudUtils.sendPostRequest(entityAim.getUrl(),
                        entityAim.getParamsJson(), context,
                        object);
            } else if (config.getRequest_type() == 1) {
                CloudUtils.sendGetRequest(entityAim.getUrl(),
                        entityAim.getParamsJson(), context,
                        object);
            }
        }
    }

    /**
     * Sends an anonymous sign-in POST built from the stored app settings. If that result reports
     * success, it replays the original request the way redirect does, but with the entity's own
     * context. A server-side failure shows the server's message and a transport error shows a
     * fixed toast; neither retries. A JSONException while building params only prints its trace.
     */
    public void relogin(final ResponseEntity entityAim, final Object object, final InternetConfig config) {
        try {
            final Context context = entityAim.getContext();
            JSONObject params = new JSONObject();
            params.put("hspid", AppConfig.getHospitalID(context));
            params.put("version", AppConfig.getAppVersion(context));
            params.put("token", AppConfig.getUserToken(context));
            params.put("host", AppConfig.getHost(context));
            params.put("port", AppConfig.getPort(context));
            params.put("terminal", String.valueOf(AppConfig.getTerminal(context)));
            // The URL is built for the anonymous sign-in with empty extra params; the sign-in
            // fields travel in params instead.
            String reqUrl = UrlConfig.getRequestUrl(context, RequestConstants.REQUEST_ANONYM_SIGNIN, new JSONObject());
            // A fresh config with request type 0 makes the sign-in itself a POST, separate from
            // the outer request's config.
            InternetConfig nosessionConfig = new InternetConfig();
            nosessionConfig.setRequest_type(0);
            CloudUtils.sendRequest(reqUrl, params, nosessionConfig, false, context, new JsonResultHandler() {
                // Reached through the @InjectHttpOk annotation; nothing in this code calls it by
                // name.
                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    System.out.println(entity);
                    if (entity.isSuccessResult()) {
                        if (entityAim != null) {
                            // The outer request's config, not nosessionConfig, chooses POST or GET
                            // for the replay.
                            if (config.getRequest_type() == 0) {
                                CloudUtils.sendPostRequest(entityAim.getUrl(),
                                        entityAim.getParamsJson(), context,
                                        object);
                            } else if (config.getRequest_type() == 1) {
                                CloudUtils.sendGetRequest(entityAim.getUrl(),
                                        entityAim.getParamsJson(), context,
                                        object);
                            }
                        }
                    } else Toast.makeText(context, entity.getMessage(), Toast.LENGTH_LONG).show();
                }

                // Reached through @InjectHttpErr when the sign-in request itself fails.
                @InjectHttpErr
                private void fail(ResponseEntity entity) {

                    Toast.makeText(context, "网络请求失败", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
