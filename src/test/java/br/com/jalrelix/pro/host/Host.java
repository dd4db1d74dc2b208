/*
 * Test plumbing shared by the Robolectric tests. startServer starts a StandInServer, points the
 * app at it and clears the statics an earlier test left, after which launchToLogin, signIn and
 * startSignedIn take the app from the launcher to the dashboard. Every asynchronous step is
 * awaited through waitFor, which idles the main looper and polls a condition for up to twenty
 * seconds; its overload with service classes also delivers the service starts Robolectric only
 * records. The remaining helpers read the screen: pictures Glide loads, snackbars, and a PNG of
 * the window.
 */
package br.com.jalrelix.pro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.remote.TimeSync;
import app.update.SessionManager;
import app.util.CipherUtils;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.LoginFragment;
import app.utils.AppUtils;

import br.com.jalrelix.pro.ui.activities.LoginActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.Request;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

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
        // The settings must name this server before the app next builds its REST clients, which
        // the nulls below force.
        StandInServer.applySettings(server);
        // The app keeps its REST clients and its clock sync in statics: a new server needs new ones.
        AppUtils.apiService = null;
        AppUtils.mobileApiService = null;
        TimeSync.synced = false;
        // A session an earlier test left in this sandbox's statics (the app's process would have ended).
        CipherUtils.preferences = null;
        SessionManager.logout();
        // The chat's other side: each operator signs in to Firebase with its e-mail and its id.
        for (Store.Operator operator : server.store().operators()) {
            // The operator's id, as text, is the password; this runs for every server started,
            // once per operator the store holds.
            FirebaseAuth.registerAccount(operator.email, String.valueOf(operator.id), "operator-" + operator.id);
        }
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The twenty-second limit is wall-clock time, not the looper's clock, because the answers
        // come from real threads.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Idling before the first check means a condition already met by queued work returns
            // without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The short sleep gives the network threads time to post their results between
                // idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of waiting on.
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the activity the given one asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes the next started intent off the queue, so a second follow on the same activity
        // sees the one after it; none, or another activity, fails the test with the intent in the
        // message.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        // setup builds the activity with the intent the app sent, so its extras reach the new
        // activity, and takes it through create, start and resume.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * The application the two collections below belong to; a different one means a new test's
     * sandbox, so they are cleared.
     */
    private static Application servedApp;
    /**
     * The running controller per service class name, so a later start goes to the same instance.
     */
    private static final Map<String, ServiceController<?>> running = new HashMap<>();
    /**
     * Start intents taken off Robolectric's queue that no call has served yet; they keep their
     * order for a later call that lists their service.
     */
    private static final List<Intent> notServed = new ArrayList<>();
    /**
     * Start ids count up across calls and services, e.g. three starts get 1, 2 and 3.
     */
    private static int startId;

    /**
     * Like waitFor, and meanwhile does for the given services what the system does (Robolectric does
     * not): each start the app asks for is delivered to the running instance, created at the first
     * start and again after the service stopped itself. Starts of other services wait for a later call.
     */
    @SafeVarargs
    public static void waitFor(String what, BooleanSupplier condition, Class<? extends Service>... services) {
        Application app = RuntimeEnvironment.getApplication();
        if (app != servedApp) {
            running.clear();
            notServed.clear();
            servedApp = app;
        }
        waitFor(what, () -> {
            // Draining the queue on every poll picks up starts the app makes while the wait is
            // going on.
            for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
                notServed.add(next);
            }
            // Iterates over a copy because matching intents are removed from notServed inside the
            // loop.
            for (Intent next : new ArrayList<>(notServed)) {
                for (Class<? extends Service> service : services) {
                    if (service.getName().equals(next.getComponent().getClassName())) {
                        notServed.remove(next);
                        ServiceController<?> controller = running.get(service.getName());
                        // A service that stopped itself is destroyed and a new instance created
                        // for this start, as the system does after a stop.
                        if (controller != null && shadowOf(controller.get()).isStoppedBySelf()) {
                            controller.destroy();
                            controller = null;
                        }
                        if (controller == null) {
                            controller = Robolectric.buildService(service, next).create();
                            running.put(service.getName(), controller);
                        }
                        controller.withIntent(next).startCommand(0, ++startId);
                    }
                }
            }
            // Checked after delivering, and each poll idles the looper first, so work the services
            // posted has run by the next check.
            return condition.getAsBoolean();
        });
    }

    /** Destroys the services that waitFor runs, as the system does when the app's process ends. */
    public static void stopServices() {
        // Clearing running makes the next waitFor create new instances; starts never served are
        // dropped with notServed.
        for (ServiceController<?> controller : running.values()) {
            controller.destroy();
        }
        running.clear();
        notServed.clear();
    }

    /** Taps an item of the main screen's drawer and lets the screen it opens load. */
    public static void openDrawerItem(MainActivity main, int itemId) {
        // performIdentifierAction runs the item's handler as a tap would, without opening the
        // drawer.
        main.activityMainBinding.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A slow finger drag upwards on the list (a scroll that ends without a fling). */
    public static void dragUp(AbsListView list) {
        // All events share the down time t; the 200-pixel move is spread over 1.5 seconds of event
        // time, so it is slow, and it starts at 80% of the height so it stays inside the list.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the manifest's launcher activity and follows it to the login screen (no session). */
    public static LoginActivity launchToLogin() {
        // With no session the launcher activity starts the login screen, which follow then
        // launches.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        return follow(launcher, LoginActivity.class);
    }

    /** The login form the login screen shows. */
    public static LoginFragment loginForm(LoginActivity login) {
        // The first LoginFragment found is returned; none fails the test.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                return (LoginFragment) fragment;
            }
        }
        throw new AssertionError("no login form on the login screen");
    }

    /**
     * Types the credentials into the login form and taps "sign in"; returns the main screen the app
     * opens, or null when the sign-in is refused (the form is usable again).
     */
    public static MainActivity signIn(LoginActivity login, String email, String password) {
        LoginFragment form = loginForm(login);
        form.binding.etEmail.setText(email);
        form.binding.etSenha.setText(password);
        form.binding.btLogin.performClick();
        // Either outcome ends the wait: a started activity, or the dim layer hidden again; peeking
        // leaves the intent queued for follow.
        waitFor("the main screen or a refusal", () -> shadowOf(login).peekNextStartedActivity() != null
                || form.binding.bacDimLayout.getVisibility() != View.VISIBLE);
        if (shadowOf(login).peekNextStartedActivity() == null) {
            return null;
        }
        return follow(login, MainActivity.class);
    }

    /** Starts the app without a session and signs in through the login screen. */
    public static MainActivity startSignedIn(String email, String password) {
        MainActivity main = signIn(launchToLogin(), email, password);
        if (main == null) {
            throw new AssertionError("sign-in refused for " + email);
        }
        // Signing in only starts MainActivity; waiting for the dashboard's numbers makes the first
        // answers from the server part of the start.
        waitFor("the dashboard", () -> dashboardShown(main));
        return main;
    }

    /** The dashboard shows the server's numbers (its summary line is filled). */
    public static boolean dashboardShown(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // Each check guards the next: the fragment may be missing, still without a view, or
        // without homeViews before its data arrives.
        return home instanceof HomeFragment && home.getView() != null && ((HomeFragment) home).homeViews != null
                && ((HomeFragment) home).homeViews.statsView.getText().length() > 0;
    }

    /**
     * Lets a frame pass (Glide waits for a pre-draw to learn a view's size), then waits until no
     * Glide request under the view is still running (it decodes on its own threads).
     */
    public static void picturesLoaded(View root) {
        // Twenty milliseconds of looper time let the pre-draw pass, so Glide has started its
        // requests before the wait checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        waitFor("the pictures Glide loads", () -> !glideRunning(root));
    }

    /**
     * Whether the view shows, as Glide decoded it (cross-faded in or not), the picture these bytes make,
     * not the error or placeholder art. Glide decodes as RGB_565, so a channel may differ by its step.
     */
    public static boolean showsPicture(ImageView view, byte[] bytes) {
        picturesLoaded(view);
        Drawable shown = view.getDrawable();
        // A cross-fade holds the earlier art as layer 0 and the loaded picture as layer 1.
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        if (!(shown instanceof GlideBitmapDrawable)) {
            return false;
        }
        Bitmap picture = ((GlideBitmapDrawable) shown).getBitmap();
        Bitmap expected = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Only the centre pixel is compared, channel by channel.
        int got = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        int want = expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
        // Shifts 0, 8 and 16 pick blue, green and red, and alpha is never compared; a channel may
        // differ by up to 8, e.g. 200 against 205 passes and 200 against 210 fails.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((got >> shift & 0xff) - (want >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }

    private static boolean glideRunning(View view) {
        // Glide keeps its request in the view's tag, so any running request anywhere in the tree
        // keeps the wait going.
        if (view.getTag() instanceof Request && ((Request) view.getTag()).isRunning()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (glideRunning(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the snackbar the activity shows last, or null when none is shown. */
    public static String snackbar(Activity activity) {
        // Idling first lets a snackbar that was only posted be shown.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectSnackbars(activity.getWindow().getDecorView(), texts);
        // Views are collected in tree order, and the last one found is taken as the newest.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    private static void collectSnackbars(View view, List<String> texts) {
        // Only shown snackbar texts count, so a hidden one leaves the result null.
        if (view.getId() == br.com.jalrelix.pro.R.id.snackbar_text && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the activity's window into target/screens/name.png (needs native graphics), once a frame
     * has passed and the pictures Glide loads have arrived.
     */
    public static File shot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        picturesLoaded(root);
        // Math.max keeps each side at least one pixel, since createBitmap rejects a zero size, as
        // a window not yet laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // A first draw starts Glide's cross-fades (300 ms); the picture is drawn once they have ended.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // mkdirs creates the folder on first use; a file of the same name is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
