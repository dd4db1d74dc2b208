/*
 * Drives the main screen's navigation drawer under Robolectric against a server started for each
 * test, checking which fragment each item shows, which intent each outward item fires, and the
 * screens reached from the header and the hidden DevTools item. Each test signs in through Host
 * and taps items through tap(), which runs the menu action and drains the main looper so fragment
 * changes land before any assertion. started() then takes the next activity start that Robolectric
 * recorded. The settings tests read saved flags back from the server's store, and read a Firebase
 * path through firebase(), which waits for one single-value event.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.fragments.DevToolsFragment;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.LeadMessagesFragment;
import app.ui.fragments.MeusAnunciosFragment;
import app.ui.fragments.SocialNetworksFragment;
import app.ui.fragments.TransactionFragment;
import app.ui.fragments.ZapMessagesFragment;
import app.utils.AppUtils;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.services.RegistrationIntentService;
import br.com.jalrelix.pro.ui.activities.ConfiguracoesActivity;
import br.com.jalrelix.pro.ui.activities.LoginActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.ui.activities.SobreOfertasActivity;
import br.com.jalrelix.pro.ui.activities.WebViewActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The drawer of the main screen and the screens it opens: social networks, about offers, the privacy
 * policy's web view, contact and help, the header with the notification settings, and DevTools.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Each test gets its own server; as a field it can also be shut down early so a test reaches
     * the app's error paths.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
        // Statics that outlive a test: the listing draft's status, the Custom Tabs browser.
        AnuncieUtil.clearAnuncio();
        AppUtils.customTabsPackageName = null;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachItemOpensItsScreen() {
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        // Pairs of menu item id and the fragment class expected on screen after the tap; home is
        // last, so the loop ends back on the dashboard.
        Object[][] screens = {
                {R.id.navigation_item_redes_sociais, SocialNetworksFragment.class},
                {R.id.navigation_item_mensagem_lead, LeadMessagesFragment.class},
                {R.id.navigation_item_mensagem_zap, ZapMessagesFragment.class},
                {R.id.navigation_item_meus_anuncios, MeusAnunciosFragment.class},
                {R.id.navigation_item_criar_anuncio, TransactionFragment.class},
                {R.id.navigation_item_inicio, HomeFragment.class},
        };
        for (Object[] screen : screens) {
            // The cast unboxes the Integer id stored in the Object array.
            tap(main, (Integer) screen[0]);
            // Compares classes, so any instance of the expected fragment passes.
            assertEquals(screen[1], DashboardTest.shown(main).getClass());
        }

        tap(main, R.id.navigation_item_sobre_ofertas);
        // started() consumes the recorded start, so each later check sees only the intent that its
        // own tap produced.
        assertEquals(SobreOfertasActivity.class.getName(), started(main).getComponent().getClassName());

        tap(main, R.id.navigation_item_privacy_policy);
        Intent policy = started(main);
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // The address reaches WebViewActivity as the EXTRA_URL string, the same key
        // theWebViewKeepsItsSiteAndSendsOtherLinksOut sets by hand.
        assertEquals("https://docs.example/privacy-policy.html", policy.getStringExtra("EXTRA_URL"));

        tap(main, R.id.navigation_item_fale_conosco);
        // Contact goes through a chooser: the mail intent is the EXTRA_INTENT inside the started
        // one, and only its first recipient is checked.
        Intent mail = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(main.getString(R.string.email_fale_conosco), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // No browser offers Custom Tabs here: help opens through the plain fallback.
        tap(main, R.id.navigation_item_ajuda);
        Intent help = started(main);
        assertEquals(Uri.parse("https://support.example/hc/pt-br"), help.getData());
        // A null package leaves the choice of app to the system; the Custom Tabs test expects the
        // browser's package instead.
        assertNull(help.getPackage());
    }

    @Test
    public void helpOpensACustomTabInABrowserThatOffersThem() {
        // Registers a browser with two parts: an activity that views http links, and a service
        // answering the Custom Tabs action. With both present, help targets this package.
        PackageManager packages = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browse");
        shadowOf(packages).addActivityIfNotPresent(browser);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        shadowOf(packages).addIntentFilterForActivity(browser, view);
        ComponentName tabs = new ComponentName("org.browser", "org.browser.Tabs");
        shadowOf(packages).addServiceIfNotPresent(tabs);
        // The service filter uses the support library's Custom Tabs action string; without it,
        // help takes the plain fallback seen in eachItemOpensItsScreen.
        shadowOf(packages).addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");

        tap(main, R.id.navigation_item_ajuda);
        Intent help = started(main);
        assertEquals("org.browser", help.getPackage());
        assertEquals(Uri.parse("https://support.example/hc/pt-br"), help.getData());
        // The session extra is what marks the view intent as a Custom Tab rather than a plain
        // view.
        assertTrue(help.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void createListingOffersToContinueTheDraft() {
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        // The first visit starts a draft; giving it a property code and going home leaves a draft
        // worth continuing.
        tap(main, R.id.navigation_item_criar_anuncio);
        Anuncio draft = AnuncieUtil.loadAnuncio();
        draft.setCodIntImovel("HZ-900");
        AnuncieUtil.saveAnuncio(draft);
        tap(main, R.id.navigation_item_inicio);

        tap(main, R.id.navigation_item_criar_anuncio);
        // The second visit asks before opening; ShadowDialog returns the most recently shown
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the fragment transaction that the button posted is committed
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TransactionFragment.class, DashboardTest.shown(main).getClass());
        // The positive button keeps the draft, so the code saved above survives.
        assertEquals("HZ-900", AnuncieUtil.loadAnuncio().getCodIntImovel());

        tap(main, R.id.navigation_item_inicio);
        tap(main, R.id.navigation_item_criar_anuncio);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button still opens the form but with a blank draft, so the code reads back
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TransactionFragment.class, DashboardTest.shown(main).getClass());
        assertEquals("", AnuncieUtil.loadAnuncio().getCodIntImovel());
    }

    @Test
    public void socialNetworksOpenTheProfilesAndShareTheApp() {
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        tap(main, R.id.navigation_item_redes_sociais);
        // The fragment's root view; its buttons are clicked directly, not through the drawer.
        View screen = DashboardTest.shown(main).getView();

        screen.findViewById(R.id.btn_facebook).performClick();
        // toUri(0) turns both intents into strings because Intent does not override equals; this
        // compares their action and data.
        assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/zapimoveis")).toUri(0),
                started(main).toUri(0));
        screen.findViewById(R.id.btn_indicar).performClick();
        // Sharing the app is also wrapped in a chooser, with the HTML share intent inside it.
        Intent share = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/html", share.getType());
        assertEquals(main.getString(R.string.message_share_mail_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aboutOffersShowsTheOfferTypesPage() throws Exception {
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        tap(main, R.id.navigation_item_sobre_ofertas);
        SobreOfertasActivity about = Host.follow(main, SobreOfertasActivity.class);

        assertEquals(main.getString(R.string.sobre_as_ofertas), about.getSupportActionBar().getTitle());
        // The page is the raw resource read as UTF-8 text; the web view must receive exactly that
        // string, which the shadow records as its last loaded data.
        String page = IOUtils.toString(about.getResources().openRawResource(R.raw.descricao_tipos_oferta), "UTF-8");
        assertEquals(page, shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadData().data);
    }

    @Test
    public void privacyPolicyOpensInTheWebView() {
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        tap(main, R.id.navigation_item_privacy_policy);
        WebViewActivity web = Host.follow(main, WebViewActivity.class);

        assertEquals(main.getString(R.string.drawer_privacy_policy), web.getSupportActionBar().getTitle());
        assertEquals("https://docs.example/privacy-policy.html", shadowOf(web.webView).getLastLoadedUrl());
        // The loading view stays visible until the client reports the page finished.
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());
        // Robolectric loads nothing, so onPageFinished is called by hand on the activity's own
        // client.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "https://docs.example/privacy-policy.html");
        assertEquals(View.GONE, web.loadingView.getVisibility());
    }

    @Test
    public void theWebViewKeepsItsSiteAndSendsOtherLinksOut() {
        // Started directly with an address one folder deeper than the drawer's, so links are
        // judged by site and not by exact page.
        Intent policy = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("EXTRA_URL", "https://docs.example/legal/privacy.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, policy).setup().get();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();

        // false lets the web view load a link on the same host itself, and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, link("https://docs.example/legal/terms.html")));
        assertNull(shadowOf(web).getNextStartedActivity());
        // true means the activity took the link, starting a view intent for the other host.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, link("https://elsewhere.example/page")));
        assertEquals(Uri.parse("https://elsewhere.example/page"), shadowOf(web).getNextStartedActivity().getData());
    }

    @Test
    public void theWebViewClosesWithoutAnAddress() {
        // With no EXTRA_URL the activity finishes during setup and never creates its web view.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();

        assertTrue(web.isFinishing());
        assertNull(web.webView);
    }

    @Test
    public void theHeaderExpandsCollapsesAndOpensTheSettings() {
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        View options = main.drawerHeaderBinding.menuUsuarioLayout;
        // The options layout starts collapsed, with a height of zero.
        assertEquals(0, options.getLayoutParams().height);

        // Each click on the header root toggles the options; idling runs whatever the click posted
        // to the main looper.
        main.drawerHeaderBinding.rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, options.getLayoutParams().height);
        main.drawerHeaderBinding.rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, options.getLayoutParams().height);

        // The expand container, not the header root, is what opens the settings.
        main.drawerHeaderBinding.expandirContainer.performClick();
        assertNotNull(Host.follow(main, ConfiguracoesActivity.class));
    }

    @Test
    public void settingsShowTheStoredFlagsAndSaveATap() {
        // A second account, operator 102, whose stored flags start with the zap messages off and
        // the lead messages on.
        ConfiguracoesActivity settings = openSettings(Host.startSignedIn("paulo@horizonte.example", "paulo2024"));
        assertFalse(settings.binding.mensagemZapSwitch.isChecked());

        settings.binding.mensagemZapSwitch.performClick();
        // The save is asynchronous, so the test polls the server's store until the flag flips,
        // then waits for the success snackbar.
        Host.waitFor("the saved flag", () -> server.store().operator(102).mensagensZap);
        Host.waitFor("the message", () -> settings.getString(R.string.msg_sucesso_gravar_configuracoes).equals(DashboardTest.snackbar(settings)));
        // Only the tapped flag changes; the lead-message flag stays on.
        assertTrue(server.store().operator(102).mensagensInteressados);
    }

    @Test
    public void theGeneralSwitchTurnsEveryNotificationOff() {
        ConfiguracoesActivity settings = openSettings(Host.startSignedIn("paulo@horizonte.example", "paulo2024"));

        // Turning the general switch off unchecks every per-type switch and saves both stored
        // flags as off.
        settings.binding.notificacoesGeraisSwitch.performClick();
        Host.waitFor("both flags saved off", () -> !server.store().operator(102).mensagensInteressados
                && !server.store().operator(102).mensagensZap);
        assertFalse(settings.binding.mensagemLeadSwitch.isChecked());
        assertFalse(settings.binding.mensagemZapSwitch.isChecked());
        assertFalse(settings.binding.chatZapSwitch.isChecked());
    }

    @Test
    public void theChatSwitchKeepsTheDeviceTokenInTheChat() {
        LoginActivity login = Host.launchToLogin();
        // The login screen starts the registration service; running onHandleIntent by hand stores
        // the device token in the codigo_registro preference before sign-in.
        Intent registration = shadowOf(login).getNextStartedService();
        Robolectric.buildService(RegistrationIntentService.class, registration).create().get().onHandleIntent(registration);
        MainActivity main = Host.signIn(login, "paulo@horizonte.example", "paulo2024");
        ConfiguracoesActivity settings = openSettings(main);
        String token = AppUtils.getStringPref("codigo_registro");

        settings.binding.chatZapSwitch.performClick();
        // Checking the chat switch writes the token under the operator's chat path; unchecking
        // removes it, so the read gives null.
        assertEquals(token, firebase("Chat/Tokens/operator-102"));
        settings.binding.chatZapSwitch.performClick();
        assertNull(firebase("Chat/Tokens/operator-102"));
    }

    @Test
    public void aRefusedSaveShowsTheError() {
        ConfiguracoesActivity settings = openSettings(Host.startSignedIn("paulo@horizonte.example", "paulo2024"));
        // With the operator removed, the server refuses the next save while the screen still shows
        // the flags it loaded.
        server.store().removeOperator(102);

        settings.binding.mensagemLeadSwitch.performClick();
        Host.waitFor("the error", () -> settings.getString(R.string.err_gravar_configuracoes).equals(DashboardTest.snackbar(settings)));
    }

    @Test
    public void withoutTheServerTheSettingsSayTheyCouldNotBeSavedOrRead() throws Exception {
        MainActivity main = Host.startSignedIn("paulo@horizonte.example", "paulo2024");
        ConfiguracoesActivity settings = openSettings(main);
        // Shut down after the flags were loaded, so the save fails; reopening settings then fails
        // to read them, and each failure shows its own message.
        server.shutdown();
        settings.binding.mensagemLeadSwitch.performClick();
        Host.waitFor("the error", () -> settings.getString(R.string.err_gravar_configuracoes).equals(DashboardTest.snackbar(settings)));

        main.drawerHeaderBinding.expandirContainer.performClick();
        ConfiguracoesActivity again = Host.follow(main, ConfiguracoesActivity.class);
        Host.waitFor("the error", () -> again.getString(R.string.err_obter_configuracoes).equals(DashboardTest.snackbar(again)));
    }

    @Test
    public void devToolsShowsTheDeviceAndMailsTheReport() throws Exception {
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        // A hidden item: only code opens it, through the drawer's own handler.
        main.handleMenuItemClick(main.activityMainBinding.navigationView.getMenu().findItem(R.id.navigation_item_dev_tools));
        shadowOf(Looper.getMainLooper()).idle();
        DevToolsFragment devTools = (DevToolsFragment) DashboardTest.shown(main);
        DisplayMetrics metrics = new DisplayMetrics();
        main.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String info = devTools.binding.infoDevice.getText().toString();
        // The device info text ends with the display size from the same window manager, width by
        // height in pixels.
        assertTrue(info, info.endsWith("Resolution in pixels: " + metrics.widthPixels + "x" + metrics.heightPixels));

        devTools.binding.btnSendEmail.performClick();
        // The chooser starts only after the report is written, so the test polls; peek leaves the
        // intent in place for started().
        Host.waitFor("the e-mail chooser", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent mail = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Acme Android Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The report's path comes from the stream Uri, and its text opens with a fixed header
        // followed by the device info shown on screen.
        File report = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        String written = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.startsWith("-**** Device Info: \n\n" + info));
    }

    /** Taps a drawer item through the navigation view, as a finger would. */
    private static void tap(MainActivity main, int itemId) {
        // performIdentifierAction runs the item's handler as a selection would; idling then
        // commits the fragment change or the activity start it posted.
        main.activityMainBinding.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity activity) {
        // Consumes the next recorded start and fails the test if none was recorded.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next;
    }

    /** Opens the notification settings from the drawer header and waits for the stored flags. */
    private static ConfiguracoesActivity openSettings(MainActivity main) {
        main.drawerHeaderBinding.expandirContainer.performClick();
        ConfiguracoesActivity settings = Host.follow(main, ConfiguracoesActivity.class);
        // A checked general switch is the sign that the stored flags arrived; this relies on the
        // signed-in account starting with notifications on.
        Host.waitFor("the stored flags", () -> settings.binding.notificacoesGeraisSwitch.isChecked());
        return settings;
    }

    private static WebResourceRequest link(String url) {
        // A minimal main-frame GET request with a gesture, enough for shouldOverrideUrlLoading;
        // only getUrl carries the test's data.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** The value at a path of the Firebase stand-in's tree. */
    private static Object firebase(String path) {
        // A one-slot array, because the anonymous listener can write only through an effectively
        // final local.
        Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling the main looper lets the callback run before the value is returned; if it is
        // cancelled or never fires, null comes back.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }
}
