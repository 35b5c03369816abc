// Stand-in for Material's TabLayout, under the names the app's copy gives it: a row of tabs that show their text,
// the selected one told apart, and that are selected by a tap.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    public interface d_2 {
        // unselected
        void a(g_2 tab);

        // selected
        void b(g_2 tab);

        // reselected
        void c(g_2 tab);
    }

    public static class g_2 {
        public int d = -1;
        public CharSequence text;
        public TextView view;

        public g_2 a(CharSequence text) {
            this.text = text;
            return this;
        }
    }

    public final ArrayList<g_2> a_4 = new ArrayList<>();
    public final ArrayList<d_2> G = new ArrayList<>();
    private g_2 selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public g_2 c() {
        return new g_2();
    }

    public void a(g_2 tab, boolean select) {
        tab.d = a_4.size();
        a_4.add(tab);
        tab.view = new TextView(getContext());
        tab.view.setText(tab.text);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setTextColor(Color.WHITE);
        tab.view.setOnClickListener(v -> b(tab, true));
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        show(tab, false);
        if (select) {
            b(tab, true);
        }
    }

    public g_2 b(int index) {
        return a_4.get(index);
    }

    /**
     * updateIndicator is ignored, since this stub draws no indicator.
     */
    public void b(g_2 tab, boolean updateIndicator) {
        g_2 previous = selected;
        selected = tab;
        // Each listener gets unselected and then selected in turn, while Material first tells all
        // listeners of the unselect and then all of the select; selected already points at the new
        // tab here.
        for (d_2 listener : new ArrayList<>(G)) {
            if (previous == tab) {
                listener.c(tab);
            } else {
                if (previous != null) {
                    listener.a(previous);
                }
                listener.b(tab);
            }
        }
        if (previous != null) {
            show(previous, false);
        }
        show(tab, true);
    }

    private static void show(g_2 tab, boolean selected) {
        tab.view.setSelected(selected);
        tab.view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        tab.view.setAlpha(selected ? 1f : 0.6f);
        tab.view.setBackgroundColor(selected ? 0x33FFFFFF : Color.TRANSPARENT);
    }
}
