/*
 * Static helpers used across screens, most of them reaching the application through
 * ZapApplication.instance so they need no context argument. Fragment switching keeps one fragment
 * per class in the main container and records every change on the back stack. The snackbar helpers
 * share makeSnackBar, which only logs when no view or host is found, and the fade helpers start
 * AlphaAnimations whose listeners set the final visibility. Error helpers turn server bodies and
 * exceptions into messages and report events through Answers, starting Fabric before each event.
 * Version data is read from the package manager on every call.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.model.response.ResponseStatus;
import app.update.HideOnAnimationEnd;
import app.update.KeyboardSnackbarCallback;
import app.update.SetVisibilityOnAnimationEnd;
import app.update.ShowViewAnimationListener;
import app.utils.AppUtils;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;

import com.comscore.Analytics;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.fabric.sdk.android.Fabric;

import okhttp3.ResponseBody;

import timber.log.Timber;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's shared helpers: fragment switching in the main container, snackbars, keyboard, view
 * fades, formatting, server error messages, error reporting and app start-up.
 */
public final class AppUtil {

    /**
     * Length of the fades of show, hide and hideWithVisibility, in milliseconds.
     */
    public static final int FADE_DURATION = 300;

    private AppUtil() {
    }

    // ---- Fragments ----

    /**
     * Shows the fragment of the given class in R.id.fragmentContainer and hides the other
     * fragments there. An instance already added (found by its tag, the class name, or by its
     * class when it was added without a tag) is shown again, which calls its onHiddenChanged;
     * otherwise a new one is added under the class name as tag. The change goes on the back stack,
     * so back returns to the fragment shown before.
     */
    public static void showFragment(FragmentActivity activity, Class<? extends Fragment> fragmentClass) {
        Timber.d("Util:showFragment");
        FragmentManager manager = activity.getSupportFragmentManager();
        // The class name serves both as the lookup tag and as the tag given when adding, so a
        // later call finds the same instance.
        String tag = fragmentClass.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            // The class must match exactly, so a subclass of fragmentClass is not reused; the
            // first match in the manager's order wins and null entries are skipped.
            for (Fragment added : manager.getFragments()) {
                if (added != null && added.getClass() == fragmentClass) {
                    fragment = added;
                    break;
                }
            }
        }
        // A fragment that was replaced and only waits on the back stack is not shown again.
        if (fragment != null && !fragment.isAdded()) {
            fragment = null;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Every visible fragment in the container other than the target is hidden in the same
        // transaction, so exactly one shows after commit; fragments in other containers are left
        // alone.
        for (Fragment added : manager.getFragments()) {
            if (added != null && added != fragment && added.getId() == R.id.fragmentContainer && !added.isHidden()) {
                transaction.hide(added);
            }
        }
        if (fragment == null) {
            // Fragment.instantiate builds the class by reflection through its public no-argument
            // constructor, and this new fragment gets no arguments.
            transaction.add(R.id.fragmentContainer, Fragment.instantiate(activity, tag), tag);
        } else {
            transaction.show(fragment);
        }
        transaction.addToBackStack(null);
        // commit() runs the transaction later on the main thread and throws IllegalStateException
        // if the activity has already saved its state.
        transaction.commit();
    }

