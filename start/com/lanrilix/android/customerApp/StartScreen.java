/*
 * Under Robolectric with native graphics, starts the local backend and signs its passenger in. It
 * then launches the activity whose simple name comes from the screen system property, draws the
 * window into a bitmap and saves it as a PNG. The server is stopped in a finally block, so its
 * port is released even if the screen fails to start.
 */
package com.lanrilix.android.customerApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.BackendServer;

/**
 * The start command (README): Robolectric hosts the app, the backend stand-in runs and its
 * passenger is signed in, and the screen named by -Dscreen starts; its picture is saved as
 * target/screens/SCREEN.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // The name is appended to the activity package. An unknown name throws
        // ClassNotFoundException, and a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        String screen = System.getProperty("screen", "ChangeEmailActivity");
        BackendServer backend = Host.startBackendAndSignIn(RuntimeEnvironment.getApplication());
        try {
            Class<? extends Activity> activityClass = Class.forName("com.lanrilix.android.customerApp.activity." + screen)
                    .asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
            // The same extras go to every screen. The e-mail is taken from the server's passenger,
            // so it matches the signed-in account.
            intent.putExtra("email", backend.passenger.get("Email").getAsString());
            intent.putExtra("addressName", "Home");
            intent.putExtra("place_id", "pl-central");
            intent.putExtra("name", "Central Station");
            intent.putExtra("predictionName", "Central Station, Springfield");
            intent.putExtra("stopPredictions", "");
            // setup() takes the activity through create, start, resume and being made visible, so
            // the window has been laid out before it is drawn.
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            // Runs whatever is still queued on the main looper, so posted work is done before the
            // picture is taken.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. createBitmap throws if the width or
            // height is 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens/" + screen + ".png");
            // The folder is relative to the working directory and is created if missing.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so Android ignores the quality argument here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + screen + " saved as " + png);
        } finally {
            backend.stop();
        }
    }
}
