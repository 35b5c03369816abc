/*
 * Robolectric checks of what Home shows a user around launch: the consent form until a choice is
 * kept, the ads a free user meets while switching tabs, and the rating dialog. Robolectric gives
 * each test fresh app data. Within one test, though, what a launch saves (the consent choice, how
 * many launches there have been, a rating answer) carries over to the next launch, and the rating
 * assertions count launches across calls on that basis.
 */
package io.wapp.fbdownloader;

import static io.wapp.fbdownloader.Host.idle;
import static io.wapp.fbdownloader.Host.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import io.wapp.fbdownloader.activities.Home;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentRatingTest {

    // Launches Home the given number of times; the rating dialog that shows, if any
    private static d.d.a.i ratingAfter(int launches) {
        // Clearing the shown-dialog list keeps dialogs from earlier calls out, so only this call's
        // launches are searched. The app's own launch count is not reset.
        ShadowDialog.reset();
        for (int count = 0; count < launches; count++) {
            launch();
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs that were already dismissed. The first still-open match is
            // returned.
            if (dialog instanceof d.d.a.i && dialog.isShowing()) {
                return (d.d.a.i) dialog;
            }
        }
        return null;
    }

    @Test
    public void consentFormShowsUntilAChoiceIsKept() {
        // A first launch has no kept choice, so the consent form is the newest dialog.
        Home home = launch();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(form).getMessage().toString().contains("https://policy.example/privacy"));
        // The negative button keeps the non-personalized choice, as the status assertion below
        // confirms.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(form.isShowing());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(home).getConsentStatus());
        // With a choice kept, the next launch never loads a form, so consentForm stays null.
        assertNull(launch().consentForm);
    }

    @Test
    public void freeUsersSeeBannerThenVideoThenInterstitial() {
        // A free user gets exactly one ad view added to the banner container.
        Home home = launch();
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.adBanner)).getChildCount());
        List<String> shown = new ArrayList<>();
        // Three trips to the Downloads tab and back. Exactly two of them open an ad, the video ad
        // before the interstitial, and the third trip opens nothing.
        for (int turn = 0; turn < 3; turn++) {
            Dialog before = ShadowDialog.getLatestDialog();
            home.tabLayout.b(1).view.performClick();
            Dialog ad = ShadowDialog.getLatestDialog();
            // A new latest dialog means this tab switch opened an ad. It is closed with its
            // positive button before the test moves back to the first tab.
            if (ad != before) {
                shown.add(shadowOf((AlertDialog) ad).getMessage().toString());
                ((AlertDialog) ad).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
                assertFalse(ad.isShowing());
            }
            home.tabLayout.b(0).view.performClick();
        }
        assertEquals(List.of("Video ad", "Interstitial ad"), shown);
    }

    @Test
    public void ratingShowsOnTheThirdLaunchNotNowPutsItOffNeverStopsIt() {
        // Launches 1 and 2 show no rating. Launch 3, made by the next call, shows it.
        assertNull(ratingAfter(2));
        // Not now puts the rating off: launches 4 and 5 show nothing and launch 6 shows it again.
        ratingAfter(1).notNow.performClick();
        assertNull(ratingAfter(2));
        // Never stops the rating for good, so launches 7 through 10 show none.
        ratingAfter(1).never.performClick();
        assertNull(ratingAfter(4));
    }

    @Test
    public void lowRatingTurnsIntoTheFeedbackForm() {
        d.d.a.i rating = ratingAfter(3);
        List<String> feedback = new ArrayList<>();
        // The list collects whatever the form passes on, so the final check can see the submitted
        // text.
        rating.builder.t = feedback::add;
        // Two stars counts as a low rating, so the dialog stays open and offers the feedback
        // field.
        rating.ratingBar.setRating(2);
        assertEquals("Tell us where we can improve", rating.feedback.getHint());
        // Submitting with the feedback field still empty leaves the dialog open.
        rating.submit.performClick();
        assertTrue(rating.isShowing());
        rating.feedback.setText("More formats");
        rating.submit.performClick();
        assertEquals(List.of("More formats"), feedback);
        assertFalse(rating.isShowing());
    }

    @Test
    public void highRatingOpensTheStorePage() {
        // Five stars opens this app's store page right away.
        ratingAfter(3).ratingBar.setRating(5);
        assertEquals("https://play.google.com/store/apps/details?id=io.wapp.fbdownloader",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Once the user has rated, the dialog does not return on later launches.
        assertNull(ratingAfter(1));
    }
}
