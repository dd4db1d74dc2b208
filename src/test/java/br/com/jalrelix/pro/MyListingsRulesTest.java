/*
 * Robolectric tests that sign in, open the "my listings" screen of MainActivity and drive it
 * against a local server whose store each test can change. They use the shared helpers of
 * MyListingsTest to pick navigation items, open and apply filters, search, scroll and read cards.
 * List 0 holds active listings and list 1 inactive ones. Each check waits on adapter counts or on
 * a shown message, since the answers arrive asynchronously.
 */
package br.com.jalrelix.pro;

import static br.com.jalrelix.pro.MyListingsTest.applyFilters;
import static br.com.jalrelix.pro.MyListingsTest.assertNotFound;
import static br.com.jalrelix.pro.MyListingsTest.card;
import static br.com.jalrelix.pro.MyListingsTest.check;
import static br.com.jalrelix.pro.MyListingsTest.list;
import static br.com.jalrelix.pro.MyListingsTest.navigationButton;
import static br.com.jalrelix.pro.MyListingsTest.openFilters;
import static br.com.jalrelix.pro.MyListingsTest.pick;
import static br.com.jalrelix.pro.MyListingsTest.scrollToEnd;
import static br.com.jalrelix.pro.MyListingsTest.search;
import static br.com.jalrelix.pro.MyListingsTest.shown;
import static br.com.jalrelix.pro.MyListingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import app.ui.fragments.MeusAnunciosFragment;
import app.ui.fragments.NoListingsFragment;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.model.FiltroAnuncios;
import br.com.jalrelix.pro.ui.activities.FiltrosActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The rules behind the "my listings" jobs: filter parameters, paging, the search's lifetime, error paths. */
@RunWith(RobolectricTestRunner.class)
public class MyListingsRulesTest {

    /**
     * Started in start and shut down in stop around every test, so store changes such as removals
     * are made inside one test.
     */
    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Host.startServer();
        // The filter state is held in a static instance, so clearing it keeps filter choices from
        // an earlier test out of this one.
        FiltroAnuncios.instance = null;
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    MeusAnunciosFragment openMyListings() {
        main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        // pick returns the fragment shown for the navigation item, which every test then reads its
        // lists from.
        return pick(main, R.id.navigation_item_meus_anuncios);
    }

    /** 24 active listings, shown up to the second page. */
    MeusAnunciosFragment openTwoPages() {
        // addListingLike makes each copy active, so the 22 copies (codes "HZ-11" to "HZ-122") plus
        // the two active seeded listings give 24 rows.
        for (int i = 1; i <= 22; i++) {
            server.store().addListingLike(3002, "HZ-1" + i);
        }
        MeusAnunciosFragment screen = openMyListings();
        // The first page holds 20 rows, so reaching the end of list 0 loads the remaining 4,
        // giving the awaited 24.
        scrollToEnd(list(screen, 0));
        Host.waitFor("the second page", () -> list(screen, 0).getAdapter().getCount() == 24);
        return screen;
    }

    @Test
    public void photoAndOfferFiltersGoToTheServer() {
        MeusAnunciosFragment screen = openMyListings();

        FiltrosActivity filters = openFilters(main);
        filters.comFotosCheckBox.performClick();
        applyFilters(main, filters);
        // With only "com fotos" ticked, both active listings stay and the inactive list empties,
        // which must show the no-listings text.
        Host.waitFor("listings with photos", () -> list(screen, 0).getAdapter().getCount() == 2 && list(screen, 1).getAdapter().getCount() == 0);
        assertNotFound(screen, 1, "Você ainda não tem anúncios.", "");

        filters = openFilters(main);
        assertTrue(filters.comFotosCheckBox.isChecked());
        filters.semFotosCheckBox.performClick(); // both ticked: no photo filter
        check(filters.tipoOfertaContainer, "Destaque");
        applyFilters(main, filters);
        Host.waitFor("Destaque listings", () -> list(screen, 0).getAdapter().getCount() == 1 && list(screen, 1).getAdapter().getCount() == 0);
        // The card shows CodIntImovel and ZapID, and ZapID is 2500000 plus the listing code, so
        // 2503001 is listing 3001.
        assertEquals("HZ-001 | 2503001", text(card(list(screen, 0), 0), R.id.tv_codigo_anuncio));

        filters = openFilters(main);
        filters.comFotosCheckBox.performClick();
        check(filters.tipoOfertaContainer, "Destaque");
        check(filters.tipoOfertaContainer, "Simples"); // the offer "Normal"
        applyFilters(main, filters);
        // Only "sem fotos" and the "Simples" offer remain chosen, so only HZ-003 (2503003, listing
        // 3003) is expected, in the inactive list.
        Host.waitFor("Normal listings without photos", () -> list(screen, 0).getAdapter().getCount() == 0 && list(screen, 1).getAdapter().getCount() == 1);
        assertEquals("HZ-003 | 2503003", text(card(list(screen, 1), 0), R.id.tv_codigo_anuncio));
    }

