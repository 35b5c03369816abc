/*
 * Robolectric checks of the upgrade menu item and the in-app purchase flow. Host.installStore
 * registers a billing service that answers the Play Store's bind intent, so Home's billing client
 * can fetch the remove_ads price and complete a payment; without it, no offer appears. The helpers
 * tap the toolbar's upgrade item, feed the store screen's result back through the billing
 * library's proxy activity, and read the premium flag straight from preferences. The last test
 * follows one purchase from a cancelled attempt to a premium state that carries over to a new
 * launch.
 */
package io.wapp.fbdownloader;

import static io.wapp.fbdownloader.Host.dialogWith;
import static io.wapp.fbdownloader.Host.idle;
import static io.wapp.fbdownloader.Host.launch;
import static io.wapp.fbdownloader.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.InAppBillingStore;

import io.wapp.fbdownloader.activities.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void upgrade(Home home) {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_upgrade, 0);
        idle();
    }

    private boolean premium() {
        // This file name matches the app_name string that the app uses for its own preferences
        // file.
        return app.getSharedPreferences("Video Downloader", Context.MODE_PRIVATE).getBoolean("isPremiumUnlocked", false);
    }

    // The text of the dialog with an Okay button, which Okay then closes
    private static String okayDialogText() {
        Dialog dialog = dialogWith(R.id.okay_button);
        // The message is read from the first child of the Okay button's parent, so the layout must
        // keep the text ahead of the button.
        String text = text(((ViewGroup) dialog.findViewById(R.id.okay_button).getParent()).getChildAt(0));
        dialog.findViewById(R.id.okay_button).performClick();
        assertFalse(dialog.isShowing());
        return text;
    }

    // Buy Now, then the store's buy screen answers the proxy with the given result
    private static void buy(Home home, int resultCode, Intent storeAnswer) {
        // Buy Now makes the billing client start its proxy activity. Robolectric only records
        // started intents, so the test builds that activity itself from the recorded intent.
        dialogWith(R.id.buy_now_button).findViewById(R.id.buy_now_button).performClick();
        Intent proxyIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxyIntent.getComponent().getClassName());
        ShadowActivity proxy = shadowOf(Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get());
        // The store screen's result is fed back to the proxy under the request code it used, as
        // the store would do on closing. A cancel passes no data.
        proxy.callOnActivityResult(proxy.getLastIntentSenderRequest().requestCode, resultCode, storeAnswer);
        idle();
    }

    @Test
    public void upgradeWithoutNetworkSaysSo() {
        Home home = launch();
        // With no active network, the upgrade item answers with a message instead of an offer.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        upgrade(home);
        assertEquals("No internet connection. Please connect and try again.", okayDialogText());
    }

    @Test
    public void upgradeWithoutStoreShowsNoOffer() throws Exception {
        upgrade(launch());
        // No service answers the billing bind, so setup cannot succeed. The short wait gives any
        // background reply time to post before the test checks that no offer appeared.
        Thread.sleep(100);
        idle();
        assertNull(dialogWith(R.id.buy_now_button));
    }

    @Test
    public void upgradeShowsThePriceAndPremiumUnlocksOnlyWhenPaid() throws Exception {
        // The catalogue prices remove_ads at $1.99, which the offer dialog must show.
        InAppBillingStore store = Host.installStore(app);
        Home home = launch();
        upgrade(home);
        // Product details come back from the service in the background, so the test polls until
        // the offer dialog appears.
        Host.await(() -> dialogWith(R.id.price_text) != null);
        Dialog offer = dialogWith(R.id.price_text);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.price_layout).getVisibility());
        assertEquals("$1.99", text(offer.findViewById(R.id.price_text)));
        // Restore Purchase opens an email to support rather than querying the store.
        offer.findViewById(R.id.restore_purchase_button).performClick();
        Intent email = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("support@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // A cancelled purchase must leave the flag false.
        buy(home, Activity.RESULT_CANCELED, null);
        assertFalse(premium());

        // store.pay supplies the result data of a paid remove_ads purchase. The flag is set only
        // after the purchase is processed in the background, so the test waits for it.
        buy(home, Activity.RESULT_OK, store.pay("remove_ads"));
        Host.await(this::premium);
        // Unlocking hides the banner and renames the menu item from Remove Ads to Premium.
        assertEquals(View.GONE, home.findViewById(R.id.adBanner).getVisibility());
        assertEquals("Premium", ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_upgrade).getTitle());
        // A second upgrade tap now only thanks the user. The original offer dialog stays open
        // until its close button is tapped.
        upgrade(home);
        assertEquals("Premium is already unlocked. Thank you!", okayDialogText());
        offer.findViewById(R.id.close_button).performClick();
        assertFalse(offer.isShowing());

        // A new launch reads the saved flag: no ad view is added to the banner, and the dialog
        // count before and after the tab switch shows that no ad opened.
        Home next = launch();
        assertEquals(0, ((ViewGroup) next.findViewById(R.id.adBanner)).getChildCount());
        int dialogs = ShadowDialog.getShownDialogs().size();
        next.tabLayout.b(1).view.performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
