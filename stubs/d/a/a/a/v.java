// Stand-in for Play Billing's product-details query.
package d.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public record v(b_2 client, String type, List<q> skus, k listener) implements Callable<Void> {
    @Override
    public Void call() {
        ArrayList<String> ids = new ArrayList<>();
        for (q product : skus) ids.add(product.sku);
        Bundle asked = new Bundle();
        asked.putStringArrayList("ITEM_ID_LIST", ids);
        // All ids go in one request, while Play Billing splits them into batches of 20.
        Bundle response = client.service.getSkuDetails(3, client.e.getPackageName(), type, asked);
        e_2 result = new e_2();
        result.a = d.f.b.b.h.h.a.a(response, "BillingClient");
        List<j> details = null;
        if (result.a == 0) {
            try {
                details = new ArrayList<>();
                for (String json : response.getStringArrayList("DETAILS_LIST")) details.add(new j(json));
            } catch (JSONException e) {
                result.a = 6;
                details = null;
            }
        }
        List<j> found = details;
        client.b().post(() -> listener.a(result, found));
        return null;
    }
}
