// Stand-in for the ad SDK's banner view: no network and no ads, it only keeps the request it was
// given and whether it is paused or destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.c.b.a.a.d;

public class AdView extends View {
    public d adRequest;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Load
    public void a(d adRequest) {
        this.adRequest = adRequest;
    }

    // Destroy
    public void a() {
        destroyed = true;
    }

    // Pause
    public void b() {
        paused = true;
    }

    // Resume
    public void c() {
        paused = false;
    }
}
