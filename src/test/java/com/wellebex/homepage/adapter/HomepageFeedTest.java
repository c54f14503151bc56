package com.wellebex.homepage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.homepage.entity.Configuration;
import com.wellebex.homepage.providers.IHomePageProvider;
import com.wellebex.homepage.viewholder.UserInfoViewHolder;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.response.advert.AccurateAdListRes;
import com.wellebex.netbus.response.advert.AccurateAdRes;
import com.wellebex.netbus.response.homepage.FunctionBlockRes;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.config.DebugConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Home page feed: the blocks of the function-block answer become their holders, and the blocks are asked from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFeedTest {

    private static FunctionBlockRes block(String code) {
        FunctionBlockRes block = new FunctionBlockRes();
        block.setMaterialCode(code);
        return block;
    }

    @Test
    public void blocksTakeTheirViewTypesAndHiddenOrAiBlocksDrop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomepageAdapter adapter = new HomepageAdapter(new Configuration(), activity);
        FunctionBlockRes hidden = block("MT-20064");
        hidden.setNeedFilter(true);
        adapter.setItems(Arrays.asList(block("MT-00020"), block("MT-00031"), hidden, block("MT-99999")));
        adapter.notifyDataSetChanged();

        assertEquals(2, adapter.getItemCount());
        assertEquals(100, adapter.getItemViewType(0));
        assertEquals(1022, adapter.getItemViewType(1));
        assertTrue((Object) adapter.onCreateViewHolder(new FrameLayout(activity), 100) instanceof UserInfoViewHolder);
    }

    @Test
    public void functionBlocksAreAskedFromTheServer() throws Exception {
        try (LocalServer server = new LocalServer(path -> "", DebugConfig.KEY_SERVER_HSYT_MED)) {
            List<String> paths = server.paths;
            Application app = RuntimeEnvironment.getApplication();

            IHomePageProvider provider = new IHomePageProvider() {
                @Override
                public void functionNavigation(WellebexBaseActivity activity, Object it, ParamMap businessMap) {
                }

                @Override
                public void showAccurateAd(WellebexBaseActivity activity, AccurateAdRes res) {
                }

                @Override
                public void fetchArticleList(WellebexBaseActivity context, String articleType, String businessType, Long hosId, Long docId,
                                             Long deptId, Long hosDistId, String stdSectId, int numPerPage, int pageOff, boolean isRefresh,
                                             IHttpRequestListener<AccurateAdListRes> responseCallback) {
                }
            };
            provider.fetchFunctionBlocks((Context) app, 12L, "3-1-1", null, new IHttpRequestListener<FunctionBlockRes>() {
                @Override
                public void onSuccess(FunctionBlockRes data, List<FunctionBlockRes> list, String content) {
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                }
            });
            for (int i = 0; i < 250 && paths.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(paths.toString(), paths.contains("/rest/2002/50001/520"));
        }
    }
}
