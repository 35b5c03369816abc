/*
 * Robolectric checks of Home's everyday behaviour: the toolbar and tabs, keeping tabs and pager in
 * step, the storage permission flow, downloading a link and reporting completion, the downloads
 * list, the exit prompt, the menu and Settings. Each test builds Home through Host.launch, or with
 * its own intent, and drives it by clicking views, setting pager items, dispatching touches or
 * sending broadcasts, idling the main looper wherever the app posts work. Results are checked
 * partly through DownloadUtils' folder and downloadId, read directly, and partly through the
 * shadows' records of started activities, toasts and download requests.
 */
package io.wapp.fbdownloader;

import static io.wapp.fbdownloader.Host.idle;
import static io.wapp.fbdownloader.Host.launch;
import static io.wapp.fbdownloader.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.wapp.fbdownloader.activities.Home;
import io.wapp.fbdownloader.activities.Settings;
import io.wapp.fbdownloader.fragments.DownloadsFragment;
import io.wapp.fbdownloader.fragments.LinkFragment;
import io.wapp.fbdownloader.utils.DownloadUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Object page(Home home) {
        // The fragment the pager has placed in its container, looked up by the pager's own id. It
        // changes whenever the pager shows another page.
        return home.getFragmentManager().findFragmentById(R.id.viewpager);
    }

    @Test
    public void launchShowsToolbarTabsAndLinkPage() {
        Home home = launch();
        assertEquals("Video Downloader", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Link", text(home.tabLayout.b(0).view));
        assertEquals("Downloads", text(home.tabLayout.b(1).view));
        // The first tab starts selected and the link page is showing from the start.
        assertTrue(home.tabLayout.b(0).view.isSelected());
        assertTrue(page(home) instanceof LinkFragment);
    }

    @Test
    public void tabsAndPagesStayInStep() {
        Home home = launch();
        // Tapping a tab turns the pager to the matching page.
        home.tabLayout.b(1).view.performClick();
        assertTrue(page(home) instanceof DownloadsFragment);
        // The reverse direction: setting the pager's item selects the matching tab.
        home.viewPager.setCurrentItem(0);
        assertTrue(home.tabLayout.b(0).view.isSelected());
        // A finger moving left from x=300 to x=20 is a drag of -280 pixels, past the paging slop.
        // The pager therefore moves forward to item 1 and the tab follows.
        home.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        home.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 20, 200, 0));
        assertTrue(home.tabLayout.b(1).view.isSelected());
        assertTrue(page(home) instanceof DownloadsFragment);
    }

    @Test
    public void storagePermissionIsAskedAndMakesTheFolder() {
        Home home = launch();
        // Launching shows the app's own explanation dialog before any system prompt.
        Dialog dialog = Host.dialogWith(R.id.permission_name);
        assertEquals("Storage Permission", text(dialog.findViewById(R.id.permission_name)));
        assertEquals("Storage Permission is needed.\nPlease Allow.", text(dialog.findViewById(R.id.permission_detail)));
        assertTrue(dialog.findViewById(R.id.permission_icon).getBackground() != null);
        dialog.findViewById(R.id.permissions_btn).performClick();
        assertFalse(dialog.isShowing());
        // The button asks for two permissions in a single request.
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);

        // The folder does not exist until permission is granted.
        assertFalse(DownloadUtils.getDownloadFolder().exists());
        // The grant is recorded in the shadow first. Then a result with request code 1 and both
        // entries 0, which is PERMISSION_GRANTED, makes Home create the folder.
        shadowOf(app).grantPermissions(home.permissions);
        home.onRequestPermissionsResult(1, home.permissions, new int[] {0, 0});
        assertTrue(DownloadUtils.getDownloadFolder().isDirectory());
    }

    @Test
    public void linkDownloadIsEnqueuedAndItsCompletionToasted() {
        String link = "https://videos.example/clip.mp4";
        // Home's CopyContent extra reaches the link page's field.
        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class).putExtra("CopyContent", link)).setup().get();
        assertEquals(link, text(home.findViewById(R.id.link_input)));
        ((TextView) home.findViewById(R.id.link_input)).setText("ftp://videos.example/clip.mp4");
        home.findViewById(R.id.download_button).performClick();
        assertEquals("Please enter a valid video link", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, DownloadUtils.getDownloadId(app));
        ((TextView) home.findViewById(R.id.link_input)).setText(link);
        home.findViewById(R.id.download_button).performClick();
        long id = DownloadUtils.getDownloadId(app);
        // The shadow DownloadManager keeps each enqueued request, so its URI and destination can
        // be checked.
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertEquals(link, shadowOf(request).getUri().toString());
        // clip.mp4 is the name taken from the link's last path segment.
        assertEquals(new File(DownloadUtils.getDownloadFolder(), "clip.mp4").getPath(), shadowOf(request).getDestination().getPath());

        String before = ShadowToast.getTextOfLatestToast();
        // A completion broadcast for another id, here id + 1, must be ignored.
        app.sendBroadcast(new Intent("android.intent.action.DOWNLOAD_COMPLETE").putExtra("extra_download_id", id + 1));
        // A broadcast with the matching id while the download is still running must show no toast
        // either, so the latest toast text stays the same.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        app.sendBroadcast(new Intent("android.intent.action.DOWNLOAD_COMPLETE").putExtra("extra_download_id", id));
        idle();
        assertEquals(before, ShadowToast.getTextOfLatestToast());
        // Only a matching id with a successful status gives the Download Completed toast.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent("android.intent.action.DOWNLOAD_COMPLETE").putExtra("extra_download_id", id));
        idle();
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsPageListsTheFolderEachTimeItShows() throws Exception {
        Home home = launch();
        home.viewPager.setCurrentItem(1);
        // There is no folder yet, so list() gives null and the placeholder shows.
        assertEquals("No downloads yet", text(home.findViewById(R.id.downloads_list)));
        // Creates the folder as a granted permission would, then adds one file to it.
        DownloadUtils.onStoragePermissionGranted();
        assertTrue(new File(DownloadUtils.getDownloadFolder(), "clip.mp4").createNewFile());
        // Leaving the page and coming back builds a new downloads fragment, which lists the folder
        // afresh.
        home.viewPager.setCurrentItem(0);
        home.viewPager.setCurrentItem(1);
        assertEquals("clip.mp4", text(home.findViewById(R.id.downloads_list)));
    }

    @Test
    public void backAsksBeforeExiting() {
        Home home = launch();
        // Back opens a confirmation dialog instead of finishing at once.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
        // The negative answer closes the dialog and keeps the activity open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing() || home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuOpensSettingsAndFacebook() {
        Home home = launch();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // A free user sees the upgrade item titled Remove Ads.
        assertEquals("Remove Ads", menu.findItem(R.id.action_upgrade).getTitle());
        menu.performIdentifierAction(R.id.action_settings, 0);
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // With the Facebook app not installed, action_whatsapp opens the Facebook store page.
        menu.performIdentifierAction(R.id.action_whatsapp, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.facebook.katana", shadowOf(home).getNextStartedActivity().getDataString());

        // Once a launcher activity resolves for that package, the same item starts the Facebook
        // app instead.
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "com.facebook.katana.LoginActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.facebook.katana"), facebook);
        menu.performIdentifierAction(R.id.action_whatsapp, 0);
        assertEquals("com.facebook.katana", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void settingsShowsFolderAndPremium() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Settings sets its own toolbar title.
        assertEquals("Settings", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle());
        // endsWith is used because the path follows a label line in the same text.
        assertTrue(text(settings.findViewById(R.id.settings_folder)).endsWith(DownloadUtils.getDownloadFolder().getPath()));
        // A fresh install has no isPremiumUnlocked flag, so premium reads as locked.
        assertEquals("Premium: locked", text(settings.findViewById(R.id.settings_premium)));
    }
}
