/*
 * Shows the settings screen: where downloads are saved and whether premium is unlocked. The
 * premium line reads the isPremiumUnlocked flag from the preferences file named by app_name.
 */
package io.wapp.fbdownloader.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import c.b.k.l;

import io.wapp.fbdownloader.R;
import io.wapp.fbdownloader.utils.DownloadUtils;

public class Settings extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // This is the file and key that PaymentVerifiedRunnable writes. A missing key reads as
        // false, so any install without a completed purchase shows locked.
        boolean PROStatus = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("isPremiumUnlocked", false);
        ((TextView) findViewById(R.id.settings_folder)).setText("Downloads are saved in:\n" + DownloadUtils.getDownloadFolder());
        ((TextView) findViewById(R.id.settings_premium)).setText(PROStatus ? "Premium: unlocked" : "Premium: locked");
    }
}
