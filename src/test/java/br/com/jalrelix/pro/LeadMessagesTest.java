/*
 * Exercises the lead inbox opened from the drawer and the single-message screen opened from it,
 * against a server started for each test whose store the tests fill and change directly. setUp
 * signs in one account, and openInbox opens the drawer item and waits for the fragment's adapter.
 * Most steps finish later, so the helpers poll with Host.waitFor: row scrolls a position onto the
 * screen before returning its view, tap opens a message and waits for its body, and search waits
 * for the progress dialog to close. The selection tests read LeadMessageAdapter's static counters
 * and action mode.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.listing.adapter.LeadMessageAdapter;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.LeadMessagesFragment;
import app.utils.AppUtils;
import app.ui.fragments.MessageLeadFragment;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.Store;

/** The lead inbox (list, paging, search, delete) and one lead message with its reply and call. */
@RunWith(RobolectricTestRunner.class)
public class LeadMessagesTest {

    private StandInServer server;
    /**
     * Signed in once per test; every helper works through its toolbar, drawer and fragment
     * manager.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void inboxShowsNewestFirstPagesOnScrollAndSearches() {
        // Adds 21 leads to the store's four messages, 25 in all; a page holds 20, so the first
        // load shows only the newest 20.
        addLeads(21);
        LeadMessagesFragment inbox = openInbox();
        ListView list = inbox.binding.listView;
        assertEquals(20, list.getCount());
        // Newest first: the lead added last sits at the top.
        assertEquals("Lead 21", name(list, 0));

        scrollToEnd(list);
        // Scrolling to the end asks for the next page, which brings the remaining five.
        Host.waitFor("the second page", () -> list.getCount() == 25);
        assertEquals("Juliana Prado", name(list, 24));

        search("carlos");
        // The lowercase query still finds the capitalised name, so the search matches regardless
        // of case.
        Host.waitFor("the search result", () -> list.getCount() == 1);
        assertEquals("Carlos Mendes", name(list, 0));
    }

    @Test
    public void aMessageOpensWithItsDetailsMarkedReadAndRepliesOrCalls() {
        LeadMessagesFragment inbox = openInbox();
        ListView list = inbox.binding.listView;
        assertEquals("Carlos Mendes", name(list, 0));
        // Unread rows show their name in bold, and the store holds message 9001 as unread before
        // it is opened.
        assertTrue(bold(nameView(list, 0)));
        assertFalse(server.store().message(9001).read);

        MessageLeadFragment message = tap(list, 0);
        assertEquals("Carlos Mendes", message.binding.tvNome.getText().toString());
        assertEquals("(11) 987651234", message.binding.tvTelefone.getText().toString());
        assertEquals("carlos.mendes@mail.example", message.binding.tvEmail.getText().toString());
        assertEquals("[HZ-001] Apartamento Padrão em Pinheiros", message.binding.tvTitulo.getText().toString());
        assertTrue(message.binding.tvTexto.getText().toString().startsWith("Olá, gostaria de agendar"));
        // Date and time are checked by pattern only: a day number with a "de" month text, and a
        // two-digit hour and minute.
        assertTrue(message.binding.tvData.getText().toString().matches("\\d+ de .+"));
        assertTrue(message.binding.tvHora.getText().toString().matches("\\d\\d:\\d\\d"));
        // Opening the message marks it read on the server.
        assertTrue(server.store().message(9001).read);

        message.binding.fabResponder.performClick();
        // Reply is a chooser around a SENDTO intent whose mailto address is the sender and whose
        // subject is the listing title.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent reply = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, reply.getAction());
        assertEquals("carlos.mendes@mail.example", reply.getData().getSchemeSpecificPart());
        assertEquals("[HZ-001] Apartamento Padrão em Pinheiros", reply.getStringExtra(Intent.EXTRA_SUBJECT));
        message.binding.tvTelefone.performClick();
        // The dialled number drops the area code and the space: (11) 987651234 dials
        // tel:987651234.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:987651234", dial.getData().toString());

        // Back removes the message fragment and shows the inbox again, where the row is no longer
        // bold.
        main.onBackPressed();
        Host.waitFor("the inbox again", () -> inbox.isVisible());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(MessageLeadFragment.class.getName()));
        assertFalse(bold(nameView(list, 0)));
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheMessagesOnTheServerAndInTheList() {
        LeadMessagesFragment inbox = openInbox();
        ListView list = inbox.binding.listView;
        // A long press starts the selection; after that, a click on another row's photo adds that
        // row.
        row(list, 0).performLongClick();
        Host.waitFor("one selected", () -> LeadMessageAdapter.selectedCount == 1);
        row(list, 1).findViewById(R.id.iv_foto).performClick();
        Host.waitFor("two selected", () -> LeadMessageAdapter.selectedCount == 2);
        ActionMode mode = inbox.adapter.actionMode;
        // The action mode's title is the count of selected rows.
        assertEquals("2", mode.getTitle().toString());

        // The first item of the action mode's menu deletes; the rows leave the list at once,
        // before the server answers.
        mode.getMenu().performIdentifierAction(mode.getMenu().getItem(0).getItemId(), 0);
        assertEquals(2, list.getCount());
        assertEquals("Fernanda Alves", name(list, 0));
        Host.waitFor("the server's answer", () -> Host.snackbar(main) != null);
        assertEquals(main.getString(R.string.msg_mensagem_lead_excluido), Host.snackbar(main));
        // Row 1 held message 9003, so the inbox is not ordered by id; 9002 stays.
        assertNull(server.store().message(9001));
        assertNull(server.store().message(9003));
        assertNotNull(server.store().message(9002));
    }

    // ---- the rules behind them ----

    @Test
    public void pagingKeepsTheSearchFilter() {
        addLeads(21);
        ListView list = openInbox().binding.listView;
        // "lead" matches only the 21 added leads; the first page holds 20, and the next page
        // brings only the oldest, which shows the filter was kept.
        search("lead");
        Host.waitFor("the search result", () -> name(list, 0).equals("Lead 21") && list.getCount() == 20);

        scrollToEnd(list);
        Host.waitFor("the second page", () -> list.getCount() > 20);
        assertEquals(21, list.getCount());
        assertEquals("Lead 1", name(list, 20));
    }

    @Test
    public void anEmptySearchSaysSoAndLeavingTheSearchListsEverything() {
        LeadMessagesFragment inbox = openInbox();
        search("piscina");
        // An empty result hides the list and shows the no-messages image and text, with the
        // searched word in it.
        Host.waitFor("the empty result", () -> inbox.binding.listView.getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.sem_mensagens_busca, "piscina"), inbox.binding.tvLoading.getText().toString());
        assertEquals(View.VISIBLE, inbox.binding.ivSemMensagens.getVisibility());

        // The navigation button leaves the search: the search bar hides and all four stored
        // messages come back.
        tapToolbarNavigation();
        Host.waitFor("the whole inbox", () -> inbox.binding.listView.getVisibility() == View.VISIBLE);
        assertEquals(4, inbox.binding.listView.getCount());
        assertEquals(View.GONE, main.activityMainBinding.searchLayout.getVisibility());
    }

    @Test
    public void aMessageWithoutPhoneHidesItAndTheToolbarArrowReturnsToTheInbox() {
        // A message without a phone; as the newest, it opens from row 0 and its phone view is
        // hidden.
        Store.Message lead = server.store().addLeadMessage(5001, "HZ-003", "Bruna Costa", "bruna@mail.example", "Ainda disponível?");
        LeadMessagesFragment inbox = openInbox();
        MessageLeadFragment message = tap(inbox.binding.listView, 0);
        assertEquals("Bruna Costa", message.binding.tvNome.getText().toString());
        assertEquals(View.GONE, message.binding.tvTelefone.getVisibility());
        assertTrue(server.store().message(lead.id).read);

        tapToolbarNavigation();
        Host.waitFor("the inbox again", () -> inbox.isVisible());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(MessageLeadFragment.class.getName()));
    }

    @Test
    public void unselectingTheLastMessageEndsTheSelectionAndATapOpensAgain() {
        LeadMessagesFragment inbox = openInbox();
        ListView list = inbox.binding.listView;
        // Selection starts from a photo; while it is active, a plain row tap selects the row
        // instead of opening it.
        row(list, 0).findViewById(R.id.iv_foto).performClick();
        Host.waitFor("one selected", () -> LeadMessageAdapter.selectedCount == 1);
        tapRow(list, 1);
        Host.waitFor("two selected", () -> LeadMessageAdapter.selectedCount == 2);
        row(list, 0).findViewById(R.id.iv_foto).performClick();
        Host.waitFor("one selected again", () -> LeadMessageAdapter.selectedCount == 1);
        row(list, 1).findViewById(R.id.iv_foto).performClick();
        // Clearing the last selection ends the action mode and brings the toolbar back, so the
        // next tap opens the message.
        Host.waitFor("none selected", () -> LeadMessageAdapter.selectedCount == 0);
        assertFalse(LeadMessageAdapter.actionModeActive);
        assertEquals(View.VISIBLE, main.getToolbar().getVisibility());

        assertEquals("Roberto Nunes", tap(list, 1).binding.tvNome.getText().toString());
    }

    @Test
    public void theInboxAndTheDashboardShownAgainHaveTheirTitleAndCurrentData() {
        HomeFragment home = (HomeFragment) fragment(HomeFragment.class);
        // The dashboard's unread count is read first; a lead added while away must raise the inbox
        // count and, after back, that unread count by one.
        int unread = Integer.parseInt(home.homeViews.emailTitleView.getText().toString());
        LeadMessagesFragment inbox = openInbox();
        int count = inbox.adapter.getCount();
        Host.openDrawerItem(main, R.id.navigation_item_inicio);
        server.store().addLeadMessage(5001, "HZ-002", "Lead novo", "novo@mail.example", "Texto");

        Host.openDrawerItem(main, R.id.navigation_item_mensagem_lead);
        assertEquals(main.getString(R.string.txt_mensagem_lead), main.getToolbar().getTitle().toString());
        Host.waitFor("the new message", () -> inbox.adapter.getCount() == count + 1);
        // Names are shown title-cased: the stored "Lead novo" appears as "Lead Novo".
        assertEquals("Lead Novo", name(inbox.binding.listView, 0));

        main.onBackPressed();
        Host.waitFor("the new count", () -> home.homeViews.emailTitleView.getText().toString().equals(String.valueOf(unread + 1)));
        // Back on the dashboard, the toolbar title is empty.
        assertEquals("", main.getToolbar().getTitle().toString());
    }

    @Test
    public void aFailedLoadShowsTheGenericError() throws Exception {
        // With no server before the inbox opens, the loading text itself becomes the generic
        // error, which a snackbar also shows.
        server.shutdown();
        Host.openDrawerItem(main, R.id.navigation_item_mensagem_lead);
        LeadMessagesFragment inbox = (LeadMessagesFragment) fragment(LeadMessagesFragment.class);
        String error = main.getString(R.string.err_generico);
        Host.waitFor("the error", () -> inbox.binding.tvLoading.getText().toString().equals(error));
        assertEquals(View.VISIBLE, inbox.binding.tvLoading.getVisibility());
        assertEquals(error, Host.snackbar(main));
    }

    @Test
    public void aPageThatFailedIsAskedForAgainByTheNextScroll() {
        addLeads(21);
        ListView list = openInbox().binding.listView;
        Store.Operator operator = server.store().operator(101);
        // Removing operator 101 makes the page request fail; once it is added back, the next
        // scroll asks for the same page again and all 25 arrive.
        server.store().removeOperator(101);
        scrollToEnd(list);
        Host.waitFor("the error", () -> main.getString(R.string.err_generico).equals(Host.snackbar(main)));

        server.store().addOperator(operator);
        scrollToEnd(list);
        Host.waitFor("the second page", () -> list.getCount() == 25);
    }

    @Test
    public void aFailedDeleteShowsTheGenericError() throws Exception {
        LeadMessagesFragment inbox = openInbox();
        row(inbox.binding.listView, 0).performLongClick();
        Host.waitFor("one selected", () -> LeadMessageAdapter.selectedCount == 1);
        // The server stops after the selection and before the delete, so only the delete request
        // fails.
        server.shutdown();
        ActionMode mode = inbox.adapter.actionMode;
        mode.getMenu().performIdentifierAction(mode.getMenu().getItem(0).getItemId(), 0);
        Host.waitFor("the error", () -> Host.snackbar(main) != null);
        assertEquals(main.getString(R.string.err_generico), Host.snackbar(main));
    }

    /**
     * Each lead uses the same listing and sender pattern, numbered from 1 in order of addition, so
     * the last one added is the newest.
     */
    private void addLeads(int count) {
        for (int i = 1; i <= count; i++) {
            server.store().addLeadMessage(5001, "HZ-002", "Lead " + i, "lead" + i + "@mail.example", "Texto " + i);
        }
    }

