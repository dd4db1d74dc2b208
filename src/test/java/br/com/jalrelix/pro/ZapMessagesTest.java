/*
 * Drives the marketing inbox and a single message screen through a MainActivity signed in against
 * a server started for each test. openInbox taps the drawer item and waits for the inbox fragment
 * and its adapter; message waits until the fragment container holds the message screen. Rows are
 * reached by scrolling the ListView in row, and titleView, title and bold read a row's title from
 * it. The tests add messages to the server's store, then check both what the screens show and the
 * read flag the store records.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.fragments.MessageZapFragment;
import app.ui.fragments.ZapMessagesFragment;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import server.Store;

/** The marketing inbox and one marketing message. */
@RunWith(RobolectricTestRunner.class)
public class ZapMessagesTest {

    private StandInServer server;
    /**
     * The main screen after sign-in, used by the helpers that open the inbox and the message.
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
    public void inboxListsTheMessagesAndOneOpensWithItsHtmlText() {
        // Added to the two messages the store already holds, making three; being newest it is at
        // position 0 and, still unread, in bold.
        Store.Message news = server.store().addMarketingMessage(5001, "Painel novo", "<b>Novo</b> painel de visitas");
        ListView list = openInbox().binding.listView;
        assertEquals(3, list.getCount());
        assertEquals("Painel novo", title(list, 0));
        assertEquals("Novidades no aplicativo", title(list, 1));
        assertEquals("Dicas para boas fotos", title(list, 2));
        assertTrue(bold(titleView(list, 0)));

        // Tapping the row opens the message. Its HTML body is rendered, so the tags are gone from
        // the text, while a bold span covers exactly the tagged word.
        list.performItemClick(row(list, 0), 0, list.getItemIdAtPosition(0));
        MessageZapFragment message = message();
        Host.waitFor("the message", () -> message.binding.tvMensagem.length() > 0);
        assertEquals("Painel novo", message.binding.txtTitulo.getText().toString());
        assertEquals("Novo painel de visitas", message.binding.tvMensagem.getText().toString());
        Spanned text = (Spanned) message.binding.tvMensagem.getText();
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("Novo", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // Only the shape of the time is checked, two digits, a colon and two digits, since the
        // value depends on the clock.
        assertTrue(message.binding.tvHora.getText().toString().matches("\\d\\d:\\d\\d"));
        // Opening the message also marked it read on the server.
        assertTrue(server.store().message(news.id).read);

        main.onBackPressed();
        // Back returns to the inbox, where the title has lost its bold because the message is now
        // read.
        Host.waitFor("the inbox again", () -> !message.isAdded() && list.isShown());
        assertFalse(bold(titleView(list, 0)));
    }

    // ---- the rules behind them ----

    @Test
    public void inboxShowsTheEightNewestUnderAWaitDialog() {
        // Nine added plus the two already stored make eleven; the inbox keeps the eight newest,
        // Aviso 9 down to Aviso 2, so Aviso 1 and the stored ones drop out.
        for (int i = 1; i <= 9; i++) {
            server.store().addMarketingMessage(5001, "Aviso " + i, "Texto " + i);
        }
        ListView list = openInbox().binding.listView;
        // The wait dialog was up during the load and is dismissed once the list is filled, so only
        // its title and message are still checked.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.txt_aguarde), shadowOf(dialog).getTitle().toString());
        assertEquals(main.getString(R.string.msg_loading), shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());

        assertEquals(8, list.getCount());
        assertEquals("Aviso 9", title(list, 0));
        assertEquals("Aviso 2", title(list, 7));
    }

    @Test
    public void aFailedLoadShowsTheGenericError() throws Exception {
        // With the server down the inbox request fails; the wait dialog must still be dismissed
        // and the generic error shown in a snackbar.
        server.shutdown();
        Host.openDrawerItem(main, R.id.navigation_item_mensagem_zap);
        Host.waitFor("the error", () -> Host.snackbar(main) != null);
        assertEquals(main.getString(R.string.err_generico), Host.snackbar(main));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private ZapMessagesFragment openInbox() {
        Host.openDrawerItem(main, R.id.navigation_item_mensagem_zap);
        String tag = ZapMessagesFragment.class.getName();
        // Waiting for the adapter as well as the fragment means the list has been filled before
        // the test reads it.
        Host.waitFor("the marketing inbox", () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((ZapMessagesFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).adapter != null);
        return (ZapMessagesFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private MessageZapFragment message() {
        // The message screen replaces the inbox in the fragment container, so it is looked up by
        // container id rather than by tag.
        Host.waitFor("the message screen", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof MessageZapFragment);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return (MessageZapFragment) shown;
    }

    /** The row on screen at the list position, scrolling to it first. */
    private static View row(ListView list, int position) {
        // setSelection only asks for the scroll; the rows are laid out when the looper runs, hence
        // the wait.
        list.setSelection(position);
        Host.waitFor("row " + position, () -> list.getFirstVisiblePosition() <= position
                && list.getLastVisiblePosition() >= position && list.getChildCount() > 0);
        // The list's children are only the visible rows, so the position is offset by the first
        // visible one, e.g. position 7 with first visible 3 is child 4.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static TextView titleView(ListView list, int position) {
        return (TextView) row(list, position).findViewById(R.id.tvLinha1);
    }

    private static String title(ListView list, int position) {
        return titleView(list, position).getText().toString();
    }

    private static boolean bold(TextView view) {
        // A view without a typeface counts as not bold.
        return view.getTypeface() != null && (view.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }
}
