/*
 * Supplies a pager with exactly two pages: position 0 is the link-entry page and every other
 * position is the downloads list.
 */
package io.wapp.fbdownloader.adapters;

import android.app.Fragment;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import c.m.d.z;

import io.wapp.fbdownloader.fragments.DownloadsFragment;
import io.wapp.fbdownloader.fragments.LinkFragment;

public class ViewPagerAdapter extends FragmentStateAdapter {

    public ViewPagerAdapter(z fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // Every call builds a new fragment, so a page keeps no state between showings. Any
        // position other than 0, even an out-of-range one, gives the downloads page.
        return position == 0 ? new LinkFragment() : new DownloadsFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
