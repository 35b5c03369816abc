// Stand-in for Play Billing's log and bundle helper.
package d.f.b.b.h.h;

import android.os.Bundle;
import android.util.Log;

public class a {
    public static void a(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * Play Billing gives 6 when the code is not an Integer, but this stub gives 0 for anything
     * that is not a number.
     */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) return 6;
        return bundle.get("RESPONSE_CODE") instanceof Number code ? code.intValue() : 0;
    }

    public static String b(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
