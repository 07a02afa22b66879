/*
 * Checks the menu that Back on the camera screen opens: its images and banner, which store and
 * EULA pages its buttons open, the share chooser, the exit dialog from Exit or Back, and that
 * Start finishes it, also after a recreate. menu() keeps the camera activity in a field, so tests
 * can read that activity's interstitial controllers through Screens.get. open() and click each pop
 * the next started intent, so they must be called right after the action that started it.
 */
package com.cs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cs.ads.AdController;
import com.cs.csmenu.MenuActivity;
import com.cs.exitdialog.ExitDialog;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final String STORE = "http://play.google.com/store/apps/details?id=";

    /**
     * Set by menu(); read by the first test for the camera screen's "menuInterstitial" and
     * "backInterstitial" fields.
     */
    private ZoomCameraActivity camera;

    /** Back on the camera screen: the menu it opens. */
    private MenuActivity menu() throws Exception {
        camera = Screens.cameraScreen().get();
        camera.onBackPressed();
        return open();
    }

    private static MenuActivity open() {
        Intent intent = shadowOf(Screens.app()).getNextStartedActivity();
        // Failing here means the last started activity was not the menu, for example when a click
        // started something else first.
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
    }

    private static Uri click(MenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        return shadowOf(Screens.app()).getNextStartedActivity().getData();
    }

    @Test
    public void backOpensTheMenuWithItsAppsAndBanner() throws Exception {
        MenuActivity menu = menu();
        assertNotNull(((ImageView) menu.findViewById(R.id.imageView)).getDrawable());
        for (int id : new int[]{R.id.ivApp1, R.id.ivApp2, R.id.ivApp3}) {
            assertNotNull(((ImageView) menu.findViewById(id)).getDrawable());
        }
        LinearLayout adLayout = (LinearLayout) menu.findViewById(R.id.adLayout);
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
        // Read by reflection from the camera activity; its destination marks it as the ad that
        // leads back into the app from the menu.
        AdController menuAd = (AdController) Screens.get(camera, "menuInterstitial");
        assertEquals(AdController.Destination.GO_TO_APP_FROM_MENU, menuAd.getDestination());

        // a back ad that was shown opens the menu when it is closed
        ((AdController) Screens.get(camera, "backInterstitial")).onAdClosed();
        // open() asserts again that the next started intent targets the menu.
        open();
    }

    @Test
    public void startClosesTheMenu() throws Exception {
        MenuActivity menu = menu();
        menu.findViewById(R.id.btStart).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aTurnedMenuStillAnswersStart() throws Exception {
        Screens.cameraScreen().get().onBackPressed();
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class,
                shadowOf(Screens.app()).getNextStartedActivity()).setup();
        // Recreate stands for a turned device: the new instance's Start button must still finish
        // it.
        menu.recreate();
        menu.get().findViewById(R.id.btStart).performClick();
        assertTrue(menu.get().isFinishing());
    }

    @Test
    public void rateAndAppImagesOpenTheirStorePages() throws Exception {
        MenuActivity menu = menu();
        // Every menu link carries the same referrer suffix after the package name.
        assertEquals(Uri.parse(STORE + "com.cs.app&referrer=utm_source_1.0_1"), click(menu, R.id.btRate));
        assertEquals(Uri.parse(STORE + "com.example.app1&referrer=utm_source_1.0_1"), click(menu, R.id.ivApp1));
        assertEquals(Uri.parse(STORE + "com.example.app2&referrer=utm_source_1.0_1"), click(menu, R.id.ivApp2));
        assertEquals(Uri.parse(STORE + "com.example.app3&referrer=utm_source_1.0_1"), click(menu, R.id.ivApp3));
    }

    @Test
    public void shareOffersTheAppsStoreLink() throws Exception {
        MenuActivity menu = menu();
        menu.findViewById(R.id.btshare).performClick();
        Intent chooser = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its text is the app name plus
        // the store link, here with https.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Zoom Camera https://play.google.com/store/apps/details?id=com.cs.app&referrer=utm_source_1.0_1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitAndBackOpenTheExitDialog() throws Exception {
        MenuActivity menu = menu();
        menu.findViewById(R.id.btExit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        // Dismissing and resetting the dialog record is needed so the check after Back sees a
        // newly created dialog, not the one Exit opened.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        menu.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }

    @Test
    public void eulaOpensTheEulaPage() throws Exception {
        MenuActivity menu = menu();
        assertEquals(Uri.parse("http://eula-page.example/"), click(menu, R.id.linkEula));
    }
}
