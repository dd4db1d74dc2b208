/*
 * Walks the app's create-listing flow for the tests. Each step method fills one fragment's fields
 * with the made-up listing, taps continue and waits, through shown, for the next fragment. The
 * steps must run in order, createListing, transaction, propertyType, location, features and
 * description, which upToOtherFeatures composes. sendAndOpenOfferTypes and upToGallery then carry
 * on past sending. Fields are filled through type and typeKeys so they also hold the focus, every
 * wait runs through Host.waitFor on the main looper, and the remaining helpers read what the
 * screens show: snackbars, dialogs, list rows and their texts.
 */
package br.com.jalrelix.pro.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import app.listing.adapter.AnuncieSubtipoAdapter;
import app.ui.fragments.AnuncieGaleriaFragment;
import app.ui.fragments.AnuncieLocalizacaoFragment;
import app.ui.fragments.AnuncioPreviewFragment;
import app.ui.fragments.ListingDescriptionFragment;
import app.ui.fragments.ListingFeaturesFragment;
import app.ui.fragments.MeusAnunciosFragment;
import app.ui.fragments.MyListingsFragment;
import app.ui.fragments.OtherFeaturesFragment;
import app.ui.fragments.PropertyTypeFragment;
import app.ui.fragments.TransactionFragment;
import app.update.SessionManager;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Categoria;
import br.com.jalrelix.pro.model.SubtipoOferta;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.ui.activities.TipoOfertaActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The listing flow as a user runs it: the steps of "create listing" with a listing made up for the
 * tests, and what the screens show (the fragment shown, snackbars, dialogs).
 */
public final class ListingHost {

    /**
     * The operator account the flow signs in with; Host.startSignedIn fails the test when it is
     * refused.
     */
    public static final String EMAIL = "mariana@horizonte.example";
    public static final String PASSWORD = "horizonte123";
    /**
     * A client id; the inbox tests pass the same number to the store when they add messages.
     */
    public static final int CLIENT = 5001;

    // The made-up listing: a penthouse for sale in Pinheiros.
    public static final String CODE = "JL-2077";
    /** Typed into the sale price: the mask reads the digits as cents, R$ 850.000,00. */
    public static final String SALE_DIGITS = "85000000";
    /**
     * Typed one digit at a time in the location step, so the field sees each key as it is typed.
     */
    public static final String CEP = "05422000";
    public static final String DESCRIPTION = "Cobertura com terraço e vista para o parque.";

    private ListingHost() {
    }

    /** Signed in as the agency's operator, with the gallery's storage permission granted. */
    public static MainActivity signIn() {
        // Granted before the flow starts, so no permission request interrupts the gallery step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The session and the draft are app statics that outlive a test.
        SessionManager.logout();
        AnuncieUtil.clearAnuncio();
        return Host.startSignedIn(EMAIL, PASSWORD);
    }

