// Stand-in for AndroidX's ViewPager2: shows the current page's fragment, turns pages on a horizontal swipe
// and tells its page callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {

    public interface g_2 {
        void b(int position);
    }

    public static class Callbacks {
        public final List<g_2> a = new ArrayList<>();
    }

    public final Callbacks c_4 = new Callbacks();
    private FragmentStateAdapter adapter;
    private int current = -1;
    private float downX;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        current = -1;
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here, whereas ViewPager2 clamps them to the first or last
        // page.
        if (adapter == null || item == current || item < 0 || item >= adapter.getItemCount()) {
            return;
        }
        current = item;
        adapter.fragmentManager.show(getId(), adapter.createFragment(item));
        for (g_2 callback : new ArrayList<>(c_4.a)) {
            callback.b(item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipe(event);
        return true;
    }

    private boolean swipe(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        float dx = event.getX() - downX;
        if (event.getActionMasked() != MotionEvent.ACTION_UP || Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()) {
            return false;
        }
        // The page turns at once when the finger lifts, with no scrolling animation, unlike
        // ViewPager2's animated snap.
        setCurrentItem(current + (dx < 0 ? 1 : -1));
        return true;
    }
}
