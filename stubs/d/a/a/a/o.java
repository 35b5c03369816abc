// Stand-in for Play Billing's connection to the store's billing service.
package d.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

public record o(b_2 client, c_2 listener) implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // This works only in-process, since queryLocalInterface gives null for a remote binder,
        // where Play Billing wraps the binder in a proxy.
        IInAppBillingService service = (IInAppBillingService) binder.queryLocalInterface(IInAppBillingService.DESCRIPTOR);
        String pkg = client.e.getPackageName();
        int version = 15;
        while (version >= 3 && service.isBillingSupported(version, pkg, "inapp") != 0) version--;
        if (version < 3) {
            client.a_4 = 0;
            listener.a(p.b);
            return;
        }
        client.h = service.isBillingSupported(version, pkg, "subs") == 0;
        client.k = version >= 6;
        client.l = version >= 9;
        client.n = version >= 10;
        client.p_2 = version >= 12;
        client.o = version >= 15;
        client.service = service;
        client.a_4 = 2;
        listener.a(p.i);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.a_4 = 0;
    }
}
