// Stand-in for ViewPager2's FragmentStateAdapter: makes each page's fragment when its page shows.
package androidx.viewpager2.adapter;

import android.app.Fragment;

import androidx.lifecycle.Lifecycle;

import c.m.d.z;

public abstract class FragmentStateAdapter {

    public final z fragmentManager;

    public FragmentStateAdapter(z fragmentManager, Lifecycle lifecycle) {
        // The lifecycle argument is dropped here. The library's adapter uses it to drive its
        // fragments' lifecycles.
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment createFragment(int position);

    public abstract int getItemCount();
}
