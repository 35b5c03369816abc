// Stand-in for AppCompat's WindowDecorActionBar: the action bar that the window's theme gives.
package c.b.k;

import android.app.ActionBar;

public class a0 extends a {

    private final ActionBar bar;

    public a0(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void f() {
        bar.hide();
    }
}
