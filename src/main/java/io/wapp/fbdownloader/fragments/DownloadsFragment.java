/*
 * Downloads page: inflates a layout whose root is a single TextView and fills it with the names of
 * the files in the download folder, one per line, each time the view is created.
 */
package io.wapp.fbdownloader.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.wapp.fbdownloader.R;
import io.wapp.fbdownloader.utils.DownloadUtils;

public class DownloadsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a TextView, or this cast throws.
        TextView list = (TextView) inflater.inflate(R.layout.fragment_downloads, container, false);
        // list() gives null while the folder does not exist, which holds until
        // onStoragePermissionGranted makes it, and an empty array when the folder is empty. Both
        // cases show the placeholder.
        String[] names = DownloadUtils.getDownloadFolder().list();
        list.setText(names == null || names.length == 0 ? "No downloads yet" : TextUtils.join("\n", names));
        return list;
    }
}
