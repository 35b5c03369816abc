/*
 * Handles the reply to a product-details query. When billingResult.a is 0 and at least one product
 * came back, the first one is shown in Home's upgrade dialog. Any other reply shows nothing.
 */
package io.wapp.fbdownloader.listeners;

import d.a.a.a.e_2;
import d.a.a.a.j;
import d.a.a.a.k;

import io.wapp.fbdownloader.activities.Home;

import java.util.List;

public class HomeSkuDetailsListener implements k {

    private final Home home;

    public HomeSkuDetailsListener(Home home) {
        this.home = home;
    }

    @Override
    public void a(e_2 billingResult, List<j> skuDetailsList) {
        if (billingResult.a == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            // runOnUiThread puts the dialog on the main thread, whichever thread delivered this
            // reply.
            home.runOnUiThread(() -> Home.showPremiumUpgradeDialog(home, skuDetailsList.get(0)));
        }
    }
}
