// Stand-in for Play Billing's BillingBroadcastReceiver.
package d.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class r extends BroadcastReceiver {
    public i listener;
    public boolean b;
    public s c;

    public r(s owner, i listener) {
        c = owner;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) return;
        e_2 result = new e_2();
        result.a = intent.getIntExtra("RESPONSE_CODE", 6);
        ArrayList<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        List<h_2> purchases = null;
        if (data != null) {
            purchases = new ArrayList<>();
            for (String json : data) {
                try {
                    purchases.add(new h_2(json));
                } catch (JSONException ignored) {
                }
            }
        }
        listener.a(result, purchases);
    }
}
