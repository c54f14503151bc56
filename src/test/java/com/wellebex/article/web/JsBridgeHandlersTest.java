package com.wellebex.article.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.WebView;
import com.wellebex.article.R;
import com.wellebex.article.activity.ModuleAdvertActivity;
import com.wellebex.article.web.constants.JsMethodEnum;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexBridgeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Web modules: the advert page opens by its action and answers a page's JS call through the handler its name gives. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeHandlersTest {

    @Test
    public void everyJsMethodHasAHandlerTheRegistryCanBuild() throws Exception {
        Set<String> names = new HashSet<>();
        for (JsMethodEnum method : JsMethodEnum.values()) {
            assertTrue(method.getMethodName(), names.add(method.getMethodName()));
            assertTrue(method.getMethodName(), WellebexBridgeHandler.class.isAssignableFrom(method.getRealizedClass()));
            method.getRealizedClass().getConstructor(CustomWebView.class, WellebexBaseActivity.class);
        }
    }

    @Test
    public void advertPageAnswersAToastCallForAnotherHospitalWithAFail() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ArticleActionConstants.ACTION_ARTICLE_MODULE.val()).setPackage(app.getPackageName())
                .putExtra("articlelUrl", "https://page.invalid/module");
        assertEquals(ModuleAdvertActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        FragmentActivity screen = Robolectric.buildActivity(ModuleAdvertActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CustomWebView page = screen.getSupportFragmentManager().findFragmentById(R.id.articleContainer).getView().findViewById(R.id.articleWebView);
        WebView web = page.getWebView();
        ModuleAdvertWebClient client = (ModuleAdvertWebClient) web.getWebViewClient();

        client.onPageFinished(web, "https://page.invalid/module");
        // the page queues a toast call and asks native to fetch the queue, then hands the queue over
        client.shouldOverrideUrlLoading(web, "wellebex://__QUEUE_MESSAGE__/");
        client.shouldOverrideUrlLoading(web, "wellebex://return/fetchQueue/[{\"handlerName\":\"toast\",\"callbackId\":\"cb_1\","
                + "\"data\":\"{\\\"hosId\\\":\\\"-1\\\",\\\"content\\\":\\\"hi\\\"}\"}]");

        String answer = shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:WellebexBridge.handleMessageFromNative("));
        assertTrue(answer, answer.contains("cb_1") && answer.contains("The HosId Is Wrong"));
    }
}
