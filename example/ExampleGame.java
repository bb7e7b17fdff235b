/*
 * Runs one full session against ChenYou inside a Robolectric Activity: init, login, three role
 * reports and a level report, a pay, two lifecycle calls, an account change and a logout. Each
 * listener callback is printed and counted in callbacks. A CYJHBackendStub listening at the
 * configured domain records order queries and reports. Between steps, idleUntil pumps the main
 * looper until the expected callback and request counts arrive, and the recorded requests are
 * printed at the end.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.fenrinex.api.sdk.ChenYou;
import com.fenrinex.backend.CYJHBackendStub;
import com.fenrinex.listener.CYJHPlatFormCallBackListener;
import com.fenrinex.model.CYJHConfigBean;
import com.fenrinex.toolspublic.CYJHDomainManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: a short game that drives ChenYou under Robolectric and prints what comes back. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Holds every callback name in arrival order; idleUntil compares its size with the count each
     * step expects.
     */
    final List<String> callbacks = new ArrayList<String>();

    void print(String callback, int status, Bundle bundle) {
        callbacks.add(callback);
        System.out.println("game <- " + callback + "(" + status + ", " + bundle + ")");
    }

    /** Idles the main looper until the game has had this many callbacks and the backend this many requests. */
    void idleUntil(int callbackCount, CYJHBackendStub backend, int requests) throws InterruptedException {
        // Runs at most 200 rounds of 50 ms, about 10 s. The backend count is order queries plus
        // reports together, and reaching the limit ends the wait without failing, so later steps
        // run anyway.
        for (int i = 0; i < 200 && (callbacks.size() < callbackCount || backend.orderQueries.size() + backend.reports.size() < requests); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs messages posted after the last check, such as a handler reply that
        // landed during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        // MdidSdkHelper.InitSdk reads the OAID from this property and throws without it, so init
        // can find a device id.
        System.setProperty("mdid.oaid", "example-oaid");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChenYou chenYou = new ChenYou(activity, new CYJHConfigBean("1001", "7", "sm7", "2.0", "ad7", "54321"),
                new CYJHPlatFormCallBackListener() {
                    public void InitCallback(int status, Bundle bundle) {
                        print("InitCallback", status, bundle);
                    }

                    public void LoginCallback(int status, Bundle bundle) {
                        print("LoginCallback", status, bundle);
                    }

                    public void LoginOutCallback(int status, Bundle bundle) {
                        print("LoginOutCallback", status, bundle);
                    }

                    public void payCallback(int status, Bundle bundle) {
                        print("payCallback", status, bundle);
                    }
                });
        // The domain comes from the "api_domain" setting, read through CYJHSdkPlatform.context,
        // which the CYJHSdkPlatform constructor sets.
        CYJHBackendStub backend = new CYJHBackendStub(CYJHDomainManager.getInstance().apiDomain());
        try {
            chenYou.initSdk(false);
            // Waits for the init callback alone; no backend request is expected yet.
            idleUntil(1, backend, 0);
            chenYou.login(activity);
            // Waits for the login callback and one backend request, the register report that
            // ChenYouTest also expects after a first login.
            idleUntil(2, backend, 1);
            HashMap<String, String> role = new HashMap<String, String>();
            role.put("roleName", "hero");
            role.put("roleId", "r1");
            role.put("serverName", "s1");
            role.put("serverId", "1");
            chenYou.sendInfoAboutGame("loginServer", role);
            chenYou.sendInfoAboutGame("createRoleInfo", role);
            chenYou.sendInfoAboutGame("enterGameView", role);
            chenYou.sendInfoInGame("levelUp", role, 2);
            HashMap<String, String> order = new HashMap<String, String>();
            order.put("orderNo", "order-1");
            order.put("amount", "600");
            chenYou.pay(activity, order);
            // Advances the main looper's clock by 3 s so messages posted with a delay up to then
            // run, as ChenYouTest does after each pay before the order check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Waits for the pay callback and a second request, the order query. With no order
            // marked paid at the backend, ChenYouTest expects no purchase report, so the total
            // stays at 2.
            idleUntil(3, backend, 2);
            chenYou.onResume();
            chenYou.onPause();
            chenYou.changeAccountPlatform(activity);
            chenYou.loginOut(activity);
            // In ChenYouTest, changeAccountPlatform and loginOut each give a logout callback, so
            // five callbacks arrive in all, with no new backend request.
            idleUntil(5, backend, 2);
            System.out.println("backend <- order queries " + backend.orderQueries + "\nbackend <- reports " + backend.reports);
        } finally {
            // Runs even when a step throws, so the backend is stopped on every path out.
            backend.stop();
        }
    }
}
