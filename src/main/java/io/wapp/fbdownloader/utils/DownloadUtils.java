/*
 * Owns the app's download folder, a "Video Downloader" directory under the public Downloads
 * directory, and starts downloads through the system DownloadManager. download() rejects anything
 * but http and https links, takes the file name from the URL, and saves the enqueued id under
 * downloadId. getDownloadId reads that id back and returns -1 when nothing was ever queued. The
 * folder exists only after onStoragePermissionGranted has run.
 */
package io.wapp.fbdownloader.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;
import android.widget.Toast;

import io.wapp.fbdownloader.R;

import java.io.File;

public class DownloadUtils {

    public static File getDownloadFolder() {
        // Builds a new File on every call and never creates the directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Video Downloader");
    }

    public static void onStoragePermissionGranted() {
        // mkdirs also creates missing parent directories. It returns false rather than throwing
        // when the folder already exists or cannot be made, and that result is ignored here.
        getDownloadFolder().mkdirs();
    }

    public static long getDownloadId(Context context) {
        // -1 means no download has been enqueued since the preferences were created.
        return preferences(context).getLong("downloadId", -1L);
    }

    // Hands the link to Android's DownloadManager and remembers the download's id
    public static void download(Context context, String link) {
        // Only http and https links pass. An ftp link, for example, gets the toast and leaves
        // downloadId unchanged.
        if (!URLUtil.isHttpUrl(link) && !URLUtil.isHttpsUrl(link)) {
            Toast.makeText(context, "Please enter a valid video link", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = URLUtil.guessFileName(link, null, null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(new File(getDownloadFolder(), name)));
        long id = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // Only the latest id is kept, so a second download overwrites the first one's id.
        preferences(context).edit().putLong("downloadId", id).apply();
    }

    private static SharedPreferences preferences(Context context) {
        // The file is named by the app_name string, so it is the same file that Settings and
        // PaymentVerifiedRunnable use.
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }
}
