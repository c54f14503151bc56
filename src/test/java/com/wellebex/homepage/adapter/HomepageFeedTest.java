/*
 * Checks pieces of the home page module under Robolectric. The first test runs the secondary home
 * page against a local hospital server, polling until its banner block holds three ads, and then
 * clicks through the banner to the video detail page. The other tests bind the patient-card and
 * user-card holders directly, recreate a page that shows both version dialogs, and measure a
 * fixed-height pager. parent() supplies a themed parent view, and find() and blocks() search the
 * view tree depth-first for the banner pager and the feed's items.
 */
package com.wellebex.homepage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.advert.activity.VideoDetailActivity;
import com.wellebex.advert.view.BannerViewPager;
import com.wellebex.content.Screens;
import com.wellebex.homepage.R;
import com.wellebex.homepage.activity.CommonFragmentActivity;
import com.wellebex.homepage.activity.SecondaryPageActivity;
import com.wellebex.homepage.entity.UserInfo;
import com.wellebex.homepage.fragment.SwitchVersionTypeDialog;
import com.wellebex.homepage.fragment.VersionTypeDialog;
import com.wellebex.homepage.view.FixHeightViewPager;
import com.wellebex.homepage.viewholder.PatientCardViewHolder;
import com.wellebex.homepage.viewholder.UserInfoViewHolder;
import com.wellebex.netbus.response.advert.AccurateAdRes;
import com.wellebex.netbus.response.homepage.FunctionBlockRes;
import com.wellebex.netbus.response.homepage.VersionInfoRes;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Home page feed: the secondary home's banner block shows the hospital's banner articles; its video banner opens the video detail. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFeedTest {

    @Test
    public void secondaryHomeShowsTheBannerArticlesAndItsVideoBannerOpensTheVideoDetail() throws Exception {
        // Try-with-resources closes the server even when an assertion fails.
        try (HospitalServer server = Hospital.start()) {
            Application app = RuntimeEnvironment.getApplication();
            // Destroying before init resets any router state left by an earlier test in the same
            // process.
            ARouter.getInstance().destroy();
            ARouter.init(app);
            // Navigates without a context, so the started intent is read from the application's
            // shadow.
            RouterFacade.build("/homepage/secondary/page").navigate();
            Intent page = shadowOf(app).getNextStartedActivity();
            Activity home = Robolectric.buildActivity(SecondaryPageActivity.class, page).setup().get();
            List<AccurateAdRes> ads = new ArrayList<>();
            // Polls up to 250 rounds, each advancing the main looper 50 ms and sleeping 20 ms of
            // real time (at most 12.5 s of looper time, 5 s of wall time), and stops as soon as
            // any ad was collected.
            for (int i = 0; i < 250 && ads.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the page loads after its refresh delay
                Thread.sleep(20);
                // Each round rereads the adapter's current items; only FunctionBlockRes entries
                // with a non-null custom list contribute, and each of their entries is cast to
                // AccurateAdRes.
                for (Object block : blocks(home.getWindow().getDecorView())) {
                    if (block instanceof FunctionBlockRes && ((FunctionBlockRes) block).getCustomDataList() != null) {
                        for (Object ad : ((FunctionBlockRes) block).getCustomDataList()) {
                            ads.add((AccurateAdRes) ad);
                        }
                    }
                }
            }
            // All three ads come from a single round, because the loop stops after the first round
            // that collects any.
            assertEquals(3, ads.size());
            assertEquals("周六社区义诊", ads.get(0).getFileTitle());
            assertEquals("流感疫苗开始接种", ads.get(1).getFileTitle());

            // the video banner opens the video detail, titled by the banner (its detail stops at the advert provider, see README)
            ViewGroup pager = find(home.getWindow().getDecorView(), BannerViewPager.class);
            Intent video = null;
            // Clicks each banner page in turn until one starts the video detail; after each click
            // it drains every started intent and keeps the last one that targets
            // VideoDetailActivity.
            for (int i = 0; i < pager.getChildCount() && video == null; i++) {
                Thread.sleep(600); // the click debounce
                pager.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    video = next.getComponent() != null && next.getComponent().getClassName().equals(VideoDetailActivity.class.getName()) ? next : video;
                }
            }
            assertTrue(video != null);
            // The detail page is built from the captured intent, so it gets the banner's extras.
            Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, video).setup().get();
            String shown = Screens.shown(detail, "正确洗手六步法");
            // The shown text is passed as the failure message, so a failing run prints what was on
            // screen.
            assertTrue(shown, shown.contains("正确洗手六步法|"));
        }
    }

    @Test
    public void aPatientCardBlockWithNoPatientsShowsTheLoginButtons() {
        // Logged out, a patient-card block with an empty list shows the login buttons.
        WellebexUserManager.logout(false);
        PatientCardViewHolder holder = new PatientCardViewHolder(parent());
        FunctionBlockRes block = new FunctionBlockRes();
        block.setCustomDataList(new ArrayList<>());
        holder.bindData(block, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.patBtnLayout).getVisibility());
    }

    @Test
    public void theUserCardShowsEachVerificationUnderItsOwnLabelAndNoneAfterLogout() {
        UserInfoEntity user = new UserInfoEntity();
        user.setUsId("u-card");
        user.setToken("t-card");
        // Logged in so the user card binds the info; the finally block logs out so later tests
        // don't start signed in.
        WellebexUserManager.login(user);
        try {
            UserInfoViewHolder holder = new UserInfoViewHolder(parent());
            UserInfo info = new UserInfo();
            info.setPhoneNo("13800000000");
            info.setPhoneReal(true);
            info.setRealNameFlag(false);
            FunctionBlockRes block = new FunctionBlockRes();
            block.setCustomDataList(new ArrayList<>(Collections.singletonList(info)));
            holder.bindData(block, 0);
            TextView phoneReal = holder.itemView.findViewById(R.id.isPhoneRealTV);
            TextView realName = holder.itemView.findViewById(R.id.realNameFlagTV);
            // Each flag has its own label: phone verified reads as success, and the false
            // real-name flag reads as not authenticated.
            assertEquals("手机核验成功", phoneReal.getText().toString());
            assertEquals("未实名认证", realName.getText().toString());

            WellebexUserManager.logout(false);
            // Rebinding the same block after logout hides the phone label and empties the
            // real-name label.
            holder.bindData(block, 0);
            assertEquals(View.GONE, phoneReal.getVisibility());
            assertEquals("", realName.getText().toString());
        } finally {
            WellebexUserManager.logout(false);
        }
    }

    @Test
    public void theVersionDialogClosesWhenItsPageIsRecreated() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        // A CommonFragmentActivity opened with a fragmentPath extra, used only as the host for the
        // dialogs.
        Intent blank = new Intent(app, CommonFragmentActivity.class).putExtra("fragmentPath", "/homepage/none");
        ActivityController<CommonFragmentActivity> page = Robolectric.buildActivity(CommonFragmentActivity.class, blank).setup();
        // Each dialog is shown with one empty VersionInfoRes and a null third argument; idling
        // then commits the fragment transactions.
        new SwitchVersionTypeDialog().showWithVersions(page.get(), Collections.singletonList(new VersionInfoRes()), null);
        new VersionTypeDialog().showWithVersions(page.get(), Collections.singletonList(new VersionInfoRes()), null);
        shadowOf(Looper.getMainLooper()).idle();
        page.recreate(); // a rotation: the page and its dialogs come back without the versions
        shadowOf(Looper.getMainLooper()).idle();
        // Both dialogs are looked up by their class name as the fragment tag; after recreation
        // neither remains.
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag(SwitchVersionTypeDialog.class.getName()));
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag(VersionTypeDialog.class.getName()));
    }

    @Test
    public void aFixedHeightPagerTakesTheHeightOfItsCurrentPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each page's minimum height is 10 × (position + 1), so page 3 is 40 tall;
        // setObjectForPosition hands each page to the pager as it is made.
        FixHeightViewPager pager = new FixHeightViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                page.setMinimumHeight(10 * (position + 1));
                container.addView(page);
                pager.setObjectForPosition(page, position);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        // Jumps without smooth scrolling, so page 3 is current before the measure.
        pager.setCurrentItem(3, false);
        // Width is exact at 360 and height unspecified, so the measured height comes from the
        // pager itself: page 3's 40.
        pager.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(40, pager.getMeasuredHeight());
    }

    /** A parent for a block's holder, in the app's theme (its layouts hold Material views). */
    private static ViewGroup parent() {
        return new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * Depth-first: each child is returned if it is an instance of type, otherwise searched in
     * turn; null when nothing matches. The match is cast to ViewGroup, so type must be a ViewGroup
     * subclass.
     */
    private static ViewGroup find(View v, Class<?> type) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewGroup found = type.isInstance(((ViewGroup) v).getChildAt(i)) ? (ViewGroup) ((ViewGroup) v).getChildAt(i) : find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the items of the first SwipeRefreshLoadView with an adapter, whose data adapter is
     * cast to HomepageAdapter; an empty list means keep searching siblings, so a view holding no
     * items yet is passed over.
     */
    private static List<?> blocks(View v) {
        if (v instanceof SwipeRefreshLoadView && ((SwipeRefreshLoadView) v).getAdapter() != null) {
            return ((HomepageAdapter) ((SwipeRefreshLoadView) v).getAdapter().getDataAdapter()).getItems2();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            List<?> found = blocks(((ViewGroup) v).getChildAt(i));
            if (!found.isEmpty()) return found;
        }
        return Collections.emptyList();
    }
}
