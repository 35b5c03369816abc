// Stand-in for the Play Store's billing service interface (reached in-process through queryLocalInterface).
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;

/**
 * This has fewer calls than the store's real interface, which also lists owned purchases.
 */
public interface IInAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    int isBillingSupported(int apiVersion, String packageName, String type);

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus);

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras);

    int consumePurchase(int apiVersion, String packageName, String token);
}
