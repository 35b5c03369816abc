// Stand-in for AppCompat's AlertDialog, under the name the app's copy gives it: the framework's AlertDialog.
package c.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class i extends AlertDialog {

    protected i(Context context) {
        super(context);
    }

    public static class a {

        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        public i a() {
            i dialog = new i(context);
            // Unlike AppCompat's create, title, icon, neutral button and dismiss listeners are not
            // applied here.
            dialog.setMessage(a.h);
            dialog.setCancelable(a.m);
            dialog.setButton(BUTTON_POSITIVE, a.i, a.j);
            dialog.setButton(BUTTON_NEGATIVE, a.k, a.l);
            return dialog;
        }
    }
}