    /**
     * Replaces everything in the container with a new fragment of the named class, given the
     * arguments, under the class name as tag; back returns to the previous content.
     */
    public static void replaceFragment(FragmentActivity activity, String className, int containerId, Bundle args) {
        Timber.d("Util:replaceFragment");
        // The class is found by name at runtime, so a wrong name fails only when this runs.
        Fragment fragment = Fragment.instantiate(activity, className, args);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment, className)
                .addToBackStack(null)
                .commit();
    }

    // ---- Snackbars ----

    /**
     * Shows the message in a long snackbar. Without a view (for example a null getCurrentFocus())
     * or without a parent that can hold a snackbar, the message is only logged.
     */
    public static void showSnackBar(View view, String message) {
        Timber.d("Util:showSnackBar");
        Snackbar snackbar = makeSnackBar(view, message);
        if (snackbar != null) {
            snackbar.show();
        }
    }

    public static void showSnackBarRes(View view, int messageRes) {
        showSnackBar(view, getString(messageRes));
    }

    public static void showGenericError(View view) {
        showSnackBarRes(view, R.string.err_generico);
    }

    /**
     * Hides the keyboard while the message is shown, moves the focus to the field the message is
     * about and, when the snackbar times out, opens the keyboard for that field again.
     */
    public static void showSnackBarHideKeyboard(View view, EditText editText, String message) {
        Timber.d("Util:showSnackBarHideKeyboard");
        Snackbar snackbar = makeSnackBar(view, message);
        if (snackbar != null) {
            InputMethodManager imm = (InputMethodManager) ZapApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            editText.requestFocus();
            // The callback is attached before show() so it is in place when the snackbar is
            // dismissed.
            snackbar.addCallback(new KeyboardSnackbarCallback(editText));
            snackbar.show();
        }
    }

    private static Snackbar makeSnackBar(View view, String message) {
        if (view == null) {
            Timber.w("No view to show the message: %s", message);
            return null;
        }
        // Snackbar.make throws IllegalArgumentException when it finds no parent; running the same
        // walk first turns that case into a logged null. Every message that passes uses
        // LENGTH_LONG.
        if (findSuitableParent(view) == null) {
            Timber.e("No suitable parent found from the given view. Please provide a valid view.");
            return null;
        }
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG);
    }

    /**
     * The parent a snackbar attaches to: the nearest CoordinatorLayout, else the window's content
     * frame, else the outermost FrameLayout met on the way up; null when there is none.
     */
    public static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                // Each FrameLayout overwrites the previous fallback, which is how the outermost
                // one is returned when no content frame is met.
                fallback = (ViewGroup) current;
            }
            Object parent = current.getParent();
            // The top of a hierarchy has a parent that is not a View, which ends the walk.
            current = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    // ---- Keyboard ----

    public static void hideKeyboard(Activity activity) {
        Timber.d("Util:hideKeyboard");
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view the decor view's token is used, so the keyboard is still
            // hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the keyboard for the view that has the focus; the callers request the focus first.
     */
    public static void showKeyboard(Activity activity) {
        Timber.d("Util:showKeyboard");
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a request the system may ignore; when no view has the focus,
            // nothing is requested at all.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---- Fades ----

    /**
     * Fades the view in; it becomes visible when the fade starts.
     */
    public static void show(View view) {
        Timber.d("Util:show");
        // AlphaAnimation only changes how the view is drawn; the listener is what changes its real
        // visibility.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_DURATION);
        animation.setAnimationListener(new ShowViewAnimationListener(view));
        view.startAnimation(animation);
    }

    /**
     * Fades the view out; it becomes GONE when the fade ends.
     */
    public static void hide(View view) {
        Timber.d("Util:hide");
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(FADE_DURATION);
        animation.setAnimationListener(new HideOnAnimationEnd(view));
        view.startAnimation(animation);
    }

    /**
     * Fades the view out; it takes the given visibility when the fade ends.
     */
    public static void hideWithVisibility(View view, int visibility) {
        Timber.d("Util:hideWithVisibility");
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(FADE_DURATION);
        // visibility is applied as given; for example, View.INVISIBLE keeps the layout space that
        // GONE would free.
        animation.setAnimationListener(new SetVisibilityOnAnimationEnd(view, visibility));
        view.startAnimation(animation);
    }

    public static void fadeIn(View view) {
        show(view);
    }

    public static void fadeOut(View view) {
        hide(view);
    }

    // ---- Progress dialog ----

    public static void dismissProgress() {
        AppUtils.dismissProgress();
    }

    public static void showProgressDialogRes(Context context, int titleRes, int messageRes) {
        AppUtils.showProgressDialogRes(context, titleRes, messageRes);
    }

    // ---- Texts, numbers, dates ----

    public static String getString(int resId) {
        // Resolved against the application's resources, so the text follows the app's
        // configuration rather than any activity's.
        return ZapApplication.instance.getString(resId);
    }

    /**
     * The plural label for the quantity (for example "quartos" for 3), or the neutral label when
     * the quantity is unknown.
     */
    public static CharSequence getQuantityText(Resources resources, int pluralsRes, int stringRes, Integer quantity) {
        if (quantity == null) {
            return resources.getText(stringRes);
        }
        // quantity is unboxed only here, after the null check, and it picks the plural form for
        // the resources' current locale.
        return resources.getQuantityText(pluralsRes, quantity);
    }

    /**
     * Brazilian currency, for example 1234.5 gives "R$ 1.234,50". The space after "R$" is a plain
     * space: the preview screen strips the "R$" and reads the number back.
     */
    public static String formatPrice(double value) {
        // The pt-BR locale gives the real symbol, dots for thousands and a comma for decimals;
        // replace turns any non-breaking space the formatter emits into an ordinary one.
        return NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(value).replace('\u00A0', ' ');
    }

    public static boolean isBlank(String text) {
        // trim drops leading and trailing characters up to U+0020, so tabs and newlines also count
        // as blank.
        return text == null || text.trim().isEmpty();
    }

    /**
     * True when the text is null, empty or only blanks.
     */
    public static boolean checkString(String text) {
        return isBlank(text);
    }

    public static boolean isYesterday(long millis) {
        // Moves the time one day forward and asks whether that lands today; for example, 23:00
        // yesterday plus 24 hours is 23:00 today, so the result is true.
        return DateUtils.isToday(millis + DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Midnight (device time zone) of the date's day.
     */
    public static Date startOfDay(Date date) {
        // Calendar.getInstance uses the device's time zone, and only the calendar's copy is
        // changed, so the argument date is left as it was.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    // ---- Views ----

    public static Point getScreenSize(Activity activity) {
        Timber.d("Util:getScreenSize");
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * Tints the drawable with the color and puts it on the view: as the button of a radio button
     * or check box, else as the right-hand drawable (the search field's clear icon).
     */
    public static void setTint(Context context, int color, int drawableRes, TextView view) {
        Timber.d("Util:setTint");
        // mutate() before wrapping keeps the tint from reaching other users of the same drawable
        // resource, which otherwise share state.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, color);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setButtonDrawable(drawable);
        } else {
            // This call sets all four compound drawables, so any left, top or bottom drawable the
            // view had is removed.
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    // ---- Errors ----

    /**
     * The server's message from an error body such as
     * {"ResponseStatus":{"ErrorCode":"RegistroNaoEncontradoException","Message":"..."}}, or null
     * when the body is missing or unreadable.
     */
    public static String getResponseErrorMessage(ResponseBody errorBody) {
        Timber.d("Util:getResponseErrorMessage");
        if (errorBody == null) {
            return null;
        }
        try {
            // string() reads the whole body and closes it, so the body can be consumed only once;
            // a body that is not a JSON object throws and ends in the catch.
            JsonElement status = new JsonParser().parse(errorBody.string()).getAsJsonObject().get("ResponseStatus");
            if (status == null || !status.isJsonObject()) {
                return null;
            }
            return new Gson().fromJson(status, ResponseStatus.class).message;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * The text shown for a call that failed without an answer: a connection message for I/O
     * failures (no network, timeout), the generic error otherwise.
     */
    public static String getErrorMessage(Throwable throwable) {
        // The check is against the base type, so subclasses such as SocketTimeoutException and
        // UnknownHostException also give the connection text.
        if (throwable instanceof IOException) {
            return getString(R.string.err_internet);
        }
        return getString(R.string.err_generico);
    }

    public static void logHttpError(int code) {
        Timber.d("Util:logHttpError %d", code);
        // The status code is sent as text; for example, 404 becomes the attribute value "404".
        logErrorEvent("Erros HTTP", String.valueOf(code));
    }

    public static void logNetworkError(Throwable throwable) {
        Timber.e(throwable);
        // Only the exception's simple class name is reported, for example SocketTimeoutException,
        // never its message.
        logErrorEvent("Erros Rede", throwable.getClass().getSimpleName());
    }

    public static void logPhotoProcessError(Exception e) {
        Timber.d("Util:logPhotoProcessError");
        logErrorEvent("Erros Processamento Fotos", e.getClass().getSimpleName());
    }

    /**
     * Reports an error event to Answers. A failure in reporting is only logged, so it never
     * replaces the error being reported.
     */
    private static void logErrorEvent(String eventName, String detail) {
        try {
            // Fabric is started before each event rather than relying on initAnalytics having run
            // first.
            initialize();
            Answers.getInstance().logCustom(new CustomEvent(eventName).putCustomAttribute("Exception", detail));
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    // ---- Start-up ----

    /**
     * Starts Fabric with Crashlytics (which brings Answers).
     */
    public static void initialize() {
        Fabric.with(ZapApplication.instance, new Crashlytics());
    }

    /**
     * Starts the crash and event reporting and comScore.
     */
    public static void initAnalytics() {
        Timber.d("Util:initAnalytics");
        initialize();
        // Fabric starts first, then comScore, both with the application instance as context.
        Analytics.start(ZapApplication.instance);
    }

    /**
     * Reads the app's version code into ZapApplication.defaultCount, the number the update check
     * compares with the remote versions.
     */
    public static void loadAppData() {
        Timber.d("Util:loadAppData");
        PackageInfo info = getPackageInfo();
        if (info != null) {
            // Left unchanged when the package info cannot be read.
            ZapApplication.defaultCount = info.versionCode;
        }
    }

    /**
     * The "origem" value sent with every call and used as User-Agent, for example "android-4.2".
     */
    public static String getOrigin() {
        PackageInfo info = getPackageInfo();
        // When the package info cannot be read, the result is only the prefix.
        return "android-" + (info != null ? info.versionName : "");
    }

    private static PackageInfo getPackageInfo() {
        try {
            return ZapApplication.instance.getPackageManager().getPackageInfo(ZapApplication.instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            return null;
        }
    }

    public static boolean isDebug() {
        // The flag comes from the built manifest, so any debuggable build counts as debug here,
        // whatever its signing.
        return (ZapApplication.instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isRelease() {
        return !isDebug();
    }

    /**
     * True for the staging build, whose package name ends in ".stage".
     */
    public static boolean isStage() {
        return ZapApplication.instance.getPackageName().endsWith(".stage");
    }
}
