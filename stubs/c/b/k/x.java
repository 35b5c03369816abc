// Stand-in for AppCompat's ToolbarActionBar: a Toolbar as the action bar, its menu run through the window's callback.
package c.b.k;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class x extends a {

    public final Window.Callback c_4;
    private final Toolbar toolbar;

    public x(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        this.toolbar = toolbar;
        this.c_4 = callback;
        toolbar.setTitle(title);
        toolbar.setOnMenuItemClickListener(item -> c_4.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
    }

    // Creates and prepares the options menu on the toolbar
    public void populateMenu() {
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (c_4.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)) {
            c_4.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        }
    }

    @Override
    public void f() {
        toolbar.setOnMenuItemClickListener(null);
        toolbar.getMenu().clear();
    }
}
