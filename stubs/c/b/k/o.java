// Stand-in for AppCompat's AppCompatDelegateImpl, under the name the app's copy gives it.
package c.b.k;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public class o {

    public Object c_4;
    public Window e;
    public Window.Callback f;
    public a h;
    public MenuInflater i_3;
    public CharSequence j_2;

    public o(Activity activity) {
        c_4 = activity;
        e = activity.getWindow();
        f = e.getCallback();
        j_2 = activity.getTitle();
    }

    // Sets up the action bar that the window's theme gives, if any
    public void i() {
        if (h == null && ((Activity) c_4).getActionBar() != null) {
            h = new a0(((Activity) c_4).getActionBar());
        }
    }

    // Rebuilds the options menu
    public void b() {
        if (h instanceof x) {
            ((x) h).populateMenu();
        } else {
            ((Activity) c_4).invalidateOptionsMenu();
        }
    }
}
