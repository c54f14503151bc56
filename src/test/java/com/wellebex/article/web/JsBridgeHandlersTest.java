/*
 * Drives the module page's JS bridge as a web page would and checks what each handler does
 * natively. call() opens ModuleAdvertActivity once per test through its intent action and reports
 * the page as loaded. It then sends the WebView client two URLs: the queue signal, then a
 * fetchQueue return holding one message with a handler name, callback id cb_1 and the data as an
 * escaped JSON string. It returns the last URL the WebView loaded, which carries the native
 * answer. Tests check that answer, or the toasts, dialogs, started intents, toolbar views and
 * server calls the handler leaves behind. The screen field is shared by call(), page() and
 * started().
 */
package com.wellebex.article.web;

import static com.wellebex.content.Screens.signIn;
import static com.wellebex.content.Screens.texts;
import static com.wellebex.content.Screens.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.http.SslCertificate;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.advert.utils.GoWXMiniProgramUtilsKt;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.wellebex.article.R;
import com.wellebex.article.activity.ModuleAdvertActivity;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.permission.YtPermissionActivity;
import com.wellebex.selfpay.activity.SelfpayPendingDetailActivity;
import com.wellebex.testsupport.Hospital;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** Web module pages: each JS bridge handler, called as a page calls it (a queued message that native fetches), does its native job. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeHandlersTest {
    /**
     * Set by the first call() in a test and reused by later calls in the same test. page() and
     * started() dereference it, so each needs a call() first.
     */
    private FragmentActivity screen;

    /** Opens the module page by its action; the page calls the handler with the data (the app's hospital id added) and the answer is returned. */
    private String call(String handler, String data) {
        // The screen opens only once per test, so state from earlier calls is still there for
        // later ones, such as the toolbar button or the latest dialog.
        if (screen == null) {
            Application app = RuntimeEnvironment.getApplication();
            // The intent is implicit (action plus package), and the extra key is spelled
            // "articlelUrl" as the screen reads it.
            Intent intent = new Intent(ArticleActionConstants.ACTION_ARTICLE_MODULE.val()).setPackage(app.getPackageName())
                    .putExtra("articlelUrl", "https://page.invalid/module");
            // buildActivity below takes the class directly, so this check is what proves the
            // manifest routes the action to this screen.
            assertEquals(ModuleAdvertActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            screen = Robolectric.buildActivity(ModuleAdvertActivity.class, intent).setup().get();
            // Runs the main-thread work that setup posted before the fragment's WebView is looked
            // up.
            shadowOf(Looper.getMainLooper()).idle();
        }
        WebView web = page().getWebView();
        ModuleAdvertWebClient client = (ModuleAdvertWebClient) web.getWebViewClient();
        // The page is marked finished before any message arrives, the order a real page follows.
        client.onPageFinished(web, "https://page.invalid/module");
        // Adds the app's own hosId only when the data has none, escaped because the data travels
        // inside a JSON string. For example, {"content":"hi"} becomes the data string
        // {\"hosId\":\"<id>\",\"content\":\"hi\"}. The check is a plain substring test, so any
        // mention of hosId in the data suppresses it.
        String hosId = data.contains("hosId") ? "" : "\\\"hosId\\\":\\\"" + WellebexServerManager.getHosIdString() + "\\\",";
        // The queue signal comes first and the fetchQueue return with the batch second, as a
        // page's bridge script sends them.
        client.shouldOverrideUrlLoading(web, "wellebex://__QUEUE_MESSAGE__/");
        // The data's outer braces are stripped and its quotes escaped before it is rewrapped.
        // {"type":"show"} becomes "type":"show", then \"type\":\"show\", then {<hosId
        // pair>\"type\":\"show\"}. Only quotes are escaped, so nested objects such as param pass
        // through.
        client.shouldOverrideUrlLoading(web, "wellebex://return/fetchQueue/[{\"handlerName\":\"" + handler + "\",\"callbackId\":\"cb_1\","
                + "\"data\":\"{" + hosId + data.substring(1, data.length() - 1).replace("\"", "\\\"") + "}\"}]");
        // Lets the handler's posted work and its answer to the page run before the answer is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The X5 wrapper's view is cast to the system WebView so its shadow can give the last URL
        // loaded, the javascript: call back into the page. String.valueOf turns no URL into
        // "null", so the assertions show it in their message instead of throwing.
        return String.valueOf(shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }

    /**
     * Finds the bridge WebView inside the fragment held in articleContainer.
     */
    private CustomWebView page() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.articleContainer).getView().findViewById(R.id.articleWebView);
    }

    /**
     * Takes started activities one by one until one has the given action, discarding the others.
     * If none matches it returns null. The loop body is empty because the condition does all the
     * work.
     */
    private Intent started(String action) {
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null && !action.equals(next.getAction())) { }
        return next;
    }

    @Test
    public void toastShowsThePagesTextAndAnotherHospitalsCallFails() throws Exception {
        // A hosId of -1 takes the place of the app's own id, so the handler refuses and names the
        // wrong hosId in its answer.
        String answer = call("toast", "{\"hosId\":\"-1\",\"content\":\"hi\"}");
        assertTrue(answer, answer.startsWith("javascript:WellebexBridge.handleMessageFromNative(") && answer.contains("The HosId Is Wrong"));
        // With no hosId given, call() adds the app's own id and the toast is shown.
        call("toast", "{\"content\":\"请到二楼取药\"}");
        assertTrue(toasts(), toasts().contains("请到二楼取药|"));
    }

    @Test
    public void alertAndConfirmShowThePagesText() {
        call("alert", "{\"title\":\"提示\",\"content\":\"报告已出\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("报告已出|"));
        // The confirm's own cancel label must appear too, not only its content.
        call("confirm", "{\"content\":\"确定取消预约吗\",\"cancelButton\":\"再想想\"}");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定取消预约吗|"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("再想想|"));
    }

    @Test
    public void loadingShowsAndHidesTheProgressAndPhotosOfferTheirTwoWays() {
        call("loading", "{\"type\":\"show\"}");
        // A reference is kept because hide is checked on this same dialog, whatever dialog is
        // latest afterwards.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        call("loading", "{\"type\":\"hide\"}");
        assertTrue(!progress.isShowing());
        // Each photo handler must show a choice dialog holding both option texts.
        for (String handler : new String[] {"photo", "ocrPhoto"}) {
            call(handler, "{}");
            assertTrue(handler, ShadowDialog.getLatestDialog().isShowing());
            String choices = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(handler + choices, choices.contains("拍照|") && choices.contains("从相册中选择|"));
            // Dismissed so the next handler's check reads a dialog of its own.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void selfPayOpensThePagesUnpaidFee() {
        // ARouter keeps the first application it was given, so it is reset and started on this
        // test's application before the self-pay route is used.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        call("callSelfPay", "{\"patId\":5,\"accUnpaidFeeId\":\"F-77\",\"docName\":\"王明\"}");
        // The fee screen is read from the application's record of started activities.
        Intent fee = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelfpayPendingDetailActivity.class.getName(), fee.getComponent().getClassName());
        assertEquals("F-77", fee.getStringExtra("accUnpaidFeeId"));
    }

    @Test
    public void shareButtonIsSetOnTheToolbar() {
        // Without param.archiveId the handler answers with an error and leaves the toolbar button
        // hidden.
        String answer = call("setToolBarActionBtn", "{\"type\":\"share\"}");
        assertTrue(answer, answer.contains("The archiveId In Param Is Null"));
        assertEquals(View.GONE, screen.findViewById(R.id.rightButtonIV).getVisibility());
        // The nested param object travels through call() with its quotes escaped like the rest.
        call("setToolBarActionBtn", "{\"type\":\"share\",\"param\":{\"archiveId\":\"501\"}}");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rightButtonIV).getVisibility());
    }

    @Test
    public void webBackWithoutHistoryClosesThePage() {
        // A fresh page has no history to go back through, so webBack finishes the screen.
        call("webBack", "{}");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void doctorAndScheduleListsOpenForThePagesSection() {
        // The department name from the data must reach the doctor list as its sectionName extra.
        call("docList", "{\"consType\":\"OLT\",\"deptId\":311,\"deptName\":\"心内科\"}");
        // started() skips any earlier activity starts until it finds the doctor list's action.
        Intent doctors = started(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST.val());
        assertEquals("心内科", doctors.getStringExtra("sectionName"));
        call("schList", "{\"subjectId\":\"3111\",\"subjectName\":\"高血压专科\",\"deptId\":\"311\"}");
        assertEquals("高血压专科", started(RegisterActionConstants.ACTION_SCHED_GRIDVIEW.val()).getStringExtra("subjectName"));
    }

    @Test
    public void authInfoGivesThePageTheSignedInAccountsToken() throws Exception {
        // The server is closed by try-with-resources, and the finally block signs the account out
        // so the token does not leak into other tests.
        try (HospitalServer server = Hospital.start()) {
            signIn(server, "tok-js");
            String answer = call("getAuthInfo", "{}");
            assertTrue(answer, answer.contains("tok-js"));
        } finally {
            com.wellebex.udb.manager.WellebexUserManager.logout(false);
        }
    }

    @Test
    public void payWithTheFeesIdsGoesOnToTheOrder() throws Exception {
        try (HospitalServer server = Hospital.start()) {
            signIn(server, "tok-pay");
            call("callPay", "{\"channelProduct\":\"APP\",\"channelType\":\"WXPAY\",\"bizId\":\"B1\",\"bizType\":\"cost\",\"resourceType\":\"HOS\",\"costIds\":[12,34]}");
            // Polls until the server has logged a call to the order path; the server log is the
            // failure message.
            assertTrue(server.log.toString(), Hospital.until(() -> !server.calls("/20031/004").isEmpty()));
        } finally {
            com.wellebex.udb.manager.WellebexUserManager.logout(false);
        }
    }

    @Test
    public void qrcodeOpensTheScannerOnceTheCameraIsAllowed() {
        // The camera is granted first, so the handler goes straight to the scanner instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        call("qrcode", "{\"hint\":\"扫描药盒上的码\"}");
        assertEquals(MainActionConstants.ACTION_MAIN_SCANVIEW.val(), shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void locationPermissionIsAskedAndThePageToldItIsGranted() {
        // Both location permissions are granted beforehand, so the permission screen can report
        // them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The same request is reached two ways: directly, and through callNativePage naming the
        // module.
        for (String[] page : new String[][] {{"callLocationPermission", "{}"}, {"callNativePage", "{\"module\":\"callLocationPermission\"}"}}) {
            call(page[0], page[1]);
            System.gc(); // the permission screen holds the page's callback weakly
            // The permission screen started by the handler.
            Intent ask = shadowOf(screen).getNextStartedActivity();
            // Building the permission screen from that intent runs its check, which reports back
            // to the waiting page.
            Robolectric.buildActivity(YtPermissionActivity.class, ask).setup();
            shadowOf(Looper.getMainLooper()).idle();
            String answer = String.valueOf(shadowOf((android.webkit.WebView) page().getWebView().getView()).getLastLoadedUrl());
            // The answer must say true and carry no errMsg.
            assertTrue(answer, answer.contains("handleMessageFromNative") && answer.contains("true") && !answer.contains("errMsg"));
        }
    }

    @Test
    public void addressAddOpensTheAddressForm() {
        call("addressModify", "{\"type\":\"add\"}");
        Intent form = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UserActionConstants.ACTION_USER_RECV_ADDR_MODIFY.val(), form.getAction());
    }

    @Test
    public void hospitalAppSignedByAnotherKeyOpensWithoutTheAccountsToken() throws Exception {
        // A hospital app installed with an arbitrary signature that does not match this app's.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.wellebex.hospitalcloud.bj.xiehe";
        other.signatures = new Signature[] {new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        try (HospitalServer server = Hospital.start()) {
            signIn(server, "tok-jump");
            // The handler first asks in a dialog; its positive button opens the other app.
            call("jumpExchangeLogon", "{}");
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            Intent open = shadowOf(screen).getNextStartedActivity();
            assertEquals(other.packageName, open.getComponent().getPackageName());
            // Because the signatures differ, the account's token is not passed along.
            assertFalse(open.hasExtra("token"));
        } finally {
            com.wellebex.udb.manager.WellebexUserManager.logout(false);
        }
    }

    @Test
    public void pageDoesNotGoOnOverACertificateThatFailedItsCheck() {
        // Any call opens the screen; this one just sets the page up for the certificate check.
        call("addressModify", "{\"type\":\"add\"}");
        String[] answer = {null};
        // Records which way the client settles the certificate error.
        page().getWebView().getWebViewClient().onReceivedSslError(page().getWebView(), new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = "proceed";
            }

            @Override
            public void cancel() {
                answer[0] = "cancel";
            }
        }, new SslError() {
            public SslCertificate getCertificate() { return null; }
            public boolean addError(int error) { return false; }
            public boolean hasError(int error) { return error == getPrimaryError(); }
            public int getPrimaryError() { return android.net.http.SslError.SSL_UNTRUSTED; }
            public String getUrl() { return "https://page.invalid/module"; }
        });
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("cancel", answer[0]);
    }

    @Test
    public void miniProgramPathJoinsEachParameterAsKeyEqualsValue() throws Exception {
        // The Kotlin top-level function sits as a static method on the ...Kt class, so it is found
        // by reflection and invoked with a null receiver.
        Method build = GoWXMiniProgramUtilsKt.class.getDeclaredMethod("buildMiniProgramPath", ParamMap.class, String.class);
        build.setAccessible(true); // the path that the map page's mini program launch opens
        ParamMap params = new ParamMap();
        params.put("bdid", "east");
        params.put("style", "yiyuan");
        // Each entry is appended to the prefix as key=value& in insertion order, so
        // "pages/index/map?" gains "bdid=east&" and then "style=yiyuan&". The trailing & is kept.
        assertEquals("pages/index/map?bdid=east&style=yiyuan&", build.invoke(null, params, "pages/index/map?"));
    }
}
