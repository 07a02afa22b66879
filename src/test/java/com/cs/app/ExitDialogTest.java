/*
 * Checks the exit dialog reached from the menu's Exit button: the two suggested apps it shows, the
 * store pages its images and info button open, how No, Cancel and Yes close it, and the More apps
 * list built from a remote JSON file. Each test builds a fresh dialog through exitDialog, which
 * drives the camera screen, the menu and the main looper in that order, and opened then pops the
 * intent that each click started. One test points the storage root at a temporary folder and
 * rewrites the list file there, so the @After method clears that property to keep later tests away
 * from that folder.
 */
package com.cs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.csexit.ExitActivity;
import com.cs.exitdialog.Resources;
import com.cs.csmenu.MenuActivity;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    /**
     * Prefix of every store page URI asserted here; the package name is appended, with no
     * referrer, unlike the menu's links.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";

    /**
     * Runs after every test, not only the one that sets the property, so a failed assertion there
     * still cannot leak its temporary storage root into the next test.
     */
    @After
    public void sampleBucket() {
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY);
    }

    /** Exit in the menu: the exit dialog, once the remote list had its chance to load. */
    private static Dialog exitDialog() throws Exception {
        // Back on the camera screen starts the menu as its next activity, so that intent is popped
        // right away and built into a set-up MenuActivity before Exit is clicked.
        Screens.cameraScreen().get().onBackPressed();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class,
                shadowOf(Screens.app()).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.btExit).performClick();
        // Runs the work queued on the main looper, so the dialog and its More apps button reflect
        // the finished load of the remote list, not its initial state.
        Screens.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Pops one started intent per call, so each call must follow exactly one click, in the order
     * the clicks happen.
     */
    private static Uri opened() {
        return shadowOf(Screens.app()).getNextStartedActivity().getData();
    }

    @Test
    public void showsBothSuggestedApps() throws Exception {
        Dialog dialog = exitDialog();
        assertEquals("Relaxing Sounds", text(dialog.getWindow().getDecorView(), Resources.Ids.tvApp1));
        assertEquals("Drunk Camera", text(dialog.getWindow().getDecorView(), Resources.Ids.tvApp2));
        assertEquals(R.drawable.relaxingsounds, shadowOf(((ImageView) dialog.findViewById(Resources.Ids.ivApp1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.drunkcamera, shadowOf(((ImageView) dialog.findViewById(Resources.Ids.ivApp2)).getDrawable()).getCreatedFromResId());
        // The first suggested app carries the visible "new" label, while the second keeps its
        // label slot as INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(Resources.Ids.tvNew1).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(Resources.Ids.tvNew2).getVisibility());
        assertEquals("Do you really want to exit?", text(dialog.getWindow().getDecorView(), Resources.Ids.tvQuestionTxt));
    }

    @Test
    public void suggestedAppsAndInfoOpenStorePages() throws Exception {
        Dialog dialog = exitDialog();
        dialog.findViewById(Resources.Ids.ivApp1).performClick();
        assertEquals(Uri.parse(STORE + "com.example.sounds"), opened());
        dialog.findViewById(Resources.Ids.ivApp2).performClick();
        assertEquals(Uri.parse(STORE + "com.example.partycamera"), opened());
        dialog.findViewById(Resources.Ids.ivBtnInfo).performClick();
        assertEquals(Uri.parse(STORE + "com.cs.app"), opened());
    }

    @Test
    public void noAndCancelDismiss() throws Exception {
        // A fresh dialog is built for each id, because the first click already dismisses the
        // dialog it belongs to.
        for (int id : new int[]{Resources.Ids.btnNo, Resources.Ids.ivBtnCancel}) {
            Dialog dialog = exitDialog();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void moreAppsListsTheRemoteApps() throws Exception {
        Dialog dialog = exitDialog();
        View more = dialog.findViewById(Resources.Ids.lytBtnOther);
        // Enabled only once a list was loaded; the last-but-one test shows a broken or missing
        // file leaves it disabled.
        assertTrue(more.isEnabled());
        more.performClick();
        // Idles again so the second dialog, with its list of rows, is shown before it is read.
        Screens.idle();
        Dialog apps = ShadowDialog.getLatestDialog();
        ViewGroup list = (ViewGroup) apps.findViewById(Resources.Ids.rvProgram);
        // The list adds one child view per adapter item, so two children means the loaded list
        // held two apps.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Relaxing Sounds", text(first, Resources.Ids.tvProgramName));
        assertEquals("Calm sounds for sleep and focus", text(first, Resources.Ids.tvProgramDesc));
        assertEquals(View.VISIBLE, first.findViewById(Resources.Ids.tvNew).getVisibility());
        assertEquals(Resources.Drawables.ic_five_star, shadowOf(((ImageView) first.findViewById(Resources.Ids.ivStars)).getDrawable()).getCreatedFromResId());
        // A BitmapDrawable, not a resource drawable, shows that the row's image came from a loaded
        // picture.
        assertTrue(((ImageView) first.findViewById(Resources.Ids.ivProgramImg)).getDrawable() instanceof BitmapDrawable);
        View second = list.getChildAt(1);
        assertEquals(View.INVISIBLE, second.findViewById(Resources.Ids.tvNew).getVisibility());
        assertEquals(Resources.Drawables.ic_four_starts, shadowOf(((ImageView) second.findViewById(Resources.Ids.ivStars)).getDrawable()).getCreatedFromResId());

        // The click target is the whole row layout, and it opens the store page of that row's
        // package.
        second.findViewById(Resources.Ids.layoutItem).performClick();
        assertEquals(Uri.parse(STORE + "com.example.partycamera"), opened());
        apps.findViewById(Resources.Ids.btnClose).performClick();
        assertFalse(apps.isShowing());
    }

    @Test
    public void aMissingIconShowsNotFoundAndAMissingOrBrokenListLeavesMoreAppsDisabled() throws Exception {
        // Builds a temporary root with one bucket folder in it and points
        // FirebaseStorage.ROOT_PROPERTY at the root, so the file written next replaces the two-app
        // list the other tests read.
        File root = Files.createTempDirectory("buckets").toFile();
        File bucket = new File(root, "storage-bucket.example");
        bucket.mkdirs();
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, root.getPath());
        // One item whose level of 3 yields the three-star drawable, and whose image reference
        // names a file that is not in the bucket, so the row falls back to img_not_found.
        Files.write(new File(bucket, "zoomcamera.json").toPath(), ("{\"items\":[{\"index\":0,\"record\":{\"tag\":\"drunkcamera\","
                + "\"code\":\"\",\"label\":\"com.example.partycamera\",\"note\":\"gs://storage-bucket.example/none.png\","
                + "\"order\":0,\"enabled\":false,\"level\":3}}]}").getBytes("UTF-8"));
        exitDialog().findViewById(Resources.Ids.lytBtnOther).performClick();
        Screens.idle();
        View row = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(Resources.Ids.rvProgram)).getChildAt(0);
        assertEquals(Resources.Drawables.ic_three_starts, shadowOf(((ImageView) row.findViewById(Resources.Ids.ivStars)).getDrawable()).getCreatedFromResId());
        assertEquals(Resources.Drawables.img_not_found, shadowOf(((ImageView) row.findViewById(Resources.Ids.ivProgramImg)).getDrawable()).getCreatedFromResId());

        // The same file, now unparseable, leaves More apps disabled, as does deleting the file;
        // each check builds a new dialog, so the list is loaded again.
        Files.write(new File(bucket, "zoomcamera.json").toPath(), "{not json".getBytes("UTF-8"));
        assertFalse(exitDialog().findViewById(Resources.Ids.lytBtnOther).isEnabled());
        new File(bucket, "zoomcamera.json").delete();
        assertFalse(exitDialog().findViewById(Resources.Ids.lytBtnOther).isEnabled());
    }

    @Test
    public void yesEndsTheApp() throws Exception {
        Dialog dialog = exitDialog();
        dialog.findViewById(Resources.Ids.btnYes).performClick();
        assertFalse(dialog.isShowing());
        Intent exit = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Tests one bit of the flags, so other flags the intent may carry do not matter.
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The ExitActivity built from that intent is already finishing right after setup.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());
    }
}
