/*
 * Drives the real start-up path under Robolectric against a local hospital server and a moquette
 * MQTT broker. The privacy dialog is accepted and the splash countdown runs out, giving the intent
 * for the main screen. The services that the splash queued are then run by hand so that their
 * server calls happen. MainActivity is built from that intent, and the test waits until the
 * server's navi items show up. Finally it paints the decor view tree into a BufferedImage,
 * collecting each visible text as it goes. Both servers are started before each test and stopped
 * after it.
 */
package com.wellebex.main.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.bridge.service.SystemSecurityService;
import com.wellebex.main.R;
import com.wellebex.main.fragment.MainFragment;
import com.wellebex.main.service.SystemConfigService;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.service.GetSecureHostService;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The program's start: the manifest's application and launcher, the splash (privacy agreed by a tap, the countdown
 * run out) and then the main screen it opens. Saves target/start-screen.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartAppTest {
    /**
     * Filled just before painting; draw tries fonts[0] and falls back to fonts[1] one character at
     * a time, so this must be set before draw runs with paint true.
     */
    private Font[] fonts;
    /**
     * A fresh server per test; its log is used both as a wait condition and as the assertion
     * message.
     */
    private HospitalServer server;
    private io.moquette.broker.Server broker;

    @Before
    public void serverThenRoutesOnThisApplication() throws Exception {
        server = Hospital.start();
        broker = Hospital.startBroker();
        // Destroying first clears router state left by an earlier test in the same JVM, so init
        // binds the routes to this test's Application.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        // Stopped in the reverse order of their start.
        broker.stopServer();
        server.close();
    }

    @Test
    public void startsThroughTheSplashToTheMainScreenWithItsTabs() throws Exception {
        // Accepting the dialog lets the splash go on to its countdown; mainIntentAfterCountdown
        // then returns the intent the splash started for the main screen.
        SplashActivityTest.launchToPrivacyDialog().findViewById(R.id.okButton).performClick();
        Intent main = SplashActivityTest.mainIntentAfterCountdown();
        // the system runs the services that the splash started: the config service asks the server for the navi items,
        // the secure-host service for the gateway's config
        Map<String, Intent> started = new HashMap<>();
        // Drains every service start the Application recorded. Each is keyed by the class name the
        // package manager resolves, or by the intent's text when nothing resolves, so a failed
        // assertion lists all of them.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0);
            started.put(info == null ? String.valueOf(service) : info.serviceInfo.name, service);
        }
        assertTrue(started.toString(), started.keySet().containsAll(java.util.Arrays.asList(SystemSecurityService.class.getName(),
                GetSecureHostService.class.getName())));
        // Robolectric does not run started services by itself, so each is created and its
        // handleIntent called here, which makes its request to the server.
        Robolectric.buildIntentService(SystemConfigService.class, started.get(SystemConfigService.class.getName())).create().handleIntent();
        Robolectric.buildIntentService(GetSecureHostService.class, started.get(GetSecureHostService.class.getName())).create().handleIntent();
        // Polls until the server's log shows the gateway config request was answered.
        assertTrue(server.log.toString(), Hospital.until(() -> server.log.toString().contains("gateway/config -> ok")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Runs what setup posted to the main looper, such as fragment transactions, before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Tag "0" is the fragment that the main activity adds for its first tab.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0") instanceof MainFragment);
        // the server's navi items (预约挂号 is in no local config) fill the home page once their answer has come
        assertTrue(server.log.toString(), Hospital.until(() -> texts(activity).contains("预约挂号")));
        // Advances the main looper clock by 100 ms so that work posted with a shorter delay runs
        // before the views are measured and read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        View root = activity.getWindow().getDecorView();
        // Sized to the decor view as laid out under the w360dp-h640dp qualifier; zero-sized views
        // are skipped later, so nothing is drawn outside.
        BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // TYPE_INT_RGB starts black, so the whole image is filled white first to act as the window
        // background.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        // The second font is used for each character the first cannot display, which is how the
        // Chinese labels get drawn.
        fonts = new Font[]{font("DroidSans.ttf"), font("DroidSansFallback.ttf")};
        List<String> texts = new ArrayList<>();
        // Painting also collects the texts, so this single walk yields both the image and the list
        // printed below.
        draw(root, g, texts, true);
        File png = new File("target/start-screen.png");
        ImageIO.write(image, "png", png);
        System.out.println("screenshot: " + png.getAbsolutePath());
        System.out.println("texts on the screen: " + texts);
        System.out.println("the server's log:");
        server.log.forEach(System.out::println);
        // The three tab labels must be among the painted texts.
        assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "消息", "我的")));
    }

    /**
     * Reads the font from the test classpath under /fonts/.
     */
    private static Font font(String name) throws Exception {
        return Font.createFont(Font.TRUETYPE_FONT, StartAppTest.class.getResourceAsStream("/fonts/" + name));
    }

    /**
     * A walk that does not paint needs no Graphics2D, which makes it cheap enough to poll in the
     * wait loop.
     */
    private List<String> texts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        draw(activity.getWindow().getDecorView(), null, texts, false);
        return texts;
    }

    /** Draws the shown views where the layout put them: colour backgrounds, image frames, texts (only lists the texts when not painting). */
    private void draw(View v, Graphics2D g, List<String> texts, boolean paint) {
        // Invisible views and their whole subtree are skipped in both modes. Zero-sized views are
        // skipped only when painting, so the listing still finds texts in views not laid out yet.
        if (v.getVisibility() != View.VISIBLE || paint && (v.getWidth() == 0 || v.getHeight() == 0)) {
            return;
        }
        int[] at = new int[2];
        // Window coordinates are absolute, so children are placed without adding up their parents'
        // offsets.
        v.getLocationInWindow(at);
        if (!paint) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
        } else if (v.getBackground() instanceof ColorDrawable) {
            // Only ColorDrawable backgrounds are filled; the ARGB int keeps its alpha because
            // hasalpha is true.
            g.setColor(new Color(((ColorDrawable) v.getBackground()).getColor(), true));
            g.fillRect(at[0], at[1], v.getWidth(), v.getHeight());
        }
        if (paint && v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            g.setColor(Color.LIGHT_GRAY);
            // Images get only a gray outline; width - 1 and height - 1 keep the rectangle inside
            // the view's bounds.
            g.drawRect(at[0], at[1], v.getWidth() - 1, v.getHeight() - 1);
        }
        if (paint && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            TextView t = (TextView) v;
            String s = t.getText().toString();
            texts.add(s);
            g.setColor(new Color(t.getCurrentTextColor(), true));
            float x = at[0] + t.getPaddingLeft();
            // An approximate baseline: the view's vertical centre plus half the text size, raised
            // 2 px. For example, height 48 and size 28 give y = at[1] + (48 + 28) / 2 - 2 = at[1]
            // + 36.
            float y = at[1] + (v.getHeight() + t.getTextSize()) / 2 - 2;
            // The font is chosen per character so that mixed strings render, and x advances by the
            // width of each character in the font just set.
            for (int i = 0; i < s.length(); i++) {
                Font f = fonts[0].canDisplay(s.charAt(i)) ? fonts[0] : fonts[1];
                g.setFont(f.deriveFont(t.getTextSize()));
                g.drawString(String.valueOf(s.charAt(i)), x, y);
                x += g.getFontMetrics().charWidth(s.charAt(i));
            }
        }
        // Children are drawn in index order, so later siblings paint over earlier ones.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                draw(((ViewGroup) v).getChildAt(i), g, texts, paint);
            }
        }
    }
}
