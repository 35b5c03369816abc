/*
 * Shared helpers for the Robolectric tests: building Home, draining the main looper, reading a
 * view's text, finding a shown dialog by a view it holds, and registering a billing service for
 * the Play Store's bind intent. Work posted to the main looper runs only when idle() is called.
 * Replies from background threads need await(), which alternates sleeping with idling.
 */
package io.wapp.fbdownloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingStore;

import io.wapp.fbdownloader.activities.Home;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

// The host's part: what the device and the Play Store give the app
public class Host {

    // Registers the store stand-in as the Play Store's billing service, with "remove_ads" in its catalogue
    public static InAppBillingStore installStore(Application app) {
        InAppBillingStore store = new InAppBillingStore(app);
        store.catalogue.put("remove_ads", "$1.99");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        // This resolve info lets the billing client find the store's service from its bind intent
        // and package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), info);
        // Binding to that component then hands back this store object as the service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), store);
        return store;
    }

    static Home launch() {
        // setup() takes the activity through create, start and resume, so its views and launch
        // dialogs exist when this returns.
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    static void idle() {
        // Runs everything queued on the main looper right now. Posted tasks wait until this is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        // The view must be a TextView or a subclass of one, or the cast throws.
        return ((TextView) view).getText().toString();
    }

    // Runs the main looper until the condition holds, giving background work time to post
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 tries of 20 ms each, about five seconds, before the final check.
        for (int tries = 0; tries < 250 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(20);
            idle();
        }
        // One more check, so that a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    // The newest dialog on screen that holds the view
    static Dialog dialogWith(int viewId) {
        // reduce keeps the last match in the order dialogs were shown. Dismissed dialogs are
        // filtered out, and null comes back when nothing matches.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing() && dialog.findViewById(viewId) != null)
                .reduce((older, newer) -> newer).orElse(null);
    }
}
