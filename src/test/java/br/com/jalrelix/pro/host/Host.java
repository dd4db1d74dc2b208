package br.com.jalrelix.pro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.remote.TimeSync;
import app.utils.AppUtils;

import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import server.StandInServer;
import server.Store;

/**
 * What the start and the tests share: the stand-in server with the app pointed at it, the Firebase
 * accounts of its operators, waiting on the main looper, and pictures of the window.
 */
public final class Host {

    private Host() {
    }

    /** Starts a stand-in server and points the app's settings at it. */
    public static StandInServer startServer() throws IOException {
        StandInServer server = StandInServer.start();
        StandInServer.applySettings(server);
        // The app keeps its REST clients and its clock sync in statics: a new server needs new ones.
        AppUtils.apiService = null;
        AppUtils.mobileApiService = null;
        TimeSync.synced = false;
        // The chat's other side: each operator signs in to Firebase with its e-mail and its id.
        for (Store.Operator operator : server.store().operators()) {
            FirebaseAuth.registerAccount(operator.email, String.valueOf(operator.id), "operator-" + operator.id);
        }
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the activity the given one asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Draws the activity's window into target/screens/name.png (needs native graphics). */
    public static File shot(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
