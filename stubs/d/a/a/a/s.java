// Stand-in for Play Billing's BillingBroadcastManager.
package d.a.a.a;

import android.content.Context;

/**
 * Only holds the receiver, with no way to register or unregister it as the real manager does.
 */
public class s {
    public final Context a;
    public final r b;

    public s(Context context, i listener) {
        a = context;
        b = new r(this, listener);
    }
}
