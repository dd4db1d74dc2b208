/*
 * Robolectric tests of the my-listings screen that drive the real MainActivity against a test
 * server that is started fresh for every test. Each test signs in and opens the drawer entry. It
 * then reads rows from the two tab lists that MeusAnunciosFragment's pager holds, tab 0 for active
 * listings and tab 1 for inactive ones. After taps, searches, filters, deactivation and deletion
 * it checks both the views and the server's store. The static helpers below act as the user, and
 * every step that posts work idles the main looper or polls through Host.waitFor before reading
 * views, because loads and answers arrive later.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.listing.adapter.MyListingsPagerAdapter;
import app.ui.fragments.AnuncioPreviewFragment;
import app.ui.fragments.MeusAnunciosFragment;
import app.ui.fragments.MyListingsFragment;

import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.model.FiltroAnuncios;
import br.com.jalrelix.pro.ui.activities.FiltrosActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The "my listings" jobs, each run from the start: signed in as mariana (client 5001: HZ-001 and
 * HZ-002 active, HZ-003 inactive), drawer "my listings", then the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListingsTest {

    /**
     * Started before every test and shut down after it, so each test sees the seeded data with no
     * change from earlier tests.
     */
    private StandInServer server;
    /**
     * Set by openMyListings; the helpers that read the toolbar, the drawer and the window's
     * messages need this activity.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Host.startServer();
        // The filter model lives in a static field that outlives each test's activity, so clearing
        // it keeps filters applied in one test from narrowing the lists of the next.
        FiltroAnuncios.instance = null;
    }

    @After
    public void stop() throws Exception {
        // Runs after every test, even a failed one, so the next test can start its own server.
        server.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Glide's crop draws the photo on a Canvas
    public void listsTheOperatorsListingsAndLoadsMoreOnScroll() {
        // Adds 22 active listings built like listing 3002, with codes HZ-11 to HZ-122. The active
        // tab then holds 2 + 22 = 24 rows, more than a first page of 20.
        for (int i = 1; i <= 22; i++) {
            server.store().addListingLike(3002, "HZ-1" + i);
        }
        MeusAnunciosFragment screen = openMyListings();

        ListView active = list(screen, 0);
        // Only the first page has loaded: 20 of the 24 rows.
        assertEquals(20, active.getAdapter().getCount());
        // Reaching the end asks for the next page, and the wait below sees its 4 rows appended: 20
        // + 4 = 24.
        scrollToEnd(active);
        Host.waitFor("the second page", () -> active.getAdapter().getCount() == 24);
        // Position 23 is the last row, which the test expects to be HZ-001 (listing 3001), so the
        // seeded listing sorts after all the added ones.
        active.setSelection(23);
        View last = card(active, 23);
        assertEquals("HZ-001 | 2503001", text(last, R.id.tv_codigo_anuncio));
        assertEquals("R$ 980.000,00", text(last, R.id.tv_preco));
        assertEquals("Apartamento Padrão - Venda", text(last, R.id.tv_subtipoimovel));
        assertEquals("São Paulo - Pinheiros", text(last, R.id.tv_endereco));
        assertEquals("2", text(last, R.id.tv_quantidade_leads));
        // The expected date is built from the store's validUntil milliseconds with the default
        // locale and time zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(server.store().listing(3001).validUntil)),
                text(last, R.id.tv_data_anuncio));
        assertEquals("DESTAQUE", text(last, R.id.tv_tarja_destaque));
        // The row's photo is the seeded picture that the stand-in holds at the cover's URL.
        assertTrue(Host.showsPicture(last.findViewById(R.id.iv_foto_principal),
                server.store().s3ObjectAt(server.store().listing(3001).cover().url).bytes));
        // The highlight band is visible on this listing, and not on the inactive row below.
        assertTrue(last.findViewById(R.id.tv_tarja_destaque).isShown());
        // With every row loaded, the footer shows its end-of-list text.
        assertEquals(View.VISIBLE, MyListingsFragment.getFooterBinding(fragment(screen, 0)).paginationEndText.getVisibility());

        // Tab 1 holds the inactive listings, and its only row is HZ-003.
        selectTab(screen, 1);
        View inactive = card(list(screen, 1), 0);
        assertEquals("HZ-003 | 2503003", text(inactive, R.id.tv_codigo_anuncio));
        // On an inactive row the toggle button offers to activate.
        assertEquals("Ativar", text(inactive, R.id.btn_ativar_anuncio));
        assertFalse(inactive.findViewById(R.id.tv_tarja_destaque).isShown());
        // getDrawable returns a new Drawable on each call, so the no-photo placeholder is compared
        // by its constant state, not by identity.
        assertEquals(ZapApplication.instance.getDrawable(R.drawable.ic_sem_foto).getConstantState(),
                ((ImageView) inactive.findViewById(R.id.iv_foto_principal)).getDrawable().getConstantState());
    }

    @Test
    public void searchByCodeAndFiltersNarrowBothTabsAndClearingRestoresThem() {
        MeusAnunciosFragment screen = openMyListings();

        // The search narrows both tabs at once. HZ-002 is active, so the active tab shows one row
        // and the inactive tab shows its not-found message.
        search(main, "HZ-002");
        Host.waitFor("the search result in both tabs", () -> list(screen, 0).getAdapter().getCount() == 1
                && MyListingsFragment.getBinding(fragment(screen, 1)).notFoundLayout.getVisibility() == View.VISIBLE);
        assertEquals("HZ-002 | 2503002", text(card(list(screen, 0), 0), R.id.tv_codigo_anuncio));
        // The not-found text is split over two views: the message, and the quoted search term with
        // a space on each side.
        assertNotFound(screen, 1, "Não encontramos anúncios para", "\" HZ-002 \".");
        // While the search is open, the navigation button is the back arrow. Tapping it closes the
        // search and both tabs reload unfiltered: 2 active, 1 inactive.
        navigationButton(main).performClick();
        Host.waitFor("all listings again", () -> list(screen, 0).getAdapter().getCount() == 2 && list(screen, 1).getAdapter().getCount() == 1);
        assertEquals(View.GONE, main.activityMainBinding.searchContainer.getVisibility());

        FiltrosActivity filters = openFilters(main);
        // Each container's first child is not an option, hence 1 + the option count; the checkbox
        // helper skips that child.
        assertEquals(1 + 4, filters.tipoOfertaContainer.getChildCount());
        assertEquals(1 + 7, filters.tipoImovelContainer.getChildCount());
        // Only houses: of the three listings, the test expects just HZ-002 to match, so the
        // inactive tab empties.
        check(filters.tipoImovelContainer, "Casa");
        applyFilters(main, filters);
        Host.waitFor("the filtered lists", () -> list(screen, 0).getAdapter().getCount() == 1 && list(screen, 1).getAdapter().getCount() == 0);
        assertEquals("HZ-002 | 2503002", text(card(list(screen, 0), 0), R.id.tv_codigo_anuncio));

        // Reopening the filters shows the applied choice still checked. Clearing the filters and
        // applying again restores every row.
        filters = openFilters(main);
        assertTrue(checkbox(filters.tipoImovelContainer, "Casa").isChecked());
        filters.filtrosBinding.btnLimparFiltros.performClick();
        applyFilters(main, filters);
        Host.waitFor("all listings again", () -> list(screen, 0).getAdapter().getCount() == 2 && list(screen, 1).getAdapter().getCount() == 1);
    }

    @Test
    public void deactivatingAListingChangesItOnTheServerAndInTheList() {
        MeusAnunciosFragment screen = openMyListings();
        // Row 0 of the active tab is HZ-002, listing 3002.
        View hz002 = card(list(screen, 0), 0);

        // The same toggle that reads Ativar on inactive rows deactivates an active one, and the
        // app's message confirms it.
        hz002.findViewById(R.id.btn_ativar_anuncio).performClick();
        Host.waitFor("the answer", () -> shown(main, "Anúncio desativado."));

        // The change is checked in the server's store and in the row, which now offers Ativar.
        assertFalse(server.store().listing(3002).active);
        assertEquals("Ativar", text(card(list(screen, 0), 0), R.id.btn_ativar_anuncio));
        // Going to the home item and back rebuilds the screen from the server, with HZ-002 moved
        // across: 1 active, 2 inactive.
        pick(main, R.id.navigation_item_inicio);
        MeusAnunciosFragment again = pick(main, R.id.navigation_item_meus_anuncios);
        Host.waitFor("HZ-002 under inactive", () -> list(again, 0).getAdapter().getCount() == 1 && list(again, 1).getAdapter().getCount() == 2);
    }

    @Test
    public void deletingAListingAsksThenDeletesItOnTheServer() {
        MeusAnunciosFragment screen = openMyListings();

        card(list(screen, 0), 0).findViewById(R.id.btn_excluir_anuncio).performClick();
        // The delete button asks first, and the latest dialog is that question.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Excluir anúncio", ((TextView) question.findViewById(R.id.alertTitle)).getText().toString());
        // Only the positive button goes on to delete.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor("the answer", () -> shown(main, "Anúncio excluído."));

        // Listing 3002 is gone from the store, the active tab drops from 2 rows to 1, and no
        // failure message is shown.
        assertNull(server.store().listing(3002));
        assertEquals(1, list(screen, 0).getAdapter().getCount());
        assertFalse(shown(main, "Não foi possível excluir o anúncio."));
    }

    @Test
    public void openingAListingShowsItsPreview() {
        MeusAnunciosFragment screen = openMyListings();

        // Tapping the card opens the preview in the main fragment container. The wait also
        // requires it to be visible, because the fragment transaction completes later.
        card(list(screen, 0), 0).findViewById(R.id.card_view).performClick();
        Host.waitFor("the preview", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof AnuncioPreviewFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).isVisible());

        Fragment preview = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The preview receives the listing's code and its active flag as arguments.
        assertEquals(3002, preview.getArguments().getInt("codImovel"));
        assertTrue(preview.getArguments().getBoolean("statusImovel"));
    }

    // ---- the user's steps ----

    /** Signs mariana in and picks "my listings" in the drawer; both tabs have loaded. */
    MeusAnunciosFragment openMyListings() {
        // Kept in the field so the helpers that need the activity can reach it.
        main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        return pick(main, R.id.navigation_item_meus_anuncios);
    }

    /** Picks an item of the drawer; for "my listings", waits until both tabs have loaded. */
    static MeusAnunciosFragment pick(MainActivity main, int item) {
        // Runs the drawer item's action as a tap would, then idles the main looper so the fragment
        // transaction it posts runs.
        main.activityMainBinding.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the my-listings item returns a screen; other items, used to leave that screen,
        // return null.
        if (item != R.id.navigation_item_meus_anuncios) {
            return null;
        }
        // Both tab lists need an adapter because each tab loads on its own. The screen is looked
        // up again on every poll because it may not exist yet.
        Host.waitFor("my listings", () -> screen(main) != null && fragment(screen(main), 0).getView() != null
                && list(screen(main), 0).getAdapter() != null && list(screen(main), 1).getAdapter() != null);
        return screen(main);
    }

    static MeusAnunciosFragment screen(MainActivity main) {
        // The screen is found through the tag it was added with, its class name.
        return (MeusAnunciosFragment) main.getSupportFragmentManager().findFragmentByTag(MeusAnunciosFragment.class.getName());
    }

    static MyListingsFragment fragment(MeusAnunciosFragment screen, int tab) {
        // Tab fragments come from the pager adapter's array, index 0 active and 1 inactive, rather
        // than from the fragment manager.
        return ((MyListingsPagerAdapter) MeusAnunciosFragment.binding(screen).pager.getAdapter()).fragments[tab];
    }

    static ListView list(MeusAnunciosFragment screen, int tab) {
        return MyListingsFragment.getBinding(fragment(screen, tab)).listView;
    }

    static void selectTab(MeusAnunciosFragment screen, int tab) {
        ((ViewGroup) MeusAnunciosFragment.binding(screen).tabLayout.getChildAt(0)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card shown for the position (the list is scrolled to it). */
    static View card(ListView list, int position) {
        // A ListView has child views only for the rows in view, so the list is scrolled to the
        // position first and the idle lets it lay the row out.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The child index is the position minus the first visible one. For example, position 23
        // with rows shown from 18 gives child 5.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Drags the list's last rows into view and lets go, as a finger would. */
    static void scrollToEnd(ListView list) {
        // All three events share down time t and are 2000 ms apart. The pointer moves 100 pixels
        // up from the list's centre, which scrolls the content toward its end.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, x, y - 100, 0));
    }

    /** Taps "search", types the code and presses Enter. */
    static void search(MainActivity main, String code) {
        // Opening the search menu item shows the search field. Enter is sent as a key-down only.
        main.activityMainBinding.toolbar.getMenu().performIdentifierAction(R.id.action_buscar, 0);
        main.activityMainBinding.etBusca.setText(code);
        main.activityMainBinding.etBusca.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The toolbar's navigation button (the drawer's, or the arrow that closes the search). */
    static View navigationButton(MainActivity main) {
        for (int i = 0; i < main.activityMainBinding.toolbar.getChildCount(); i++) {
            View child = main.activityMainBinding.toolbar.getChildAt(i);
            // The button is matched by the identity of its drawable with the toolbar's navigation
            // icon, which is either the drawer icon or the back arrow.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == main.activityMainBinding.toolbar.getNavigationIcon()) {
                return child;
            }
        }
        // Reached only when no child shows that icon.
        throw new AssertionError("no navigation button");
    }

    /** Taps "filter" and opens the filter screen the app asks for. */
    static FiltrosActivity openFilters(MainActivity main) {
        main.activityMainBinding.toolbar.getMenu().performIdentifierAction(R.id.action_filtrar, 0);
        // The menu action starts FiltrosActivity from the main screen. The wait ends once that
        // start is pending, and Host.follow builds it.
        Host.waitFor("the filter screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return Host.follow(main, FiltrosActivity.class);
    }

    /** Taps "filter" on the filter screen and hands its result back to the main screen. */
    static void applyFilters(MainActivity main, FiltrosActivity filters) {
        // The asking intent is kept before the tap so the result can be routed back to the main
        // screen with it.
        Intent asked = filters.getIntent();
        filters.filtrosBinding.btnFiltrar.performClick();
        // Tapping filter must finish the screen. Its result code and intent are then delivered to
        // the main screen, as the system does when the screen closes.
        assertTrue(filters.isFinishing());
        shadowOf(main).receiveResult(asked, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
    }

    static CheckBox checkbox(LinearLayout container, String label) {
        // Starts at 1, skipping the container's first child, which is not a checkbox. Throws
        // unless some box's label matches exactly.
        for (int i = 1; i < container.getChildCount(); i++) {
            CheckBox box = (CheckBox) container.getChildAt(i);
            if (box.getText().toString().equals(label)) {
                return box;
            }
        }
        throw new AssertionError("no checkbox " + label);
    }

    static void check(LinearLayout container, String label) {
        // performClick toggles the box, so calling it on a checked box clears it.
        checkbox(container, label).performClick();
    }

    static void assertNotFound(MeusAnunciosFragment screen, int tab, String text, String param) {
        MyListingsFragment page = fragment(screen, tab);
        assertEquals(View.VISIBLE, MyListingsFragment.getBinding(page).notFoundLayout.getVisibility());
        assertEquals(text, MyListingsFragment.getBinding(page).notFoundText.getText().toString());
        assertEquals(param, MyListingsFragment.getBinding(page).notFoundParamText.getText().toString());
    }

    /** A text on the main screen's window (a snackbar's message, for one). */
    static boolean shown(MainActivity main, String text) {
        // Searches from the decor view down, which covers every view in the window.
        return find(main.getWindow().getDecorView(), text);
    }

    static boolean find(View view, String text) {
        // Only a shown TextView counts, so hidden views with the same text don't match, and the
        // text must be equal, not just contained.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The search goes depth-first over the children, and the first match ends it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
