// Stand-in for Play Billing's ProxyBillingActivity: starts the store's buy screen and broadcasts its result to this app.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        PendingIntent buy = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buy.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            onActivityResult(100, RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName());
        // Every broadcast starts with response code 1 whatever the result code, and only the
        // returned result's own extras can replace it; the real activity reads the code from the
        // returned result.
        update.putExtra("RESPONSE_CODE", 1);
        if (data != null && data.getExtras() != null) update.putExtras(data.getExtras());
        sendBroadcast(update);
        finish();
    }
}
