/*
 * Handles the reply to a consent-status lookup. Only an UNKNOWN status, meaning the user has kept
 * no choice yet, makes Home load the consent form. A known status, or a lookup that fails, shows
 * nothing.
 */
package io.wapp.fbdownloader.listeners;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import io.wapp.fbdownloader.activities.Home;

public class HomeConsentInfoListener implements ConsentInfoUpdateListener {

    private final Home home;

    public HomeConsentInfoListener(Home home) {
        this.home = home;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        if (consentStatus == ConsentStatus.UNKNOWN) {
            Home.loadConsentForm(home);
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        // A failed lookup is only logged, so the app carries on without asking for consent.
        Log.e("TAG", "onFailedToUpdateConsentInfo: " + reason);
    }
}
