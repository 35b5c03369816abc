/*
 * Runs against the activity after a purchase succeeds. It hides the ad banner view, so it must run
 * on the main thread. The flag it saves is what Settings and later launches read to treat the user
 * as premium.
 */
package io.wapp.fbdownloader.listeners;

import android.content.Context;
import android.view.View;

import io.wapp.fbdownloader.R;
import io.wapp.fbdownloader.activities.Home;

// Unlocks Premium once the purchase is consumed: no more ads, the premium menu
public class PaymentVerifiedRunnable implements Runnable {

    private final Home home;

    public PaymentVerifiedRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        // apply() writes to disk in the background, but the in-memory preferences change at once.
        // A read straight after this one already sees true.
        home.getSharedPreferences(home.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putBoolean("isPremiumUnlocked", true).apply();
        home.findViewById(R.id.adBanner).setVisibility(View.GONE);
        home.b().b();
    }
}
