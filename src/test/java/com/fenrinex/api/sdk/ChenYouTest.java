/*
 * Checks ChenYou through its public entries under Robolectric, judging results by the recorded
 * listener callbacks and by log lines that the platform and ad libraries write under their own
 * tags. Each test builds a fresh Activity and ChenYou in setUp. Tests that need the network start
 * a CYJHBackendStub and pump the main looper with waitFor until a reply or report arrives. The pay
 * helper counts logged order-status responses before a pay so it can wait for exactly one new
 * check.
 */
package com.fenrinex.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.fenrinex.backend.CYJHBackendStub;
import com.fenrinex.listener.CYJHPlatFormCallBackListener;
import com.fenrinex.model.CYJHConfigBean;
import com.fenrinex.model.CYJHUserInfo;
import com.fenrinex.toolspublic.CYJHDomainManager;
import com.fenrinex.toolspublic.CYJHSPTools;
import com.zixiao.platformsdk.operation.CYPlatformSdkApi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Drives ChenYou through the base class's entries, as a game does. */
@RunWith(RobolectricTestRunner.class)
public class ChenYouTest {

    /**
     * Kept parallel with bundles: record appends to both, so index i of each list belongs to the
     * same callback.
     */
    final List<String> callbacks = new ArrayList<String>();
    final List<Bundle> bundles = new ArrayList<Bundle>();
    Activity activity;
    ChenYou chenYou;
    CYJHBackendStub backend;

    /**
     * Each callback is recorded as its kind and status, for example "login 0", so whole sequences
     * compare as one string.
     */
    final CYJHPlatFormCallBackListener listener = new CYJHPlatFormCallBackListener() {
        public void InitCallback(int status, Bundle bundle) {
            record("init " + status, bundle);
        }

        public void LoginCallback(int status, Bundle bundle) {
            record("login " + status, bundle);
        }

        public void LoginOutCallback(int status, Bundle bundle) {
            record("loginOut " + status, bundle);
        }

        public void payCallback(int status, Bundle bundle) {
            record("pay " + status, bundle);
        }
    };

    void record(String callback, Bundle bundle) {
        callbacks.add(callback);
        bundles.add(bundle);
    }

    /**
     * Resets process state that survives between tests: the channel property, the device OAID
     * property and the static CYJHUserInfo.ChenYouOAID.
     */
    @Before
    public void setUp() {
        System.clearProperty("hume.channel");
        System.setProperty("mdid.oaid", "oaid-1");
        CYJHUserInfo.ChenYouOAID = "";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        chenYou = game("54321");
    }

