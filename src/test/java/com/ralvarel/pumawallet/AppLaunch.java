/*
 * Runs MainActivity through create, start and resume under Robolectric, after optionally handing
 * the wallet an ETH address taken from a system property. It pumps the main looper until a banner
 * outcome has been logged or 100 rounds have passed. It then prints the content view tree with ids
 * and sizes, followed by the PumaWallet log lines and any log line that carries a throwable, and
 * tears the activity down.
 */
package com.ralvarel.pumawallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralvarel.pumawallet.models.CryptoCurrency;
import com.ralvarel.pumawallet.services.wallet.managers.CryptoCurrencyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

/**
 * Starts the app under Robolectric, its host here, and prints what it shows and logs. Run by
 * stubs/run-app.sh; the system property wallet.eth.address hands the wallet an ETH address.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() throws InterruptedException {
        String address = System.getProperty("wallet.eth.address");
        // An empty property counts as absent, and the wallet then keeps its empty currency map.
        if (address != null && !address.isEmpty()) {
            HashMap<String, CryptoCurrency> currencies = new HashMap<>();
            currencies.put("ETH", new CryptoCurrency(address));
            // Set before the activity is built, so onCreate already finds ETH and passes true to
            // setFirebaseConfig.
            CryptoCurrencyManager.getInstance().setCryptoCurrencies(currencies);
        }

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && !bannerAnswerLogged(); i++) {
            // idleFor moves Robolectric's clock ahead 100 ms and runs whatever falls due, while
            // the real sleep lets network threads answer; 100 rounds give about 10 s of looper
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }

        System.out.println("Screen:");
        printViews(controller.get().getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        System.out.println("Log:");
        ShadowLog.getLogs().stream()
                .filter(log -> log.tag.equals("PumaWallet") || log.throwable != null)
                .forEach(log -> System.out.println("  " + log.tag + ": " + log.msg));
        // destroy reaches MainActivity.onDestroy, which disposes a pending remote config
        // subscription and ends the presenter.
        controller.pause().stop().destroy();
    }

    private static boolean bannerAnswerLogged() {
        // Both outcomes log a message that starts with Banners ("Banners loaded" or "Banners could
        // not be loaded"), so either one ends the wait.
        return ShadowLog.getLogsForTag("PumaWallet").stream().anyMatch(log -> log.msg.startsWith("Banners"));
    }

    private static void printViews(View view, String indent) {
        // Views without an id print no @id part, because getResourceEntryName would throw for
        // NO_ID.
        String id = view.getId() == View.NO_ID ? "" : " @id/" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
