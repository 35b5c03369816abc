/*
 * Link page: pre-fills the link field from the hosting Home's copyContent when that is set. The
 * download button passes the field's trimmed text to DownloadUtils.download, which validates the
 * link and enqueues it.
 */
package io.wapp.fbdownloader.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.wapp.fbdownloader.R;
import io.wapp.fbdownloader.activities.Home;
import io.wapp.fbdownloader.utils.DownloadUtils;

public class LinkFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link, container, false);
        EditText linkInput = view.findViewById(R.id.link_input);
        // The cast requires this fragment to sit in a Home activity. When copyContent is null, the
        // field keeps whatever the layout gives it.
        String copyContent = ((Home) getActivity()).copyContent;
        if (copyContent != null) {
            linkInput.setText(copyContent);
        }
        // The text is read at click time, so edits made after pre-filling count. Trimming drops
        // stray spaces around a pasted link before the http/https check.
        view.findViewById(R.id.download_button).setOnClickListener(v ->
                DownloadUtils.download(getActivity(), linkInput.getText().toString().trim()));
        return view;
    }
}
