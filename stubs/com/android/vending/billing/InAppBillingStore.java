// Stand-in for the Play Store's billing service, registered by the host setup (start class, tests); it never reports a purchase unless a test's own call pays.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class InAppBillingStore extends Binder implements IInAppBillingService {
    public final Map<String, String> catalogue = new LinkedHashMap<>();
    private final Set<String> sold = ConcurrentHashMap.newKeySet();
    private final Context context;

    public InAppBillingStore(Context context) {
        this.context = context;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public Binder asBinder() {
        return this;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && apiVersion <= 15 ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST"))
            if (catalogue.containsKey(sku)) details.add(new JSONObject(Map.of("productId", sku, "type", "inapp", "price", catalogue.get(sku))).toString());
        Bundle response = answer(0);
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras) {
        if (!catalogue.containsKey(sku)) return answer(4);
        Intent buy = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
        Bundle response = answer(0);
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    public Intent pay(String sku) {
        String token = "token-" + UUID.randomUUID();
        sold.add(token);
        ArrayList<String> data = new ArrayList<>();
        data.add(new JSONObject(Map.of("productId", sku, "purchaseToken", token, "purchaseState", 0)).toString());
        // This carries no signature list, unlike the store's purchase result.
        return new Intent().putExtra("RESPONSE_CODE", 0).putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data);
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String token) {
        return sold.remove(token) ? 0 : 8;
    }

    private static Bundle answer(int code) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", code);
        return response;
    }
}
