// Stand-in for the consent SDK's ConsentFormListener: empty defaults.
package com.google.ads.consent;

/**
 * This lacks the SDK's opened and error callbacks.
 */
public abstract class ConsentFormListener {
    public void onConsentFormLoaded() { }

    public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) { }
}
