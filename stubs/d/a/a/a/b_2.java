// Stand-in for Play Billing's BillingClientImpl.
package d.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 extends a {
    public int a_4;
    public String b;
    public Handler c = new Handler(Looper.getMainLooper());
    public s d_4;
    public Context e;
    public IInAppBillingService service;
    public o g;
    public boolean h, k, l, n, o, p_2, q;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });

    public b_2(String version, boolean enablePendingPurchases, Context context, i listener) {
        b = version == null ? "3.0.3" : version;
        q = enablePendingPurchases;
        e = context.getApplicationContext();
        d_4 = new s(e, listener);
    }

    public boolean a() {
        return a_4 == 2 && service != null && g != null;
    }

    public Future a(Callable call, long timeoutMs, Runnable onTimeout, Handler handler) {
        try {
            Future future = executor.submit(call);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    if (onTimeout != null) onTimeout.run();
                }
            }, (long) (timeoutMs * 0.95));
            return future;
        } catch (Exception e) {
            return null;
        }
    }

    public Handler b() {
        return c;
    }

    public e_2 c() {
        return p.j;
    }

    public void a(e_2 result) {
        d_4.b.listener.a(result, null);
    }
}
