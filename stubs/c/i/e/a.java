// Stand-in for AndroidX core's ActivityCompat, under the name the app's copy gives it.
package c.i.e;

import android.app.Activity;

public class a {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        // There is no pre-API-23 path here, unlike ActivityCompat.
        activity.requestPermissions(permissions, requestCode);
    }
}
