/*
 * Shows the wallpaper's setup screen. The setup button opens the system live wallpaper picker
 * aimed at CustomWallpaperService. The feedback button opens a dialog that sends the user either
 * to this app's store page or to an email chooser. onCreate wires both buttons through static
 * helpers and takes adView from the layout, and onPause, onResume and onDestroy each make a call
 * on adView when it is non-null; when no activity can handle a request, a toast is shown instead
 * of letting the exception escape.
 */
package com.pelvilia.sadowlhdlivewallpaper;

import a.b.k.k;
import a.b.k.l;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import b.c.b.a.a.d;
import b.c.b.a.h.a.x32;

import com.google.android.gms.ads.AdView;

public class SetWallpaperActivity extends l {

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);

        x32.a()
            .a(this, "ca-app-pub-0000000000000000~0000000000", null);

        // Both buttons delegate to static helpers that take this activity, which then call the
        // instance methods that do the work.
        AppCompatButton buttonSetup = findViewById(R.id.button_setup);
        buttonSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSetupClicked(SetWallpaperActivity.this);
            }
        });

        AppCompatButton buttonFeedback = findViewById(R.id.button_feedback);
        buttonFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFeedbackClicked(SetWallpaperActivity.this);
            }
        });

        adView = findViewById(R.id.adView);
        d.a_2 builder = new d.a_2();
        d adRequest = new d(builder, null);

        adView.a(adRequest);

    }
    /**
     * This method launches a dialog asking
     * to take the feedback or not
     */
    public final void showFeedbackDialog() {
        // The dialog's message and button texts come from string resources; the first listener
        // below opens this app's store page and the second opens an email chooser.
        k.a_2 userFeedback = new k.a_2(this);
        userFeedback.a_5.h = getString(R.string.messageFeed);
        userFeedback.a_5.r = true;
        userFeedback.a_5.i = getString(R.string.yesButton);
        userFeedback.a_5.k = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Start with play store
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SetWallpaperActivity.this, R.string.marketUnfind,Toast.LENGTH_LONG).show();
                }

            }
        };

        userFeedback.a_5.l = getString(R.string.noButton);
        userFeedback.a_5.n = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Start with e-mail
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                // Recipient, subject and body all come from string resources; EXTRA_EMAIL takes an
                // array, here holding one address.
                intent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[] { getString(R.string.emailAddress) });
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        getString(R.string.emailSubject));
                intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.emailBody));
                intent.setType("text/plain");
                try {
                    // createChooser lets the user pick any app that accepts text/plain; a toast is
                    // shown if none can be started.
                    startActivity(Intent.createChooser(intent, getString(R.string.sendMail)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SetWallpaperActivity.this, R.string.noMailClient, Toast.LENGTH_LONG).show();
                }
            }
        };

        userFeedback.a().show();
    }

    /**
     * Start the live wallpaper picker activity
     */
    public final void startLiveWallpaperPicker() {
        // Setup the Intent
        Intent intentSetWallpaper = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The extra names CustomWallpaperService so the picker can open on this wallpaper.
        intentSetWallpaper.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this,
                CustomWallpaperService.class));
        // Check that activity exists
        boolean canBeSet =
                new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        .resolveActivity(getPackageManager()) != null;
        // canBeSet was found by resolving a fresh intent without the extra. Intent resolution
        // ignores extras, so it answers the same question for intentSetWallpaper. When no activity
        // handles the action, a toast is shown instead of starting one.
        if (canBeSet) {
            // Set the wallpaper
            startActivity(intentSetWallpaper);
        } else {
            // Display an error message
            Toast.makeText(this, R.string.error_wpsetter, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Click on the setup button
     */
    public static void onSetupClicked(SetWallpaperActivity activity) {
        // Static entry points called by the button listeners set up in onCreate.
        activity.startLiveWallpaperPicker();
    }

    /**
     * Click on the feedback button
     */
    public static void onFeedbackClicked(SetWallpaperActivity activity) {
        activity.showFeedbackDialog();
    }

    @Override
    public void onDestroy() {
        // adView is taken from the layout in onCreate, and this callback and the next two guard
        // against it being null.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Here the call on adView comes after super, while onPause and onDestroy make theirs
        // before super.
        if (adView != null) {
            adView.c();
        }
    }


}
