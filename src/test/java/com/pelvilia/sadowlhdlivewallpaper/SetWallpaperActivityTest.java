/*
 * Robolectric tests for the launcher activity, run against the ad SDK stubs. They cover the two
 * buttons and ad start-up, and the setup button opening the live wallpaper picker for
 * CustomWallpaperService or showing an error toast. They also cover the feedback dialog, whose
 * positive button opens the store page and whose negative button opens a mail chooser, each with a
 * toast when no app can take it. Lifecycle calls reaching the banner are checked too. Started
 * intents and toasts are read from Robolectric's shadows after each click.
 */
package com.pelvilia.sadowlhdlivewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatButton;

import b.c.b.a.h.a.x32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {

    /**
     * JUnit creates a new test instance per method, so each test drives its own activity; the
     * lifecycle test later moves this same controller further.
     */
    private final ActivityController<SetWallpaperActivity> controller =
            Robolectric.buildActivity(SetWallpaperActivity.class);

    private SetWallpaperActivity start() {
        // setup() runs create, start and resume and makes the activity visible before any view is
        // read.
        return controller.setup().get();
    }

    /**
     * Registers another app's activity for a bare intent with this action, so the package manager
     * reports a handler; without it the activity takes its no-handler path.
     */
    private void letResolve(SetWallpaperActivity activity, String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Handler";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    private void clickDialogButton(SetWallpaperActivity activity, int which) {
        // The feedback button opens the dialog afresh on each call; its message and cancelability
        // are checked before the chosen button is clicked.
        activity.findViewById(R.id.button_feedback).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.messageFeed),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(which).performClick();
        // Running queued main-thread work lets the click's started activity or toast land before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOpensWithButtonsAndLoadedAd() {
        // x32 keeps one static instance across tests, so clearing appId first proves this launch
        // set it.
        x32.a().appId = null;
        SetWallpaperActivity activity = start();
        AppCompatButton setup = activity.findViewById(R.id.button_setup);
        AppCompatButton feedback = activity.findViewById(R.id.button_feedback);
        assertEquals(activity.getString(R.string.setup), setup.getText().toString());
        assertEquals(activity.getString(R.string.feedback), feedback.getText().toString());
        assertNotNull(x32.a().appId);
        // A non-null request shows the banner was given a request during setup.
        assertNotNull(activity.adView.adRequest);
    }

    @Test
    public void setupStartsPickerWithThisService() {
        SetWallpaperActivity activity = start();
        letResolve(activity, WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        activity.findViewById(R.id.button_setup).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        // The extra names this app's service, so the picker opens on this wallpaper.
        assertEquals(new ComponentName(activity, CustomWallpaperService.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // No toast appears when a picker resolves.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void setupWithoutPickerShowsError() {
        SetWallpaperActivity activity = start();
        // With no resolver registered, the activity starts nothing and shows the setter error
        // toast instead.
        activity.findViewById(R.id.button_setup).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.error_wpsetter), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackYesOpensStore() {
        SetWallpaperActivity activity = start();
        letResolve(activity, Intent.ACTION_VIEW);
        clickDialogButton(activity, DialogInterface.BUTTON_POSITIVE);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store URI is built from the running package name.
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());
    }

    @Test
    public void feedbackYesWithoutStoreShowsToast() {
        SetWallpaperActivity activity = start();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves; the toast shows that the activity catches it.
        shadowOf(activity.getApplication()).checkActivities(true);
        clickDialogButton(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.marketUnfind), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNoOpensMailChooser() {
        SetWallpaperActivity activity = start();
        // Without checkActivities, the chooser start is recorded even though no mail app is
        // registered.
        clickDialogButton(activity, DialogInterface.BUTTON_NEGATIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.sendMail), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps an ACTION_SEND whose recipient, subject and body all come from string
        // resources.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[] {activity.getString(R.string.emailAddress)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.emailSubject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.emailBody), mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackNoWithoutMailAppShowsToast() {
        SetWallpaperActivity activity = start();
        // The same unresolvable setup as the store case, here reaching the mail path's toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        clickDialogButton(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.noMailClient), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesAdBanner() {
        SetWallpaperActivity activity = start();
        // Pause reaches the stub banner's b(), which sets paused; resume reaches c(), which clears
        // it.
        controller.pause();
        assertTrue(activity.adView.paused);
        controller.resume();
        assertFalse(activity.adView.paused);
        // destroy is reached through pause and stop, in the order Android calls them, and ends in
        // the stub's a(), which sets destroyed.
        controller.pause().stop().destroy();
        assertTrue(activity.adView.destroyed);
    }
}
