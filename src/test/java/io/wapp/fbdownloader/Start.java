/*
 * Finds the launcher activity through the package manager's launch intent rather than by naming a
 * class, so it follows whatever the manifest marks as launcher. A billing service is registered
 * first, so the screen appears as it would with the store present. Native graphics mode lets
 * drawing produce real pixels for the PNG. The text dump lists only visible, non-empty TextViews,
 * first from the activity's window and then from each dialog's window.
 */
package io.wapp.fbdownloader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

// Starts the app in its host: launches the manifest's launcher activity, prints the screen, saves target/home.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.installStore(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named in the launch intent is loaded reflectively and must be an Activity
        // subclass, or asSubclass throws.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The decor view has a size only because setup laid it out. A zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(screen);
        // Each dialog has its own window, so it is printed separately from the activity's view
        // tree.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // isShown also checks the visibility of every ancestor, so text inside hidden parents is
        // skipped.
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The loop runs only for ViewGroups and walks the children depth-first, in child order.
        for (int index = 0; view instanceof ViewGroup && index < ((ViewGroup) view).getChildCount(); index++) {
            print(((ViewGroup) view).getChildAt(index));
        }
    }
}
