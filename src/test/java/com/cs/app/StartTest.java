/*
 * Covers the app's start: the splash with its camera prompt, also after a recreate, offline or
 * when the camera is already allowed, then the camera screen, the banner, closing ads, the rating
 * prompt by launch count and days, the crash handler and the install-referrer log. Tests drive
 * everything through Screens, reset shared state they touch (network info, rating preferences, the
 * default exception handler) in finally blocks, and read results from views, dialogs, reflection
 * or ShadowLog.
 */
package com.cs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cs.ads.AdController;
import com.cs.cssplash.AppResources;
import com.cs.cssplash.ScreenActivity;
import com.cs.logging.ExceptionLogger;
import com.cs.rating.dialog.RateDialog;
import com.cs.ui.ResourceIds;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Milliseconds in a day, 24 * 60 * 60 * 1000 = 86400000.
     */
    private static final long DAY = 86400000L;

    /**
     * A camera screen counts as ready when its controller exists, the bottom slider carries tag 2
     * and some view in the window carries tag 1.
     */
    private static void assertCameraScreen(ZoomCameraActivity activity) throws Exception {
        assertNotNull(Screens.controller(activity));
        assertEquals(2, activity.findViewById(R.id.botton_slider).getTag());
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag(1));
    }

    @Test
    public void firstStartShowsTheSplashAndAsksForTheCamera() throws Exception {
        Screens.backCamera();
        ZoomCameraActivity activity = Screens.startWithSplash().get();
        // The controller is still null while the splash waits for an answer to the camera prompt.
        assertNull(Screens.controller(activity));
        ScreenActivity splash = Screens.splash().get();
        assertEquals("Zoom Camera", ((TextView) splash.findViewById(AppResources.IdResources.txtview)).getText().toString());
        assertEquals("Loading…", ((TextView) splash.findViewById(AppResources.IdResources.txtLoading)).getText().toString());
        // The same request code that Screens.allowCamera passes back in its result.
        assertEquals(12344, shadowOf(splash).getLastRequestedPermission().requestCode);

        Screens.allowCamera(splash);
        assertEquals(AdController.Destination.GO_TO_APP, ((AdController) Screens.get(activity, "splashInterstitial")).getDestination());
        assertTrue(splash.isFinishing());
        assertCameraScreen(activity);
        assertEquals(ResourceIds.ViewIds.botton_slider, R.id.botton_slider);

        // a later start in the same process has no splash
        ZoomCameraActivity later = Robolectric.buildActivity(ZoomCameraActivity.class).setup().get();
        assertCameraScreen(later);
    }

    @Test
    public void aSplashTurnedBeforeTheAnswerStillLeadsToTheCamera() throws Exception {
        Screens.backCamera();
        ZoomCameraActivity activity = Screens.startWithSplash().get();
        ActivityController<ScreenActivity> splash = Screens.splash();
        // Recreating before the answer checks that the new splash instance still takes the
        // permission result.
        splash.recreate();
        Screens.allowCamera(splash.get());
        assertCameraScreen(activity);
    }

    @Test
    public void offlineOrAlreadyAllowedTheSplashStillLeadsToTheCamera() throws Exception {
        Screens.backCamera();
        ConnectivityManager connectivity = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app offline; the saved value is restored in finally so
        // other tests stay online.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            ZoomCameraActivity activity = Screens.startWithSplash().get();
            ScreenActivity splash = Screens.splash().get();
            Screens.allowCamera(splash);
            assertTrue(splash.isFinishing());
            // Offline, no splash interstitial is created, yet the splash still finishes.
            assertNull(Screens.get(activity, "splashInterstitial"));
            assertCameraScreen(activity);

            // the camera allowed before: no prompt
            activity = Screens.startWithSplash().get();
            splash = Screens.splash().get();
            // The permission granted by the earlier allowCamera is still held, so no request is
            // made this time.
            assertNull(shadowOf(splash).getLastRequestedPermission());
            assertTrue(splash.isFinishing());
            assertCameraScreen(activity);
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void closingTheSplashOrMenuAdClosesThatScreen() throws Exception {
        ZoomCameraActivity activity = Screens.cameraScreen().get();
        for (AdController.Destination destination : new AdController.Destination[]{
                AdController.Destination.GO_TO_APP, AdController.Destination.GO_TO_APP_FROM_MENU}) {
            // Built but never created; closing an ad with either destination still finishes that
            // screen.
            ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).get();
            new AdController(screen, destination, "unit", activity).onAdClosed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void bannerSitsAtTheBottomAndRaisesTheBottomBarWhenLoaded() throws Exception {
        ZoomCameraActivity activity = Screens.cameraScreen().get();
        ZoomCameraController controller = Screens.controller(activity);
        activity.loadBannerAd(null);
        RelativeLayout layout = controller.getCameraView().getLayout();
        int banners = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Counts the direct AdView children, so exactly one banner is added to the camera
            // layout.
            banners += layout.getChildAt(i) instanceof AdView ? 1 : 0;
        }
        assertEquals(1, banners);
        AdView banner = (AdView) activity.findViewById(R.id.adbaner_view);
        assertSame(layout, banner.getParent());
        // RelativeLayout.TRUE in the ALIGN_PARENT_BOTTOM slot pins the banner to the bottom.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        // Gives the banner a height of 100 before the load callback; the slider's bottom margin
        // then becomes 120, 20 more than the banner height.
        banner.layout(0, 0, layout.getWidth(), 100);
        banner.getAdListener().onAdLoaded();
        View slider = activity.findViewById(R.id.botton_slider);
        assertEquals(120, ((RelativeLayout.LayoutParams) slider.getLayoutParams()).bottomMargin);
    }

    private static SharedPreferences rater() {
        // Mode 0 is Context.MODE_PRIVATE.
        return Screens.app().getSharedPreferences("apprater", 0);
    }

    /** The rating dialog of a camera-screen build after count launches, the first days ago. */
    private static Dialog ratingAfter(long count, long days) throws Exception {
        rater().edit().putLong("launch_count", count - 1)
                .putLong("date_firstlaunch", System.currentTimeMillis() - days * DAY).commit();
        // Clears the dialog record so a dialog from an earlier call is not mistaken for this
        // launch's prompt.
        ShadowDialog.reset();
        Screens.cameraScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof RateDialog && dialog.isShowing() ? dialog : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void ratingShowsFromThe30thLaunchThreeDaysOn() throws Exception {
        try {
            // 29 launches over 10 days has too few launches and 40 over 2 days too few days; 30
            // launches over 3 days is the first case that shows.
            assertNull(ratingAfter(29, 10));
            assertNull(ratingAfter(40, 2));
            Dialog dialog = ratingAfter(30, 3);
            assertEquals("Rate", text(dialog, com.cs.rating.AppResources.DialogIds.ld_title));
            assertEquals(Screens.app().getString(com.cs.rating.AppResources.StringIds.rate_desc1),
                    text(dialog, com.cs.rating.AppResources.DialogIds.ld_message));
            assertEquals("Rate", text(dialog, com.cs.rating.AppResources.DialogIds.ld_btn_yes));
            assertEquals("Remind me later", text(dialog, com.cs.rating.AppResources.DialogIds.ld_btn_neutral));
            assertEquals("No, thanks", text(dialog, com.cs.rating.AppResources.DialogIds.ld_btn_no));

            dialog.findViewById(com.cs.rating.AppResources.DialogIds.ld_btn_yes).performClick();
            assertFalse(dialog.isShowing());
            // Rate dismisses the dialog and opens the app's store page, with no referrer.
            assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.cs.app"),
                    shadowOf(Screens.app()).getNextStartedActivity().getData());

            // After Rate and after Remind me later the prompt still shows on the next launch,
            // while after No, thanks it does not show on launch 33.
            dialog = ratingAfter(31, 4);
            dialog.findViewById(com.cs.rating.AppResources.DialogIds.ld_btn_neutral).performClick();
            assertFalse(dialog.isShowing());
            dialog = ratingAfter(32, 4);
            dialog.findViewById(com.cs.rating.AppResources.DialogIds.ld_btn_no).performClick();
            assertFalse(dialog.isShowing());
            assertNull(ratingAfter(33, 4));
        } finally {
            // Clears the rating preferences even when an assertion fails, so other tests do not
            // inherit a launch count.
            rater().edit().clear().commit();
        }
    }

    @Test
    public void crashHandlerRecordsLoggedAndUncaughtExceptions() throws Exception {
        // Saves the default handler, then installs one that records what is handed on, so the test
        // can check that the app's handler passes crashes on.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> handedOn = new ArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                handedOn.add(ex);
            }
        });
        try {
            Screens.cameraScreen();
            // Drops the log entries written during start, so only the two records made below are
            // counted.
            ShadowLog.clear();
            ExceptionLogger.getInstance().logException(Screens.app(), new IllegalStateException("logged"), false);
            RuntimeException crash = new RuntimeException("uncaught");
            // The default handler is now the one installed while the camera screen started, which
            // logs the crash and then hands it to the recording handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            List<ShadowLog.LogItem> records = ShadowLog.getLogsForTag("CrashHandler");
            assertEquals(2, records.size());
            assertTrue(records.get(0).msg.contains("IllegalStateException: logged"));
            // The logged record holds a stack trace that reaches this test class.
            assertTrue(records.get(0).msg.contains("at com.cs.app.StartTest"));
            assertTrue(records.get(1).msg.contains("RuntimeException: uncaught"));
            assertEquals(1, handedOn.size());
            assertSame(crash, handedOn.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    /**
     * Clears the log, sends the broadcast to this app's package only, and idles so the receiver
     * runs, then requires exactly one "Answers" entry.
     */
    private static String sourceEvent(Intent broadcast) {
        ShadowLog.clear();
        Screens.app().sendBroadcast(broadcast.setPackage("com.cs.app"));
        Screens.idle();
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("Answers");
        assertEquals(1, events.size());
        return events.get(0).msg;
    }

    @Test
    public void installReferrerLogsItsSource() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        assertEquals("Custom Source {source=utm_source=test 1.0_1}", sourceEvent(referrer));
        // Without a referrer extra the logged source is "unknown".
        assertEquals("Custom Source {source=unknown 1.0_1}", sourceEvent(new Intent("com.android.vending.INSTALL_REFERRER")));
    }
}
