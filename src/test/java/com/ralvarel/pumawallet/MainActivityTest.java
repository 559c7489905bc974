/*
 * Robolectric tests of MainActivity's start. One test runs on the bundled remote config defaults
 * and checks the layout's views, the initialized flag and the default banner service URL. The
 * other points the Local environment at a MockWebServer and checks the request path and the logged
 * banner count.
 */
package com.ralvarel.pumawallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralvarel.pumawallet.services.firebase.FirebaseRemoteConfigService;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts with no template setting, a fresh remote config service and no ETH.
        TestApp.reset();
    }

    @Test
    public void startShowsScreenTwoOnTheBundledDefaults() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Initialization finishes on the looper after setup, so the looper is run until the
        // service reports itself initialized.
        TestApp.idleUntil(() -> FirebaseRemoteConfigService.getInstance().isRemoteConfigManagerInitialized());

        for (int id : new int[]{R.id.guideline, R.id.image, R.id.title, R.id.description, R.id.left_arrow, R.id.action}) {
            assertNotNull(activity.findViewById(id));
        }
        assertTrue(FirebaseRemoteConfigService.getInstance().isRemoteConfigManagerInitialized());
        assertEquals("http://localhost:8090/", FirebaseRemoteConfigService.getInstance().getBannerServiceUrl());
    }

    @Test
    public void startLoadsTheBannersOfTheWallet() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two merchant banners and one ralvaRel banner, so the expected log reads 2 + 1 = 3.
        server.enqueue(new MockResponse().setBody("{\"data\": {\"en\": {\"merchant\": [{}, {}], \"ralvaRel\": [{}]}}}"));
        server.start();
        // Set before the activity is built, because onCreate's setFirebaseConfig call is what
        // loads the template.
        TestApp.setTemplate("{\"SERVERS\": {\"ralvarel\": {\"default\": \"Local\", \"environments\": "
                + "[{\"SERVER_NAME\": \"Local\", \"BANNER_SERVICE\": \"" + server.url("/") + "\"}]}}}");
        // ETH is handed in before onCreate, so setFirebaseConfig gets true and the request carries
        // 0xabc.
        TestApp.handInEth("0xabc");

        Robolectric.buildActivity(MainActivity.class).setup();
        // The first PumaWallet log line is the fetch outcome, so the test waits for any line with
        // that tag.
        TestApp.idleUntil(() -> !ShadowLog.getLogsForTag("PumaWallet").isEmpty());

        // The wallet's address travels as the address query of GET banners.
        assertEquals("/banners?address=0xabc", server.takeRequest().getPath());
        assertEquals("Banners loaded: 3", ShadowLog.getLogsForTag("PumaWallet").get(0).msg);
        server.shutdown();
    }
}