    private LeadMessagesFragment openInbox() {
        Host.openDrawerItem(main, R.id.navigation_item_mensagem_lead);
        LeadMessagesFragment inbox = (LeadMessagesFragment) fragment(LeadMessagesFragment.class);
        // The fragment can exist before its adapter; waiting for the adapter keeps callers from
        // reading a list that isn't there yet.
        Host.waitFor("the lead inbox", () -> inbox.adapter != null);
        return inbox;
    }

    /** Taps the toolbar's search icon, types the text and presses Enter. */
    private void search(String text) {
        main.activityMainBinding.toolbar.getMenu().performIdentifierAction(R.id.action_buscar, 0);
        main.activityMainBinding.etBusca.setText(text);
        // Enter submits the text, which is set directly rather than typed key by key.
        main.activityMainBinding.etBusca.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search shows its wait dialog at once and closes it when the answer is in the list.
        Host.waitFor("the search answer", () -> !AppUtils.progressDialog.isShowing());
    }

    /** Taps the toolbar's navigation button (drawer, back arrow or "leave the search"). */
    private void tapToolbarNavigation() {
        // Clicks the first ImageButton child, the toolbar's navigation button, and fails if the
        // toolbar has none.
        for (int i = 0; i < main.getToolbar().getChildCount(); i++) {
            if (main.getToolbar().getChildAt(i) instanceof ImageButton) {
                main.getToolbar().getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button on the toolbar");
    }

    private MessageLeadFragment tap(ListView list, int position) {
        tapRow(list, position);
        MessageLeadFragment message = (MessageLeadFragment) fragment(MessageLeadFragment.class);
        // The fragment is found before its views are filled, so the wait holds until the message
        // body has text.
        Host.waitFor("the message", () -> message.binding.tvTexto.length() > 0);
        return message;
    }

    private Fragment fragment(Class<? extends Fragment> type) {
        // Fragments are tagged with their class name; the wait holds until one is added, and then
        // it is looked up again to return it.
        Host.waitFor(type.getSimpleName(), () -> main.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static void tapRow(ListView list, int position) {
        // Goes through the list's item click handling with the row's view, position and id, as a
        // tap would.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    private static void scrollToEnd(ListView list) {
        // Brings the last row onto the screen, then drags upward so the list sees a scroll that
        // reaches its end.
        row(list, list.getCount() - 1);
        Host.dragUp(list);
    }

    /** The row on screen at the list position, scrolling to it first. */
    private static View row(ListView list, int position) {
        // The wait holds until the position is inside the visible range; the child index is the
        // position minus the first visible one, so position 24 with 18 first visible is child 6.
        list.setSelection(position);
        Host.waitFor("row " + position, () -> list.getFirstVisiblePosition() <= position
                && list.getLastVisiblePosition() >= position && list.getChildCount() > 0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static TextView nameView(ListView list, int position) {
        return (TextView) row(list, position).findViewById(R.id.tvNome);
    }

    private static boolean bold(TextView view) {
        // Bold only when a typeface is set and its style has the BOLD bit; a null typeface counts
        // as plain.
        return view.getTypeface() != null && (view.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    private static String name(ListView list, int position) {
        return nameView(list, position).getText().toString();
    }
}
