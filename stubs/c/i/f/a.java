// Stand-in for AndroidX core's ContextCompat, under the name the app's copy gives it.
package c.i.f;

import android.content.Context;

public class a {

    public static int a(Context context, String permission) {
        // There is no pre-API-23 path here, unlike ContextCompat.
        return context.checkSelfPermission(permission);
    }
}
