// Stand-in for AppCompat's AppCompatActivity, under the name the app's copy gives it: the framework's Activity
// with a delegate that installs a Toolbar as the action bar, a fragment manager and a lifecycle that follows it.
package c.b.k;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import c.m.d.z;

import java.util.ArrayList;
import java.util.List;

public class l extends Activity implements LifecycleOwner {

    private o delegate;
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;
    private final List<LifecycleObserver> observers = new ArrayList<>();

    public o b() {
        if (delegate == null) {
            delegate = new o(this);
        }
        return delegate;
    }

    public z getSupportFragmentManager() {
        // This gives a fresh wrapper on every call, while AppCompat keeps one fragment manager per
        // activity.
        return new z(getFragmentManager());
    }

    @Override
    public Lifecycle getLifecycle() {
        return new Lifecycle() {
            // Unlike AndroidX's LifecycleRegistry, an observer added late is not brought up to the
            // current state.
            public void addObserver(LifecycleObserver observer) {
                observers.add(observer);
            }

            public void removeObserver(LifecycleObserver observer) {
                observers.remove(observer);
            }

            public Lifecycle.State getCurrentState() {
                return state;
            }
        };
    }

    private void move(Lifecycle.Event event) {
        state = event.getTargetState();
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            // Only LifecycleEventObserver gets events here, while AndroidX also drives
            // DefaultLifecycleObserver.
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(this, event);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        move(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        move(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        move(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        move(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        move(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        move(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
