/*
 * Checks the dashboard against the server's own store. The expected numbers are recomputed from
 * server.store() (messages per client, and listings with their visits per day) rather than written
 * out. They are then compared with the texts and the chart in HomeFragment's VisitChart. A server
 * is started before each test and shut down after it; the tests sign in through Host and find
 * HomeFragment by its class-name tag. Two tests change the store so the app reads an empty week or
 * a refused session.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import app.chart.VisitChart;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.LeadMessagesFragment;
import app.ui.fragments.ZapMessagesFragment;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.github.mikephil.charting.data.Entry;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.Store;

/** The dashboard (HomeFragment, VisitChart) after signing in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void theDashboardShowsTheServersNumbers() {
        // 5001 is the client code of this account. The email card shows the unread and read counts
        // of non-marketing messages, and the zap card the same counts for marketing ones, unread
        // in the title and read in the subtitle.
        VisitChart views = home(Host.startSignedIn("mariana@horizonte.example", "horizonte123")).homeViews;

        assertEquals(count(5001, false, false) + "/" + count(5001, false, true),
                views.emailTitleView.getText() + "/" + views.emailSubtitleView.getText());
        assertEquals(count(5001, true, false) + "/" + count(5001, true, true),
                views.zapTitleView.getText() + "/" + views.zapSubtitleView.getText());
        // Summing the same seven days the chart plots keeps the sentence and the chart consistent.
        List<Integer> perDay = visitsOfTheWeek(5001);
        int total = perDay.stream().mapToInt(Integer::intValue).sum();
        assertEquals("Você tem " + server.store().listingsOf(5001).size() + " anúncios, que receberam " + total
                + " visitas no período.", views.statsView.getText().toString());
        List<Integer> plotted = new ArrayList<>();
        // The first data set holds one entry per day, oldest first, and must equal the per-day
        // counts.
        for (Entry entry : views.chart.getData().getDataSets().get(0).getYVals()) {
            plotted.add((int) entry.getVal());
        }
        assertEquals(perDay, plotted);
        LocalDate today = LocalDate.now();
        // The caption ends with the week's day-of-month span; on the 15th, for example, with " 9 -
        // 15". The message argument is the actual text, so a failure shows it.
        assertTrue(views.emptyView.getText().toString(),
                views.emptyView.getText().toString().endsWith(" " + today.minusDays(6).getDayOfMonth() + " - " + today.getDayOfMonth()));
    }

    @Test
    public void eachCardOpensItsInbox() {
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        VisitChart views = home(main).homeViews;

        views.emailCard.performClick();
        // Card clicks post fragment transactions; idling the main looper applies them before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof LeadMessagesFragment);

        // Back pops the inbox and brings HomeFragment back into the container.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);

        views.cardView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ZapMessagesFragment);
    }

    @Test
    public void withoutVisitsTheChartStaysEmpty() {
        // Clears the visits of listing 3004 before signing in with the second account, whose
        // expected one listing and zero visits rely on it.
        server.store().listing(3004).visits.clear();
        VisitChart views = home(Host.startSignedIn("ana@analima.example", "ana12345")).homeViews;

        assertEquals("Você tem 1 anúncios, que receberam 0 visitas no período.", views.statsView.getText().toString());
        // With no visits at all, the chart has no data and the caption is empty.
        assertNull(views.chart.getData());
        assertEquals("", views.emptyView.getText().toString());
    }

    @Test
    public void aRefusedDashboardShowsTheServersMessage() {
        Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        // Removing the operator after the first sign-in keeps the stored session on the device
        // while the server no longer accepts it.
        server.store().removeOperator(101);

        // The app is opened again with the stored session of an account the server no longer knows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor("the error message", () -> snackbar(main) != null);
        assertEquals("Operador 101 não encontrado para o cliente 5001.", snackbar(main));
        // When the request is refused, the statistics text stays empty.
        assertEquals("", home(main).homeViews.statsView.getText().toString());
    }

    /**
     * Counts the client's messages of one kind, marketing or not, that are in the given read
     * state.
     */
    private int count(int codCliente, boolean marketing, boolean read) {
        int count = 0;
        for (Store.Message message : server.store().messages(codCliente, marketing)) {
            if (message.read == read) {
                count++;
            }
        }
        return count;
    }

    /** The client's visits on each of the last seven days, oldest first. */
    private List<Integer> visitsOfTheWeek(int codCliente) {
        List<Integer> perDay = new ArrayList<>();
        // Covers seven days, from six days ago up to and including today; a day without visits
        // adds 0 through getOrDefault.
        for (LocalDate day = LocalDate.now().minusDays(6); !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            int count = 0;
            for (Store.Listing listing : server.store().listingsOf(codCliente)) {
                count += listing.visits.getOrDefault(day, 0);
            }
            perDay.add(count);
        }
        return perDay;
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /** The screen shown in the main screen's container. */
    static Fragment shown(MainActivity main) {
        // If more than one visible fragment is in the container, the last one in the manager's
        // list is returned.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragmentContainer && fragment.isVisible()) {
                shown = fragment;
            }
        }
        return shown;
    }

    /** The text of the snackbar the activity shows, or null. */
    static String snackbar(android.app.Activity activity) {
        // Looks up the design library's snackbar text view; null means no snackbar is in the
        // window.
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