    /** Waits until the main screen shows the fragment of the given class. */
    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        Host.waitFor(type.getSimpleName() + " shown", () -> {
            // The tag is the class name, so only fragments the app adds under that tag are found;
            // visible with a view means the transaction has run.
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(type.getName());
            return f != null && f.isVisible() && f.getView() != null;
        });
        return type.cast(main.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** Taps an item of the drawer's navigation menu. */
    public static void drawer(MainActivity main, int itemId) {
        main.activityMainBinding.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Taps an action of the toolbar, once the shown fragment has put it there. */
    public static void menu(MainActivity main, int itemId) {
        // The fragment puts its actions in the toolbar when it is shown, so a tap before that
        // would find no item.
        Host.waitFor("toolbar action", () -> main.getToolbar().getMenu().findItem(itemId) != null);
        main.getToolbar().getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Taps the field and types the text into it. */
    public static void type(EditText field, String text) {
        focus(field);
        // setText replaces the whole content in one change.
        field.setText(text);
    }

    /** Taps the field and types the text one key at a time. */
    public static void typeKeys(EditText field, String text) {
        focus(field);
        for (char c : text.toCharArray()) {
            // append adds one character per change, so a mask or a lookup that watches the text
            // sees every key, e.g. eight changes for the eight CEP digits.
            field.append(String.valueOf(c));
        }
    }

    /** The field takes the focus; Robolectric's activity reports it only when told. */
    private static void focus(EditText field) {
        field.requestFocus();
        Context context = field.getContext();
        // Unwraps context wrappers until an activity is found; a context that leads to none leaves
        // the focus unreported.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            shadowOf((Activity) context).setCurrentFocus(field);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts of the snackbars on the screen, the newest last, once a newer one has taken the
     * place of an older one (the swap runs on the clock: a second).
     */
    public static List<String> snackbars(Activity activity) {
        // One second of looper time lets the swap of an older snackbar for a newer one run before
        // the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Unlike Host.collectSnackbars, visibility is not checked, so every snackbar text still in
        // the tree counts.
        if (view.getId() == R.id.snackbar_text && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The newest snackbar's text, or null. */
    public static String snackbar(Activity activity) {
        List<String> texts = snackbars(activity);
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /** Lets the clock run until the snackbars on the screen have timed out. */
    public static void snackbarsTimeOut() {
        // Advances the looper's clock by five seconds, running every timeout due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Waits for a dialog other than a progress dialog to show, and returns it. */
    public static Dialog dialog() {
        Host.waitFor("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Progress dialogs are skipped because a wait dialog may be the latest while the
            // awaited one is still to come.
            return d != null && d.isShowing() && !(d instanceof ProgressDialog);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The message a dialog shows. */
    public static String message(Dialog dialog) {
        // android.R.id.message is the message view of the platform's alert layout; a dialog
        // without it throws here.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The started activity finished: its result goes back to the caller, as the system does. */
    public static void returnResult(Activity caller, Activity finished) {
        // Waiting for isFinishing first means the result code and intent read next are the ones
        // the activity set.
        Host.waitFor(finished.getClass().getSimpleName() + " finished", finished::isFinishing);
        // Robolectric matches the finished activity's starting intent to the caller's request and
        // calls its onActivityResult with that result.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** The caller comes back to the front after another activity finished. */
    public static void comeBack(Activity caller) {
        // Pause then resume through Instrumentation runs the caller's onPause and onResume, so
        // work done on resume runs too.
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(caller);
        system.callActivityOnResume(caller);
        idle();
    }

    /** A photo as a camera or the gallery would hold it. */
    public static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One solid colour fills the picture, so its centre pixel, the one Host.showsPicture
        // compares, matches after JPEG compression within that method's tolerance.
        bitmap.eraseColor(0xff3366aa);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    // ---- the steps, with the made-up listing ----

    /** Drawer "create listing": the transaction step. */
    public static TransactionFragment createListing(MainActivity main) {
        drawer(main, R.id.navigation_item_criar_anuncio);
        return shown(main, TransactionFragment.class);
    }

    /** Code and sale price, continue: the property type step. */
    public static PropertyTypeFragment transaction(MainActivity main, TransactionFragment step) {
        return transaction(main, step, CODE);
    }

    /** The given code and the sale price, continue: the property type step. */
    public static PropertyTypeFragment transaction(MainActivity main, TransactionFragment step, String code) {
        type(step.binding.codeEditText, code);
        step.binding.saleCheckBox.performClick();
        type(step.binding.saleEditText, SALE_DIGITS);
        step.binding.continueButton.performClick();
        return shown(main, PropertyTypeFragment.class);
    }

    /** Opens the grouping's list (1 residential, 2 commercial, 3 rural) and taps the subtype, then the category. */
    public static void chooseType(PropertyTypeFragment step, int grouping, String subtype, String category) {
        // Any grouping other than 1 or 2 falls through to rural, e.g. 3 or 0.
        ExpandableListView list = grouping == 1 ? step.listResidencial : grouping == 2 ? step.listComercial : step.listRural;
        // The subtypes can only be searched once the list has an adapter.
        Host.waitFor("the groupings", () -> list.getExpandableListAdapter() != null);
        (grouping == 1 ? step.binding.residentialLayout : grouping == 2 ? step.binding.commercialLayout
                : step.binding.ruralLayout).performClick();
        AnuncieSubtipoAdapter adapter = (AnuncieSubtipoAdapter) list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Matching is by exact description; the first matching subtype is expanded, and only
            // its children are searched for the category.
            if (((SubtipoOferta) adapter.getGroup(g)).getDescricao().equals(subtype)) {
                // Tapping the group expands it, which puts its children into the flat positions
                // tap uses next.
                tap(list, ExpandableListView.getPackedPositionForGroup(g));
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    if (((Categoria) adapter.getChild(g, c)).getDescricao().equals(category)) {
                        tap(list, ExpandableListView.getPackedPositionForChild(g, c));
                        return;
                    }
                }
            }
        }
        // A subtype found without the category also ends here, once the remaining groups have been
        // searched.
        throw new AssertionError("no " + subtype + " > " + category + " in grouping " + grouping);
    }

    private static void tap(ExpandableListView list, long packed) {
        // Packed positions become flat positions, which count expanded children; the row is the
        // child offset by the first visible position, e.g. flat 5 with first visible 2 is child 3.
        // The item id passed is 0.
        int flat = list.getFlatListPosition(packed);
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        idle();
    }

    /** Residential > Apartamento Padrão > Cobertura, continue: the location step. */
    public static AnuncieLocalizacaoFragment propertyType(MainActivity main, PropertyTypeFragment step) {
        chooseType(step, 1, "Apartamento Padrão", "Cobertura");
        step.binding.continueButton.performClick();
        return shown(main, AnuncieLocalizacaoFragment.class);
    }

    /** The postal code typed (the lookup fills the address), number and complement, continue: the features step. */
    public static ListingFeaturesFragment location(MainActivity main, AnuncieLocalizacaoFragment step) {
        typeKeys(AnuncieLocalizacaoFragment.getBinding(step).etCep, CEP);
        // The address fills in asynchronously from the lookup, so the number and complement are
        // typed only after it.
        Host.waitFor("the address of the postal code", () -> AnuncieLocalizacaoFragment.getBinding(step).etEndereco.length() > 0);
        type(AnuncieLocalizacaoFragment.getBinding(step).etNumero, "120");
        type(AnuncieLocalizacaoFragment.getBinding(step).etComplemento, "ap 71");
        AnuncieLocalizacaoFragment.getBinding(step).btnContinuar.performClick();
        return shown(main, ListingFeaturesFragment.class);
    }

    /** 3 bedrooms, 1 suite, 2 bathrooms, 2 parking spaces, 140 of 180 m², continue: the description step. */
    public static ListingDescriptionFragment features(MainActivity main, ListingFeaturesFragment step) {
        type(step.binding.bedroomsInput, "3");
        type(step.binding.suitesInput, "1");
        type(step.binding.bathroomsInput, "2");
        type(step.binding.parkingInput, "2");
        type(step.binding.usableAreaInput, "140");
        type(step.binding.totalAreaInput, "180");
        step.binding.continueButton.performClick();
        return shown(main, ListingDescriptionFragment.class);
    }

    /** The description, continue: the other features step, once the Tag Manager defaults are in. */
    public static OtherFeaturesFragment description(MainActivity main, ListingDescriptionFragment step) {
        type(step.binding.descriptionInput, DESCRIPTION);
        step.binding.continueButton.performClick();
        OtherFeaturesFragment next = shown(main, OtherFeaturesFragment.class);
        // The fragment can be visible while a progress dialog is still up, so the step returns
        // only once it has gone.
        Host.waitFor("the Tag Manager defaults", () -> !progressShowing());
        return next;
    }

    /** Signed in, the made-up listing entered up to the other features step. */
    public static OtherFeaturesFragment upToOtherFeatures(MainActivity main) {
        return description(main, features(main, location(main, propertyType(main, transaction(main, createListing(main))))));
    }

    /** Condominium fee R$ 1.500,00 and IPTU R$ 3.200,00 typed. */
    public static void fees(OtherFeaturesFragment step) {
        type(step.precoCondominioField, "150000");
        type(step.valorIptuField, "320000");
    }

    /** The continue button of the other features step: sends the listing. */
    public static void send(OtherFeaturesFragment step) {
        step.getView().findViewById(R.id.btn_caracteristicas_continuar).performClick();
    }

    /** Sends the made-up listing and opens the offer type screen from the dialog that follows. */
    public static TipoOfertaActivity sendAndOpenOfferTypes(MainActivity main) {
        OtherFeaturesFragment step = upToOtherFeatures(main);
        fees(step);
        send(step);
        ((android.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor("the offer type screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        TipoOfertaActivity offers = Host.follow(main, TipoOfertaActivity.class);
        // Ready once the adapter is set and the list shows four rows, the offer types the made-up
        // listing is eligible for.
        Host.waitFor("the eligible offer types", () -> offers.adapter != null && offers.binding.offerList.getChildCount() == 4);
        return offers;
    }

    /** Sends the made-up listing, keeping its offer type: the photos step. */
    public static AnuncieGaleriaFragment upToGallery(MainActivity main) {
        TipoOfertaActivity offers = sendAndOpenOfferTypes(main);
        // Apply finishes the offer screen; its result, handed to main by returnResult, leads to
        // the gallery step.
        offers.binding.applyButton.performClick();
        returnResult(main, offers);
        return shown(main, AnuncieGaleriaFragment.class);
    }

    /** Drawer "my listings": the rows of the active listings' page. */
    public static ListView myListings(MainActivity main) {
        drawer(main, R.id.navigation_item_meus_anuncios);
        // A one-element array lets the lambda hand out the page it finds.
        MyListingsFragment[] page = new MyListingsFragment[1];
        Host.waitFor("my listings", () -> {
            Fragment pager = main.getSupportFragmentManager().findFragmentByTag(MeusAnunciosFragment.class.getName());
            // The pager must be visible; then its child pages are searched for the first
            // MyListingsFragment that has a view.
            if (pager == null || !pager.isVisible()) {
                return false;
            }
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                if (f instanceof MyListingsFragment && f.getView() != null) {
                    page[0] = (MyListingsFragment) f;
                    return true;
                }
            }
            return false;
        });
        ListView rows = page[0].getView().findViewById(R.id.listView);
        // At least one row is required, so an empty page ends in a timeout.
        Host.waitFor("my listings' rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return rows;
    }

    /** Taps the card of the listing with the given code in my listings: its preview. */
    public static AnuncioPreviewFragment openListing(MainActivity main, ListView rows, String codIntImovel) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, so listings scrolled out of view are found
            // too; the card tapped belongs to that built view.
            View row = rows.getAdapter().getView(i, null, rows);
            TextView code = row.findViewById(R.id.tv_codigo_anuncio);
            // The code must be followed by a space, so a search for JL-20 does not match a row
            // showing JL-2077.
            if (code.getText().toString().startsWith(codIntImovel + " ")) {
                row.findViewById(R.id.card_view).performClick();
                AnuncioPreviewFragment preview = shown(main, AnuncioPreviewFragment.class);
                // The preview fills its fields after it is shown; a filled code field marks it
                // ready.
                Host.waitFor("the preview", () -> preview.views.anuncianteCodAnuncioText.length() > 0);
                return preview;
            }
        }
        throw new AssertionError("no listing " + codIntImovel + " in my listings");
    }

    /** Taps the row of the list whose shown text is the given one. */
    public static void tapRow(ListView list, String text) {
        Host.waitFor("the row " + text, () -> position(list, text) >= 0);
        int position = position(list, text);
        // A row out of view has no child, so a view built by the adapter is passed instead.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        idle();
    }

    private static int position(ListView list, String text) {
        // -1 for no adapter or no matching row, which keeps tapRow's wait going.
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            allTexts(list.getAdapter().getView(i, null, list), texts);
            // A row matches only when one of its texts equals the given one exactly.
            if (texts.contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts the view and its children show. */
    public static void allTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                allTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Whether a progress dialog is up. */
    public static boolean progressShowing() {
        // Only the latest dialog is checked, so a progress dialog behind a newer dialog counts as
        // not showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ProgressDialog && d.isShowing();
    }
}