    @After
    public void tearDown() {
        // Only tests that call startBackendAndLogin create a backend.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Uses fixed values apart from the project; channel "7" is among them, and
     * registerIsReportedToBackend expects it back as the report's channel.
     */
    ChenYou game(String project) {
        return new ChenYou(activity, new CYJHConfigBean("1001", "7", "sm7", "2.0", "ad7", project), listener);
    }

    /**
     * Joins every message logged under the tag, each followed by a newline, from Robolectric's
     * captured log.
     */
    static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    static HashMap<String, String> role() {
        HashMap<String, String> role = new HashMap<String, String>();
        role.put("roleName", "hero");
        role.put("roleId", "r1");
        role.put("serverName", "s1");
        role.put("serverId", "1");
        return role;
    }

    /**
     * Init with isExit true should answer init 0 with isExit in the bundle, start the ad
     * libraries, and store the OAID both in memory and in preferences.
     */
    @Test
    public void initTellsGameAndSetsUpReportsAndOaid() {
        chenYou.initSdk(true);
        assertEquals("[init 0]", callbacks.toString());
        assertTrue(bundles.get(0).getBoolean("isExit"));
        String platform = logs("CYPlatformSdkApi");
        assertTrue(platform, platform.contains("project=54321") && platform.contains("hb=0"));
        assertTrue(logs("AppLog").contains("appId=164000"));
        assertTrue(logs("BDConvert").contains("init"));
        assertEquals("oaid-1", CYJHUserInfo.ChenYouOAID);
        assertEquals("oaid-1", CYJHSPTools.get(activity, "oaid", ""));
    }

    /**
     * Only a three-part channel ending in five digits replaces the project: "a_b_12345" gives
     * 12345, while "a_b_1234" (four digits), "a_12345" (two parts) and "" keep the configured
     * 54321. ShadowLog is cleared each round so an earlier round's line can't satisfy the check.
     */
    @Test
    public void initProjectFromChannelShapes() {
        String[][] shapes = {{"a_b_12345", "12345"}, {"a_b_1234", "54321"}, {"a_12345", "54321"}, {"", "54321"}};
        for (String[] shape : shapes) {
            System.setProperty("hume.channel", shape[0]);
            ShadowLog.clear();
            game("54321").initSdk(false);
            assertTrue(shape[0], logs("CYPlatformSdkApi").contains("project=" + shape[1]));
        }
    }

    /**
     * With no OAID property, MdidSdkHelper.InitSdk throws, and an empty project is passed; init
     * must report -1 while the OAID still comes from the "cached" preference.
     */
    @Test
    public void initFailureAndCachedOaid() {
        System.clearProperty("mdid.oaid");
        CYJHSPTools.put(activity, "oaid", "cached");
        game("").initSdk(false);
        assertEquals("[init -1]", callbacks.toString());
        assertEquals("cached", CYJHUserInfo.ChenYouOAID);
    }

    /**
     * The second bundle is the login's: its pid must match the one in the login report, and its
     * session must be non-empty.
     */
    @Test
    public void loginTellsGameAndReports() {
        chenYou.initSdk(false);
        chenYou.login(activity);
        assertEquals("[init 0, login 0]", callbacks.toString());
        String pid = bundles.get(1).getString("pid");
        assertFalse(bundles.get(1).getString("session").isEmpty());
        assertTrue(logs("CYPlatformSdkApi").contains("login oaid:oaid-1"));
        String reports = logs("GameReportHelper");
        assertTrue(reports, reports.contains("register zixiao true") && reports.contains("login " + pid + " true"));
    }

    /**
     * Without a prior init, login must fail at once with status -1.
     */
    @Test
    public void loginBeforeInitFails() {
        chenYou.login(activity);
        assertEquals("[login -1]", callbacks.toString());
    }

    /**
     * Changing account needs no init and yields one logout callback with status 0.
     */
    @Test
    public void changeAccountLogsOut() {
        chenYou.changeAccountPlatform(activity);
        assertEquals("[loginOut 0]", callbacks.toString());
    }

    /**
     * Only loginServer, createRoleInfo and enterGameView reach the platform; "other" is dropped,
     * and the role map also goes to AppLog as an enter_game event.
     */
    @Test
    public void gameReportsReachPlatform() {
        for (String name : new String[]{"loginServer", "createRoleInfo", "enterGameView", "other"}) {
            chenYou.sendInfoAboutGame(name, role());
        }
        String platform = logs("CYPlatformSdkApi");
        assertTrue(platform.contains("RePortGameInfoToServer loginServer {"));
        assertTrue(platform.contains("RePortGameInfoToServer createRoleInfo {"));
        assertTrue(platform.contains("RePortGameInfoToServer enterGameView {"));
        assertFalse(platform.contains("other"));
        assertTrue(logs("AppLog").contains("onEventV3 enter_game {\"roleName\":\"hero\""));
    }

    /**
     * The level goes to the platform after the role JSON, so the log line ends "} 12".
     */
    @Test
    public void levelReportReachesPlatform() {
        chenYou.sendInfoInGame("levelUp", role(), 12);
        assertTrue(logs("CYPlatformSdkApi").contains("RePortInGameInfoToServer postRoleLevel {"));
        assertTrue(logs("CYPlatformSdkApi").contains("} 12"));
    }

    /**
     * The first logout uses the platform's default status and gives 0; after
     * setNextLogoutStatus(3), the next one gives -1.
     */
    @Test
    public void logoutTellsGameItsStatus() {
        chenYou.loginOut(activity);
        CYPlatformSdkApi.getInstance().setNextLogoutStatus(3);
        chenYou.loginOut(activity);
        assertEquals("[loginOut 0, loginOut -1]", callbacks.toString());
    }

    /**
     * A logout started from the platform's own menu must still reach the game's listener.
     */
    @Test
    public void platformMenuLogoutTellsGame() {
        chenYou.initSdk(false);
        CYPlatformSdkApi.getInstance().menuLoginOut();
        assertEquals("[init 0, loginOut 0]", callbacks.toString());
    }

    /**
     * Each of the eleven lifecycle calls must produce exactly one platform log line, in call
     * order, and only onResume and onPause reach AppLog.
     */
    @Test
    public void lifecycleIsForwarded() {
        chenYou.onStart();
        chenYou.onRestart();
        chenYou.onResume();
        chenYou.onPause();
        chenYou.onStop();
        chenYou.onDestroy();
        chenYou.onActivityResult(1, 2, new Intent());
        chenYou.onNewIntent(new Intent());
        chenYou.onConfigurationChanged(new Configuration());
        chenYou.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        chenYou.onWindowFocusChanged(true);
        String[] platform = logs("CYPlatformSdkApi").split("\n");
        String[] expected = {"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy", "onActivityResult 1 2",
                "onNewIntent", "onConfigurationChanged", "onRequestPermissionsResult 3 [p]", "onWindowFocusChanged true"};
        assertEquals(expected.length, platform.length);
        for (int i = 0; i < expected.length; i++) {
            assertTrue(platform[i], platform[i].startsWith(expected[i]));
        }
        assertEquals("onResume\nonPause\n", logs("AppLog"));
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the backend stand-in, then logs in a new player, whose register report reaches it. */
    void startBackendAndLogin() throws Exception {
        backend = new CYJHBackendStub(CYJHDomainManager.getInstance().apiDomain());
        chenYou.initSdk(false);
        chenYou.login(activity);
        waitFor(() -> backend.reports.size() == 1);
    }

    /** Pays order "o-1", paid at the platform and the backend when paidOrder is given, and waits for the order check. */
    void pay(JSONObject paidOrder) throws Exception {
        if (paidOrder != null) {
            CYPlatformSdkApi.getInstance().setNextPayPaid();
            backend.markPaid("o-1", paidOrder);
        }
        HashMap<String, String> order = new HashMap<String, String>();
        order.put("orderNo", "o-1");
        final int answered = orderAnswers();
        chenYou.pay(activity, order);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> orderAnswers() > answered);
    }

    /**
     * Counts occurrences of the response marker. Split with limit -1 keeps trailing empty pieces,
     * so n markers always give n + 1 pieces; two markers at the very end still give 3 pieces, and
     * so a count of 2.
     */
    static int orderAnswers() {
        return logs("CYJHSDK").split("getOrderStatus\n    response:", -1).length - 1;
    }

    /**
     * putOpt skips a null value, so order(null) has no "_rid" key while order("stale") carries
     * one.
     */
    static JSONObject order(String rid) throws Exception {
        return new JSONObject("{amount:1999,product_name:gems,product_id:g1,product_num:2}").putOpt("_rid", rid);
    }

    /**
     * The first report is the register event, 1, for the logged-in pid, with the config's channel
     * 7.
     */
    @Test
    public void registerIsReportedToBackend() throws Exception {
        startBackendAndLogin();
        JSONObject report = backend.reports.get(0);
        assertEquals(1, report.getInt("event"));
        assertEquals(bundles.get(1).getString("pid"), report.getString("uid"));
        assertEquals(7, report.getInt("channel"));
    }

    /**
     * A paid order should give pay 0, send the callback extension in the pay request and query the
     * backend by order number. It should also report a purchase whose 1999 amount is expected back
     * as 19, first to the ad library and then to the backend as event 2.
     */
    @Test
    public void paidOrderIsCheckedAndReported() throws Exception {
        startBackendAndLogin();
        pay(order(null));
        assertEquals("[init 0, login 0, pay 0]", callbacks.toString());
        assertTrue(logs("CYPlatformSdkApi").contains("extString=%7B%22callback%22%3A%221001_notify%22%7D"));
        assertEquals("o-1", backend.orderQueries.get(0).getString("order_no"));
        assertTrue(logs("GameReportHelper").contains("purchase 游戏币 gems g1 2 zixiao ¥ true 19"));
        waitFor(() -> backend.reports.size() == 2);
        JSONObject report = backend.reports.get(1);
        assertEquals(2, report.getInt("event"));
        assertEquals(19, report.getInt("amount"));
        assertEquals(bundles.get(1).getString("pid"), report.getString("uid"));
    }

    /**
     * An unpaid order gives pay -1 and an order carrying _rid "stale" gives pay 0. Both are
     * queried, yet neither adds a purchase report, leaving only the register report.
     */
    @Test
    public void unpaidOrStaleOrderReportsNothing() throws Exception {
        startBackendAndLogin();
        pay(null);
        pay(order("stale"));
        assertEquals("[init 0, login 0, pay -1, pay 0]", callbacks.toString());
        assertEquals(2, backend.orderQueries.size());
        assertFalse(logs("GameReportHelper").contains("purchase"));
        assertEquals(1, backend.reports.size());
    }
}