    @Test
    public void aRefreshStartsAgainFromTheFirstPage() {
        MeusAnunciosFragment screen = openTwoPages();

        search(main, "HZ-002");
        Host.waitFor("the search result", () -> list(screen, 0).getAdapter().getCount() == 1);
        // The navigation button must reload from page one: 20 rows, not the single search result
        // nor the 24 already paged.
        navigationButton(main).performClick();
        Host.waitFor("the first page again", () -> list(screen, 0).getAdapter().getCount() == 20);
        scrollToEnd(list(screen, 0));
        Host.waitFor("the second page again", () -> list(screen, 0).getAdapter().getCount() == 24);
        // Index 23 is the last of 24 rows, so HZ-001 there shows the second page was fetched again
        // and appended after the new first page.
        assertEquals("HZ-001 | 2503001", text(card(list(screen, 0), 23), R.id.tv_codigo_anuncio));
    }

    @Test
    public void afterASecondPageDeactivatingAndDeletingChangeTheFirstPagesRows() {
        MeusAnunciosFragment screen = openTwoPages();

        String first = text(card(list(screen, 0), 0), R.id.tv_codigo_anuncio);
        card(list(screen, 0), 0).findViewById(R.id.btn_ativar_anuncio).performClick();
        Host.waitFor("the answer", () -> shown(main, "Anúncio desativado."));
        // A deactivated listing keeps its place among the 24 rows, and only its button changes to
        // offer activation again.
        assertEquals(first, text(card(list(screen, 0), 0), R.id.tv_codigo_anuncio));
        assertEquals("Ativar", text(card(list(screen, 0), 0), R.id.btn_ativar_anuncio));

        String second = text(card(list(screen, 0), 1), R.id.tv_codigo_anuncio);
        // Deleting asks for confirmation first, and the positive button of the latest dialog
        // confirms it.
        card(list(screen, 0), 1).findViewById(R.id.btn_excluir_anuncio).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor("the answer", () -> shown(main, "Anúncio excluído."));
        // The deleted row leaves the list, 24 to 23, and a different listing moves into the second
        // row.
        assertEquals(23, list(screen, 0).getAdapter().getCount());
        assertFalse(second.equals(text(card(list(screen, 0), 1), R.id.tv_codigo_anuncio)));
    }

    @Test
    public void aSearchDoesNotOutliveTheScreen() {
        MeusAnunciosFragment screen = openMyListings();
        search(main, "HZ-002");
        Host.waitFor("the search result", () -> list(screen, 0).getAdapter().getCount() == 1);

        pick(main, R.id.navigation_item_inicio);
        // Leaving the screen must hide the search bar and drop the search.
        assertEquals(View.GONE, main.activityMainBinding.searchContainer.getVisibility());
        MeusAnunciosFragment again = pick(main, R.id.navigation_item_meus_anuncios);
        // Reopened without the search, the screen shows all seeded listings again: two active and
        // one inactive.
        Host.waitFor("all listings", () -> list(again, 0).getAdapter().getCount() == 2 && list(again, 1).getAdapter().getCount() == 1);
        assertEquals("Meus anúncios", main.activityMainBinding.toolbar.getTitle().toString());
    }

    @Test
    public void aListingGoneFromTheServerCannotBeDeactivatedNorDeleted() {
        MeusAnunciosFragment screen = openMyListings();
        // The first active card is listing 3002, as the expected server message names it, so the
        // card stays on screen though the server no longer has it.
        server.store().removeListing(3002); // deleted elsewhere

        card(list(screen, 0), 0).findViewById(R.id.btn_ativar_anuncio).performClick();
        Host.waitFor("the server's message", () -> shown(main, "Anúncio 3002 não encontrado."));

        card(list(screen, 0), 0).findViewById(R.id.btn_excluir_anuncio).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor("the delete error", () -> shown(main, "Não foi possível excluir o anúncio."));
        // The failed delete must not also report success.
        assertFalse(shown(main, "Anúncio excluído."));
    }

    @Test
    public void aFailedOfferTypeListLetsTheFilterBeTappedAgain() {
        openMyListings();
        server.store().removeClient(5001); // the property types still load: they ask for the operator
        MenuItem filter = main.activityMainBinding.toolbar.getMenu().findItem(R.id.action_filtrar);
        // The filter action is expected to disable its menu item while the offer types load.
        main.activityMainBinding.toolbar.getMenu().performIdentifierAction(R.id.action_filtrar, 0);
        Host.waitFor("the error", () -> shown(main, main.getString(R.string.err_generico)));
        // After the failure the item must be enabled again, or the filter could not be retried.
        assertTrue(filter.isEnabled());
    }

    @Test
    public void anUnreachableServerShowsTheConnectionError() throws Exception {
        openMyListings();
        // With the server down, the next request fails as a connection error rather than as a
        // server answer.
        server.shutdown();

        search(main, "HZ-002");
        Host.waitFor("the error", () -> shown(main, main.getString(R.string.err_internet)));
        // On that error the screen switches to the no-listings fragment, found by its class name
        // as tag.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(NoListingsFragment.class.getName()));
    }
}
