/*
 * Shows the activity's consentForm as soon as it has loaded. home.consentForm must already hold
 * the form by then, or the show call throws.
 */
package io.wapp.fbdownloader.listeners;

import com.google.ads.consent.ConsentFormListener;

import io.wapp.fbdownloader.activities.Home;

public class HomeConsentFormListener extends ConsentFormListener {

    private final Home home;

    public HomeConsentFormListener(Home home) {
        this.home = home;
    }

    @Override
    public void onConsentFormLoaded() {
        home.consentForm.show();
    }
}
