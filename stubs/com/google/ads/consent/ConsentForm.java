// Stand-in for the consent SDK's ConsentForm: a plain dialog, no server is reached.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {

    private Context context;
    private URL privacyUrl;
    private ConsentFormListener listener;
    private boolean personalized, nonPersonalized;

    public void load() {
        // Loaded is reported at once; no web page is fetched as in the consent SDK.
        listener.onConsentFormLoaded();
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false)
                .setMessage("How should ads use your data? Privacy policy: " + privacyUrl);
        if (personalized)
            builder.setPositiveButton("Personalised ads", (dialog, which) -> close(ConsentStatus.PERSONALIZED));
        if (nonPersonalized)
            builder.setNegativeButton("Non-personalised ads", (dialog, which) -> close(ConsentStatus.NON_PERSONALIZED));
        builder.show();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        // The ad-free choice is never offered here, so false is always passed.
        listener.onConsentFormClosed(status, false);
    }

    public static class Builder {

        private final ConsentForm form = new ConsentForm();

        public Builder(Context context, URL privacyUrl) {
            form.context = context;
            form.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            form.personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            form.nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return form;
        }
    }
}
