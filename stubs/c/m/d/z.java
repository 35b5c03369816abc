// Stand-in for AndroidX's FragmentManager, under the name the app's copy gives it: the framework's one.
package c.m.d;

import android.app.Fragment;
import android.app.FragmentManager;

public class z {

    private final FragmentManager manager;

    public z(FragmentManager manager) {
        this.manager = manager;
    }

    // Shows the fragment in the container view
    public void show(int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).commitNow();
    }
}
