/*
 * Tests BannersPresenter against a MockWebServer set up as the Local environment's banner service.
 * They check the request's address, the outcomes passed to the callback, the adapter's rotating
 * choice of banners and the saved last viewed indexes. setUp resets process state and loads the
 * template before each test, and the activity serves only as a context. serve queues a body of
 * empty banners, and shown renders the adapter as group letters with indexes.
 */
package com.ralvarel.pumawallet.controllers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ralvarel.pumawallet.MainActivity;
import com.ralvarel.pumawallet.TestApp;
import com.ralvarel.pumawallet.base.BaseActivity;
import com.ralvarel.pumawallet.models.api.Callback;
import com.ralvarel.pumawallet.models.banners.Banner;
import com.ralvarel.pumawallet.utils.PreferencesManagerUtils;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannersPresenterTest {

    private final MockWebServer server = new MockWebServer();
    private final BannersPresenter presenter = new BannersPresenter();
    /**
     * Every callback call appends "success" or "error" with its value, so both count and order can
     * be asserted.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final Callback<Boolean> callback = new Callback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
            outcomes.add("success " + result);
        }

        @Override
        public void onError(Boolean result) {
            outcomes.add("error " + result);
        }
    };
    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        server.start();
        TestApp.loadTemplate("{\"SERVERS\": {\"ralvarel\": {\"default\": \"Local\", \"environments\": "
                + "[{\"SERVER_NAME\": \"Local\", \"BANNER_SERVICE\": \"" + server.url("/") + "\"}]}}}");
        // get without setup: onCreate never runs, so MainActivity starts no fetch of its own and
        // only the test's fetches reach the server.
        activity = Robolectric.buildActivity(MainActivity.class).get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * serve(2, 1) queues {"data": {"en": {"merchant": [{},{}], "ralvaRel": [{}]}}}.
     */
    private void serve(int merchant, int ralvaRel) {
        String body = "{\"data\": {\"en\": {\"merchant\": [" + String.join(",", Collections.nCopies(merchant, "{}"))
                + "], \"ralvaRel\": [" + String.join(",", Collections.nCopies(ralvaRel, "{}")) + "]}}}";
        server.enqueue(new MockResponse().setBody(body));
    }

    /**
     * outcomeCount counts every outcome so far, earlier fetches included, not just this fetch's.
     */
    private void fetchAndAwait(int outcomeCount) throws InterruptedException {
        presenter.fetchBanners(activity, callback);
        TestApp.idleUntil(() -> outcomes.size() >= outcomeCount);
    }

    /**
     * The adapter's banners as m or r and their index in the merchant or RalvaRel list.
     */
    private String shown() {
        StringBuilder shown = new StringBuilder();
        for (Banner banner : presenter.getSliderAdapter().getData()) {
            // indexOf relies on equals, which Banner does not define, so entries are matched by
            // identity to the list they came from.
            int merchant = presenter.getMerchantBanners().indexOf(banner);
            // An entry that is not in the merchant list is labelled r; one in neither list would
            // show as r-1.
            shown.append(merchant >= 0 ? " m" + merchant : " r" + presenter.getRalvaRelBanners().indexOf(banner));
        }
        return shown.toString().trim();
    }

    @Test
    public void fetchesTheWalletsBannersAndDeliversThemOnEachResume() throws Exception {
        TestApp.handInEth("0xabc");
        serve(4, 2);
        // Resuming before the fetch; the test expects an outcome from the fetch and another from
        // each later resume.
        presenter.onResume();
        fetchAndAwait(1);

        assertEquals("/banners?address=0xabc", server.takeRequest().getPath());
        assertEquals(List.of("success true"), outcomes);
        // With 4 merchant and 2 ralvaRel banners, the first showing takes three merchant banners
        // from index 0 and both ralvaRel banners.
        assertEquals("m0 m1 m2 r0 r1", shown());
        // After the first showing, both saved indexes are 0.
        assertEquals(0, PreferencesManagerUtils.getMerchantLastBannerViewedIndex());
        assertEquals(0, PreferencesManagerUtils.getRalvaRelLastBannerViewedIndex());

        // A second resume delivers the outcome again with no new answer queued, making two
        // outcomes in all.
        presenter.onResume();
        TestApp.idleUntil(() -> outcomes.size() >= 2);
        assertEquals(2, outcomes.size());

        // After onDestroy a fetch still sends its request, but its answer reaches no callback, so
        // the count stays at two.
        presenter.onDestroy();
        serve(4, 2);
        presenter.fetchBanners(activity, callback);
        // takeRequest blocks until the request has arrived, so settle only has to wait for the
        // answer.
        server.takeRequest();
        TestApp.settle();
        assertEquals(2, outcomes.size());
    }

    @Test
    public void emptyDataMissingLocaleAndHttpErrorsReportAnError() throws Exception {
        TestApp.handInEth("0xabc");
        // Four answers in order: empty data, only fr, en without groups, and HTTP 500; each one
        // must give error false.
        presenter.onResume();
        server.enqueue(new MockResponse().setBody("{\"data\": {}}"));
        server.enqueue(new MockResponse().setBody("{\"data\": {\"fr\": {\"merchant\": [{}]}}}"));
        server.enqueue(new MockResponse().setBody("{\"data\": {\"en\": {}}}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        for (int i = 1; i <= 4; i++) {
            fetchAndAwait(i);
        }
        assertEquals(Collections.nCopies(4, "error false"), outcomes);
    }

    @Test
    public void nothingIsFetchedWithoutInternet() throws Exception {
        TestApp.handInEth("0xabc");
        // With no active network the fetch must send nothing; the callback is not checked.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        presenter.fetchBanners(activity, callback);
        TestApp.settle();
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void waitsOnceForTheEthAddressThenFetchesOnce() throws Exception {
        // Two answers are queued but there is no ETH yet, so neither fetch sends a request.
        serve(1, 1);
        serve(1, 1);
        presenter.fetchBanners(activity, callback);
        presenter.fetchBanners(activity, callback);
        TestApp.settle();
        assertEquals(0, server.getRequestCount());

        // Handing in ETH leads to exactly one request with that address, even though two fetches
        // waited, and a later address change sends no further request.
        TestApp.handInEth("0xabc");
        TestApp.idleUntil(() -> server.getRequestCount() > 0);
        assertEquals("/banners?address=0xabc", server.takeRequest().getPath());
        TestApp.handInEth("0xdef");
        TestApp.settle();
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void eachGroupRotatesAfterItsLastViewedBanner() throws Exception {
        TestApp.handInEth("0xabc");
        serve(6, 5);
        presenter.onResume();
        fetchAndAwait(1);
        // Six merchant and five ralvaRel banners: the first showing is three from index 0 in each
        // group.
        assertEquals("m0 m1 m2 r0 r1 r2", shown());

        PreferencesManagerUtils.setMerchantLastBannerViewedIndex(2);
        PreferencesManagerUtils.setRalvaRelLastBannerViewedIndex(2);
        // updateBanners(false, false) rebuilds the choice from the saved indexes with no request
        // and no callback. After last index 2, merchant shows 3 4 5, and ralvaRel shows 3 4 and
        // then wraps to 0.
        presenter.updateBanners(false, false);
        assertEquals("m3 m4 m5 r3 r4 r0", shown());

        PreferencesManagerUtils.setMerchantLastBannerViewedIndex(3);
        // After last index 3, merchant shows 4 5 0 and ralvaRel shows 4 0 1; each group wraps by
        // its own size.
        PreferencesManagerUtils.setRalvaRelLastBannerViewedIndex(3);
        presenter.updateBanners(false, false);
        assertEquals("m4 m5 m0 r4 r0 r1", shown());

        // When the last index is each group's final one (5 of 6, 4 of 5), both groups start over
        // at 0.
        PreferencesManagerUtils.setMerchantLastBannerViewedIndex(5);
        PreferencesManagerUtils.setRalvaRelLastBannerViewedIndex(4);
        presenter.updateBanners(false, false);
        assertEquals("m0 m1 m2 r0 r1 r2", shown());
        // Only the first fetch called the callback; the three updateBanners calls added no
        // outcome.
        assertEquals(1, outcomes.size());
    }
}
