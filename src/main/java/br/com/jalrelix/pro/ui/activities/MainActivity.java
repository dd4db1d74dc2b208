/*
 * Hosts the signed-in dashboard: it checks Google Play services, sends users without an operator
 * id to LoginActivity, and otherwise builds the navigation drawer and puts a first fragment into
 * fragmentContainer. Launch intents and later intents carrying CHAVE_MENSAGEM and TIPO_MENSAGEM
 * open a zap or lead message fragment, or the photo gallery in edit mode, instead of the home
 * screen. Drawer clicks go through handleMenuItemClick, which swaps fragments, starts other
 * activities and logs analytics events. The static selectedMenuItem, the shared AnuncieUtil
 * listing state and the SessionManager session tie these steps together across instances and
 * screens.
 */
package br.com.jalrelix.pro.ui.activities;

import app.firebase.ChatChildListener;
import app.remote.ZapRequest;
import app.ui.databinding.MenuUsuarioBaseBinding;
import app.ui.fragments.AnuncieGaleriaFragment;
import app.ui.fragments.AnuncioPreviewFragment;
import app.ui.fragments.DevToolsFragment;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.LeadMessagesFragment;
import app.ui.fragments.MeusAnunciosFragment;
import app.ui.fragments.MessageLeadFragment;
import app.ui.fragments.MessageZapFragment;
import app.ui.fragments.SocialNetworksFragment;
import app.ui.fragments.TransactionFragment;
import app.ui.fragments.ZapMessagesFragment;
import app.update.CollapseAnimation;
import app.update.ExpandAnimation;
import app.update.SessionManager;
import app.util2.AppUtil;
import app.utils.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.BundleCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.chat.Notificacoes;
import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.model.Operador;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amplitude.api.Amplitude;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.Query;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Relies on activityMainBinding and drawerToggle, which are used here but not declared in this
 * class; drawerToggle stays null until initDrawer runs.
 */
public class MainActivity extends ZapActivity {

    /**
     * Static, so it outlives any one activity instance; it starts as the home item in
     * inicializarDrawer, and onBackPressed and the privacy policy entry clear it to null so the
     * next tap on any item is handled.
     */
    public static MenuItem selectedMenuItem;
    /**
     * Set only in onCreateOptionsMenu; selecionarItemNavigationOcultarZapLogo dereferences it, so
     * a drawer click needs the options menu to have been created first.
     */
    public Menu menu;
    /**
     * Bound in initDrawer only when the navigation view has a header, and used by
     * inicializarDrawer for the operator name, e-mail and header click listeners.
     */
    public MenuUsuarioBaseBinding drawerHeaderBinding;

    static {
        // Runs once when the class loads, before any instance inflates a layout, so AppCompat can
        // load vector drawables from resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public Toolbar getToolbar() {
        Timber.d("MainActivity:getToolbar");
        return activityMainBinding.toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("MainActivity:onCreate");
        super.onCreate(savedInstanceState);
        // The binding must exist before any later step, because the toolbar, search field, drawer
        // and fragment container are all reached through it.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        try {
            setSupportActionBar(activityMainBinding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            // Tints the cancel icon on the search field black; the result depends on AppUtil, not
            // on this class.
            AppUtil.setTint(this, Color.BLACK, R.drawable.ic_action_cancel, activityMainBinding.etBusca);
            // When services are missing, the check has already shown a dialog or finished the
            // activity, so returning here skips the login check, the drawer and every fragment.
            if (!checkPlayServices()) {
                return;
            }

            // With no operator id the user goes to the login screen, and finish removes this
            // activity so Back does not return to an empty dashboard.
            if (SessionManager.hasNoOperatorId()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                // The drawer is set up before any fragment is added, so the toggle and header
                // exist whichever branch runs below.
                initDrawer();
                // Zero is the default when the extra is absent.
                int mensagemId = getIntent().getIntExtra("CHAVE_MENSAGEM", 0);
                String tipoMensagem = getIntent().getStringExtra("TIPO_MENSAGEM");
                // A message id of zero or below, including an absent extra (default 0), or a
                // missing type means a normal launch: the home fragment is shown, the token is
                // sent and "Open Dashboard" is logged.
                boolean exibirMensagem = mensagemId > 0 && tipoMensagem != null;
                if (exibirMensagem) {
                    // Unknown types fall through with no fragment added.
                    switch (tipoMensagem) {
                        case "zap":
                            addZapFragment(mensagemId);
                            break;
                        case "lead":
                            addLeadFragment(mensagemId);
                            break;
                        case "retry_photo":
                            AnuncieUtil.status = AnuncieUtil.Status.EM_EDICAO;
                            AppUtil.showFragment(this, AnuncieGaleriaFragment.class);
                            break;
                    }
                } else {
                    // Only the normal launch path sends the token, so opening the app from a
                    // message notification never sends it.
                    sendRegistrationToken();
                    // A restored instance already has its fragments back from the fragment
                    // manager, and adding HomeFragment again would stack a second copy.
                    if (savedInstanceState == null) {
                        addFragment(new HomeFragment(), HomeFragment.class.getName());
                    }

                    // A JSONException from put is only reported to Crashlytics and the log; the
                    // dashboard still opens.
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("source", "initial");
                        Amplitude.getInstance().logEvent("Open Dashboard", properties);
                        Timber.i("OPEN_DASHBOARD" + " : Logging the event > " + "Open Dashboard");
                    } catch (JSONException e) {
                        Crashlytics.log("Error sending analytics event > Open Dashboard");
                        Crashlytics.logException(e);
                        Timber.e(e);
                    }
                }
                // Runs for both normal and notification launches, after the drawer and fragments
                // are set up.
                setDimensionTag();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The toggle must hear about configuration changes to keep its drawer indicator in step; it is
     * null when login redirection or the Play services check skipped initDrawer.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Timber.d("MainActivity:onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Null when onCreate left early, so the guard avoids a NullPointerException after
        // rotation.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Timber.d("MainActivity:onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept so drawer handling can hide the search action later.
        this.menu = menu;
        return true;
    }

    @Override
    public void onDestroy() {
        Timber.d("MainActivity:onDestroy");
        // The query and listener are static fields of ChatChildListener, so the listener is
        // detached from the shared query whenever this activity is destroyed; with no query
        // nothing is removed.
        Query query = ChatChildListener.query;
        if (query != null) {
            query.removeEventListener(ChatChildListener.instance);
        }
        try {
            // If the sentTokenToServer flag is not set, the session is ended when this activity is
            // destroyed; any exception from the preference read or logout is only logged so
            // super.onDestroy still runs.
            if (!AppUtils.getBooleanPref("sentTokenToServer")) {
                SessionManager.logout();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is not stored with setIntent, so getIntent elsewhere, as in
        // sendRegistrationToken, still returns the launch intent.
        super.onNewIntent(intent);
        // Same routing as the intent handling in onCreate, for notifications delivered while this
        // activity already exists; a missing type is ignored here.
        int messageKey = intent.getIntExtra("CHAVE_MENSAGEM", 0);
        String messageType = intent.getStringExtra("TIPO_MENSAGEM");
        boolean mostrarMensagem = messageKey > 0 && messageType != null;
        if (mostrarMensagem) {
            switch (messageType) {
                case "zap":
                    addZapFragment(messageKey);
                    break;
                case "lead":
                    addLeadFragment(messageKey);
                    break;
                case "retry_photo":
                    AnuncieUtil.status = AnuncieUtil.Status.EM_EDICAO;
                    AppUtil.showFragment(this, AnuncieGaleriaFragment.class);
                    break;
            }
        }
    }

    /**
     * Opens the help center page in a Custom Tab styled with the app's dark blue toolbar, page
     * title, back-arrow close icon and slide animations.
     */
    public void openHelpCenter() {
        // Start animations slide the tab in from the right while this screen slides out to the
        // left.
        CustomTabsIntent intent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.dark_blue))
                .setShowTitle(true)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_back))
                .setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
                // The exit animation plays the reverse slide when the tab closes.
                .setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .setInstantAppsEnabled(true)
                .build();
        // The callback given to openCustomTab gets a context and a URI and opens that URI with a
        // plain ACTION_VIEW intent.
        AppUtils.openCustomTab(this, intent, Uri.parse("https://support.example/hc/pt-br"), (ctx, uri) -> {
            Intent intt = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intt);
        });
    }

    /**
     * Returns true only when Play services report SUCCESS; every other result returns false, with
     * the difference being whether the activity finishes.
     */
    public final boolean checkPlayServices() {
        Timber.d("MainActivity:checkPlayServices");
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            // A resolvable error shows the platform dialog with request code 9000 and no cancel
            // listener, leaving the activity open so the user can act on it.
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode, 9000, null).show();
            } else {
                // An unresolvable result finishes the activity, since nothing else in onCreate
                // runs after a false return.
                Timber.i("Dispositivo não suportado");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Listener for the navigation view; the returned boolean tells the view whether to show the
     * tapped item as selected.
     */
    public boolean handleMenuItemClick(MenuItem menuItem) {
        Timber.d("MainActivity:tratarCliqueMenuItem");

        // The drawer closes on every tap, including taps that are otherwise ignored.
        activityMainBinding.drawerLayout.closeDrawers();

        // Example: with Home already selected, tapping Home again gives true here, so
        // permitirTratarClique is false, nothing is reloaded and false is returned.
        final boolean cliqueMenuItemSelecionado = (selectedMenuItem != null && menuItem.getItemId() == selectedMenuItem.getItemId());
        boolean cliqueSobreOfertas = (menuItem.getItemId() == R.id.navigation_item_sobre_ofertas);
        boolean cliqueFaleConosco = (menuItem.getItemId() == R.id.navigation_item_fale_conosco);
        // The about-offers and contact entries are always handled, even as repeated taps, because
        // they open another activity or an e-mail chooser instead of reloading a fragment.
        boolean permitirTratarClique = !cliqueMenuItemSelecionado || cliqueSobreOfertas || cliqueFaleConosco;
        if (permitirTratarClique) {
            selecionarItemNavigationOcultarZapLogo(menuItem);

            Timber.d("MainActivity:verificaEdicaoPreview");
            // Leaving the listing preview through the menu throws away the listing being previewed
            // and resets the shared status to NENHUM before the next screen opens.
            Fragment currentShownFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            if (currentShownFragment instanceof AnuncioPreviewFragment) {
                AnuncieUtil.clearAnuncio();
                AnuncieUtil.status = AnuncieUtil.Status.NENHUM;
            }

            // Item ids not listed here are still marked as selected above but open nothing.
            switch (menuItem.getItemId()) {
                case R.id.navigation_item_inicio:
                    activityMainBinding.toolbar.setTitle("");
                    AppUtil.showFragment(this, HomeFragment.class);

                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("source", "menu");
                        Amplitude.getInstance().logEvent("Open Dashboard", properties);
                        Timber.i("OPEN_DASHBOARD" + " : Logging the event > " + "Open Dashboard");
                    } catch (JSONException ex) {
                        Crashlytics.log("Error sending analytics event > Open Dashboard");
                        Crashlytics.logException(ex);
                        Timber.e(ex);
                    }
                    break;
                case R.id.navigation_item_redes_sociais:
                    AppUtil.showFragment(this, SocialNetworksFragment.class);
                    break;
                case R.id.navigation_item_criar_anuncio:
                    // A listing that is already in creation keeps its data, so its saved code can
                    // trigger the continue-or-new dialog below; any other status starts from a
                    // cleared listing.
                    if (AnuncieUtil.status != AnuncieUtil.Status.EM_CRIACAO) {
                        AnuncieUtil.clearAnuncio();
                        AnuncieUtil.status = AnuncieUtil.Status.EM_CRIACAO;
                    }
                    // An empty property code means no saved draft, so the creation flow opens at
                    // once with no question.
                    if (AnuncieUtil.loadAnuncio().getCodIntImovel().isEmpty()) {
                        startNewListing();
                    } else {
                        // Continue keeps the saved draft and opens the flow on it.
                        DialogInterface.OnClickListener keepEditingOnClickListener =
                                (dialog, which) -> startNewListing();

                        // Create new clears the draft first, so the flow starts empty.
                        DialogInterface.OnClickListener createNewListingOnClickListener =
                                (dialog, which) -> {
                                    AnuncieUtil.clearAnuncio();
                                    startNewListing();
                                };

                        // Not cancelable, so the user must pick one of the two buttons to go on.
                        new AlertDialog.Builder(this)
                                .setCancelable(false)
                                .setMessage(getString(R.string.lbl_continuar_edicao))
                                .setTitle(getString(R.string.titulo_continuar_edicao))
                                .setPositiveButton(getString(R.string.continuar_edicao), keepEditingOnClickListener)
                                .setNegativeButton(getString(R.string.criar_novo), createNewListingOnClickListener)
                                .create()
                                .show();
                    }
                    break;
                case R.id.navigation_item_mensagem_lead:
                    AppUtil.showFragment(this, LeadMessagesFragment.class);

                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("source", "menu");
                        properties.put("type", "mailLead");
                        Amplitude.getInstance().logEvent("Open Inbox", properties);
                        Timber.i("OPEN_INBOX" + " : Logging the event > " + "Open Inbox");
                    } catch (JSONException ex) {
                        Crashlytics.log("Error sending analytics event > Open Inbox");
                        Crashlytics.logException(ex);
                        Timber.e(ex);
                    }
                    break;
                case R.id.navigation_item_mensagem_zap:
                    AppUtil.showFragment(this, ZapMessagesFragment.class);

                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("source", "menu");
                        properties.put("type", "ZAP");
                        Amplitude.getInstance().logEvent("Open Inbox", properties);
                        Timber.i("OPEN_INBOX" + " : Logging the event > " + "Open Inbox");
                    } catch (JSONException ex) {
                        Crashlytics.log("Error sending analytics event > Open Inbox");
                        Crashlytics.logException(ex);
                        Timber.e(ex);
                    }
                    break;
                case R.id.navigation_item_meus_anuncios:
                    AppUtil.showFragment(this, MeusAnunciosFragment.class);

                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("source", "menu");
                        Amplitude.getInstance().logEvent("Open Inventory", properties);
                        Timber.i("OPEN_INVENTORY" + " : Logging the event > " + "Open Inventory");
                    } catch (JSONException ex) {
                        Crashlytics.log("Error sending analytics event > Open Inventory");
                        Crashlytics.logException(ex);
                        Timber.e(ex);
                    }
                    break;
                case R.id.navigation_item_sobre_ofertas:
                    startActivity(new Intent(this, SobreOfertasActivity.class));
                    break;
                case R.id.navigation_item_dev_tools:
                    AppUtil.showFragment(this, DevToolsFragment.class);
                    break;
                case R.id.navigation_item_privacy_policy:
                    Intent privacyPolicyIntent = new Intent(this, WebViewActivity.class);
                    privacyPolicyIntent.putExtra("EXTRA_URL", "https://docs.example/privacy-policy.html");
                    privacyPolicyIntent.putExtra("EXTRA_TITLE", getString(R.string.drawer_privacy_policy));
                    // Cleared because this entry leaves for WebViewActivity, so a later tap on the
                    // item that was selected before is handled again.
                    selectedMenuItem = null;
                    startActivity(privacyPolicyIntent);
                    break;
                case R.id.navigation_item_fale_conosco:
                    enviarEmailFaleConosco();
                    break;
                case R.id.navigation_item_ajuda:
                    openHelpCenter();

                    // The help center event carries an empty property object and no source field,
                    // unlike the other menu events.
                    JSONObject properties = new JSONObject();
                    Amplitude.getInstance().logEvent("Access Help Center", properties);
                    Timber.i("ACCESS_HELP_CENTER" + " : Logging the event > " + "Access Help Center");
                    break;
            }
        }
        // False only for the ignored repeat tap; every handled tap returns true.
        return permitirTratarClique;
    }

    /**
     * Finds the item by resource id and marks it checked; an id not in the navigation menu makes
     * findItem return null and setChecked throw.
     */
    public void setNavigationItemChecked(int menuResId) {
        Timber.d("MainActivity:setNavigationItemCheck");
        activityMainBinding.navigationView.getMenu().findItem(menuResId).setChecked(true);
    }

    public final void initDrawer() {
        Timber.d("MainActivity:initDrawer");
        // Both accessibility strings for opening and closing use the app name.
        drawerToggle = new ActionBarDrawerToggle(this, activityMainBinding.drawerLayout, activityMainBinding.toolbar, R.string.app_name, R.string.app_name);
        // The method reference sends every navigation click to handleMenuItemClick.
        activityMainBinding.navigationView.setNavigationItemSelectedListener(this::handleMenuItemClick);
        // Without a header the header binding stays null and inicializarDrawer is skipped, so the
        // header listeners and the initial selectedMenuItem are never set.
        int headerCount = activityMainBinding.navigationView.getHeaderCount();
        final boolean temHeader = headerCount > 0;
        if (temHeader) {
            View headerView = activityMainBinding.navigationView.getHeaderView(0);
            // The first header view is the only one bound.
            drawerHeaderBinding = DataBindingUtil.bind(headerView);
            inicializarDrawer();
        }
    }

    /**
     * Fills the header from the current operator and wires the header, toolbar, logout and
     * settings click listeners; it needs drawerHeaderBinding and drawerToggle set first.
     */
    private void inicializarDrawer() {
        Timber.d("MainActivity:inicializarDrawer");
        // Reads the operator from SessionManager and dereferences it straight away, so a null
        // operator throws; the exception reaches the try in onCreate.
        Operador operador = SessionManager.getOperador();
        drawerHeaderBinding.emailText.setText(operador.getEmail());
        drawerHeaderBinding.nomeClienteText.setText(operador.getNome());
        // Toggles the user options section with an animated collapse/expand
        drawerHeaderBinding.rootLayout.setOnClickListener(v -> {
            // A layout height of zero means the options section is collapsed; any other value,
            // including WRAP_CONTENT, counts as open.
            int height = drawerHeaderBinding.menuUsuarioLayout.getLayoutParams().height;
            // True when the section is open now and this click collapses it.
            boolean foiFechado = (height != 0);
            final int scaleRatio = 2;
            if (foiFechado) {
                final View v1 = drawerHeaderBinding.menuUsuarioLayout;
                int initialHeight = v1.getMeasuredHeight();
                Animation animation = new CollapseAnimation(v1, initialHeight);
                // Duration grows with the height in dp: a 300 pixel section at density 2.0 is 150
                // dp, times scaleRatio 2, giving a 300 ms animation.
                int scaledHeight = (int) (initialHeight / v1.getContext().getResources().getDisplayMetrics().density);
                animation.setDuration(scaledHeight * scaleRatio);
                v1.startAnimation(animation);
                drawerHeaderBinding.avatarImage.setImageResource(R.drawable.ic_expandir_opcoes);
            } else {
                final View v2 = drawerHeaderBinding.menuUsuarioLayout;
                // Measures the natural height before expanding, because a collapsed view has no
                // useful measured height.
                v2.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                int targetHeight = v2.getMeasuredHeight();
                // The height is set to zero before the expand animation starts so it grows from
                // nothing to the target height.
                v2.getLayoutParams().height = 0;
                Animation animation = new ExpandAnimation(v2, targetHeight);
                int scaledHeight = (int) (targetHeight / v2.getContext().getResources().getDisplayMetrics().density);
                animation.setDuration(scaledHeight * scaleRatio);
                v2.startAnimation(animation);
                drawerHeaderBinding.avatarImage.setImageResource(R.drawable.ic_recolher_opcoes);
            }
            // Redraws the navigation view so the new header height shows.
            activityMainBinding.navigationView.invalidate();
        });
        // Home is the default selection, so an early tap on Home counts as a repeat and is
        // ignored.
        selectedMenuItem = activityMainBinding.navigationView.getMenu().findItem(R.id.navigation_item_inicio);
        // The developer tools entry is hidden on every drawer setup, so its case in
        // handleMenuItemClick is reached only if something else shows the item.
        activityMainBinding.navigationView.getMenu().findItem(R.id.navigation_item_dev_tools).setVisible(false);
        // With the drawer indicator shown, the toolbar button opens the drawer; otherwise it acts
        // as Back.
        drawerToggle.setToolbarNavigationClickListener(view -> {
            if (drawerToggle.isDrawerIndicatorEnabled()) {
                activityMainBinding.drawerLayout.openDrawer(GravityCompat.START);
            } else {
                onBackPressed();
            }
        });
        // Logout tracks the click, cancels the chat room notification, ends the session, logs a
        // Logout event, then opens login and finishes this activity so Back cannot return here.
        drawerHeaderBinding.sairContainer.setOnClickListener(v -> {
            AppUtils.trackEvent("Logout_Android_Corretor", "Clique", null);
            int notificationId = Notificacoes.ChatRoom.getValue();
            // The notification id comes from the Notificacoes.ChatRoom entry, so only that
            // notification is cancelled.
            NotificationManagerCompat.from(ZapApplication.instance).cancel(notificationId);
            SessionManager.logout();
            JSONObject properties = new JSONObject();
            Amplitude.getInstance().logEvent("Logout", properties);
            Timber.i("LOGOUT" + " : Logging the event > " + "Logout");
            Intent novaTela = new Intent(this, LoginActivity.class);
            startActivity(novaTela);
            finish();
        });
        // Opens ConfiguracoesActivity on top; this activity stays on the back stack.
        drawerHeaderBinding.expandirContainer.setOnClickListener(v -> {
            Intent navigateToConfiguracoesActivity = new Intent(this, ConfiguracoesActivity.class);
            startActivity(navigateToConfiguracoesActivity);
        });
    }

    /**
     * Sends a contact e-mail through a chooser with the recipient and subject taken from string
     * resources.
     */
    private void enviarEmailFaleConosco() {
        Timber.d("MainActivity:enviarEmailFaleConosco");
        Intent intent = new Intent(Intent.ACTION_SEND);
        // This MIME type makes mostly e-mail apps offer to handle the intent.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_fale_conosco)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.msg_fale_conosco));
        // If nothing can handle the intent, a snackbar reports it, but only when a focused view
        // exists to hold it; otherwise nothing is shown.
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.message_sending_message)));
        } catch (ActivityNotFoundException ex) {
            if (getCurrentFocus() != null) {
                AppUtil.showSnackBarRes(getCurrentFocus(), R.string.err_no_email_client);
            }
        }
    }

    /**
     * Moves the drawer check mark to the tapped item and updates the toolbar to match.
     */
    public void selecionarItemNavigationOcultarZapLogo(final MenuItem menuItem) {
        Timber.d("MainActivity:selecionarItemNavigationOcultarZapLogo");

        // The search action is hidden on every handled drawer click; a missing item is skipped.
        final MenuItem menuBuscar = menu.findItem(R.id.action_buscar);
        if (menuBuscar != null) {
            menuBuscar.setVisible(false);
        }
        // The logo is hidden for every item except about-offers, and nothing here shows it again.
        final boolean hideLogo = menuItem.getItemId() != R.id.navigation_item_sobre_ofertas;
        if (hideLogo) {
            activityMainBinding.imageView.setVisibility(View.GONE);
        }
        // The new item is checked before the old one is unchecked; when both are the same item, as
        // with a repeated contact tap, it ends up unchecked.
        menuItem.setChecked(true);
        if (selectedMenuItem != null) {
            selectedMenuItem.setChecked(false);
        }
        selectedMenuItem = menuItem;
    }

    /**
     * Opens a zap message over the zap list: the list is hidden, the new fragment is added with no
     * tag, and the back stack entry lets Back remove it and show the list again.
     */
    public void showZapFragment(int id) {
        Timber.d("MainActivity:showFragZap");
        final String zapRoomMessageFragmentTag = ZapMessagesFragment.class.getName();
        Fragment f = new MessageZapFragment();
        Bundle b = new Bundle();
        // The key is the same for zap and lead messages, and no fromNotification flag is set,
        // unlike addZapFragment.
        b.putInt("MensagemLeadFragment", id);
        f.setArguments(b);

        // The four animations are enter, exit, pop enter and pop exit, so Back slides the screens
        // the other way.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .hide(getSupportFragmentManager().findFragmentByTag(zapRoomMessageFragmentTag))
                .addToBackStack(null)
                .add(R.id.fragmentContainer, f)
                .commit();
    }

    /**
     * Opens a lead message over the lead list, tagged with the MessageLeadFragment class name so
     * addLeadFragment can find and remove it later.
     */
    public void showLeadFragment(int id) {
        Timber.d("MainActivity:showFragLead");
        final String leadMessageFragmentTag = MessageLeadFragment.class.getName();
        final String leadRoomLeadMessageFragmentTag = LeadMessagesFragment.class.getName();
        Fragment f = new MessageLeadFragment();
        Bundle b = new Bundle();
        b.putInt("MensagemLeadFragment", id);
        f.setArguments(b);

        // The transaction is added to the back stack, so Back removes the message and shows the
        // hidden list again.
        getSupportFragmentManager()
                .beginTransaction()
                .hide(getSupportFragmentManager().findFragmentByTag(leadRoomLeadMessageFragmentTag))
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .addToBackStack(null)
                .add(R.id.fragmentContainer, f, leadMessageFragmentTag)
                .commit();
    }

    /**
     * Used for notification launches: removes any lead message fragment already there and adds a
     * fresh one with fromNotification set, not on the back stack.
     */
    public final void addLeadFragment(int id) {
        Timber.d("MainActivity:addFragLead");
        final String leadMessageFragmentTag = MessageLeadFragment.class.getName();
        // Looks up by the class-name tag, the same tag used below and in showLeadFragment, so at
        // most one tagged message fragment remains.
        Fragment old = getSupportFragmentManager().findFragmentByTag(leadMessageFragmentTag);
        if (old != null) {
            getSupportFragmentManager().beginTransaction().remove(old).commit();
        }
        // The tag is also the class name, so instantiate builds a MessageLeadFragment by
        // reflection.
        Fragment f = Fragment.instantiate(this, leadMessageFragmentTag);
        Bundle b = new Bundle();
        b.putInt("MensagemLeadFragment", id);
        // Marks the fragment as opened from a notification, which the show methods never set.
        b.putBoolean("fromNotification", true);
        f.setArguments(b);
        addFragment(f, leadMessageFragmentTag);
    }

    /**
     * Same as addLeadFragment for zap messages: removes any MessageZapFragment with its class-name
     * tag, then adds a new one from a notification, not on the back stack.
     */
    public final void addZapFragment(int id) {
        Timber.d("MainActivity:addFragZap");
        final String zapMessageFragmentTag = MessageZapFragment.class.getName();
        Fragment old = getSupportFragmentManager().findFragmentByTag(zapMessageFragmentTag);
        if (old != null) {
            getSupportFragmentManager().beginTransaction().remove(old).commit();
        }
        // Fragments added by showZapFragment have no tag, so this lookup finds only those added
        // here.
        Fragment f = Fragment.instantiate(this, zapMessageFragmentTag);
        Bundle b = new Bundle();
        b.putInt("MensagemLeadFragment", id);
        b.putBoolean("fromNotification", true);
        f.setArguments(b);
        addFragment(f, zapMessageFragmentTag);
    }

    /**
     * Adds with a plain commit and no back stack entry, so Back does not undo it; the commit is
     * asynchronous and runs after any commits queued before it.
     */
    public final void addFragment(Fragment f, String tag) {
        Timber.d("MainActivity:addFrag");
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainer, f, tag)
                .commit();
    }

    /**
     * Fragment tags in this activity are class names, so a class name works both as the lookup tag
     * and as the name to instantiate.
     */
    public Fragment getFragment(String canonicalName) {
        Timber.d("MainActivity:getFragment");
        // The fragment already in the manager under this tag, or a new, unattached instance.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(canonicalName);
        return fragment != null ? fragment : Fragment.instantiate(this, canonicalName);
    }

    /**
     * Before the normal back handling, closes the lead list search or leaves gallery delete mode
     * when those screens are visible.
     */
    @Override
    public void onBackPressed() {
        Timber.d("MainActivity:onBackPressed");
        // A fragment not in the manager comes back as a new instance, which is never visible.
        LeadMessagesFragment f = (LeadMessagesFragment) getFragment(LeadMessagesFragment.class.getName());
        AnuncieGaleriaFragment g = (AnuncieGaleriaFragment) getFragment(AnuncieGaleriaFragment.class.getName());
        // A newly built instance is never visible, so no search is closed when the fragment was
        // never added.
        if (f.isVisible()) {
            f.closeSearch();
        }
        if (g.isVisible() && g.modoExclusao) {
            g.configurarModoExclusao(false);
        }
        // Cleared so the next drawer tap, even on the item that was selected, is handled.
        selectedMenuItem = null;
        super.onBackPressed();
    }

    /**
     * Sends the stored registration token to the server after a new login, judged from the launch
     * intent's extras.
     */
    public final void sendRegistrationToken() {
        Timber.d("MainActivity:token");
        // Only a masked value is logged, so the token itself never reaches the log.
        String token = AppUtils.getStringPref("codigo_registro");
        Timber.i("RegistrationID: %s", token == null ? null : "***");
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // A missing NovoLogin extra reads as false, so the token is sent only when the extra
            // is true.
            boolean isNewLogin = data.getBoolean("NovoLogin");
            // A null or empty preference is not sent, even when the extras mark a new login.
            boolean sendToken = isNewLogin && token != null && (token.length() > 0);
            if (sendToken) {
                ZapRequest.sendToken(token, null);
            }
        }
    }

    /**
     * Sets the session tag from the advertiser type: exactly Imobiliaria gives b2c, any other
     * non-null value gives b2c-online, and null leaves the tag as it was.
     */
    public final void setDimensionTag() {
        Timber.d("MainActivity:setDimensionTag");
        try {
            Operador operador = SessionManager.getOperador();
            // Any exception here, such as from a null operator, is only logged, so the tag keeps
            // its previous value.
            if (operador.getTipoAnunciante() != null) {
                if (operador.getTipoAnunciante().equals("Imobiliaria")) {
                    SessionManager.sessionValue = "b2c";
                } else {
                    SessionManager.sessionValue = "b2c-online";
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Opens the first step of listing creation and records a view, a screen view and an analytics
     * event, each with a fixed path or source menu.
     */
    public final void startNewListing() {
        Timber.d("MainActivity:iniciarAnuncie");
        // The fragment opens before tracking, so a failed analytics event does not stop the flow.
        AppUtil.showFragment(this, TransactionFragment.class);
        AppUtils.trackViewEvent("Android/AppMain/Anuncie/Criar-Anuncios/Cadastro-Imovel");
        AppUtils.trackScreenView("Android/AppMain/Anuncie/Criar-Anuncios/Cadastro-Imovel", null);
        try {
            JSONObject properties = new JSONObject();
            properties.put("source", "menu");
            Amplitude.getInstance().logEvent("Start New Listing Creation", properties);
            Timber.i("START_NEW_LISTING_CREATION" + " : Logging the event > " + "Start New Listing Creation");
        } catch (JSONException ex) {
            Crashlytics.log("Error sending analytics event > Start New Listing Creation");
            Crashlytics.logException(ex);
            Timber.e(ex);
        }
    }

    /**
     * Handles a result carrying codImovel by opening the listing preview for it; other results are
     * passed only to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a result code of 7 with an extras bundle is handled; resultCode 7 with null
        // data, or any other code, is ignored.
        if (resultCode == 7 && data != null && data.getExtras() != null) {
            Bundle bundle = new Bundle();
            // The extra is unboxed to int, so it must be an Integer; when absent, unboxing null
            // throws.
            bundle.putInt("codImovel", (int) data.getExtras().get("codImovel"));
            Timber.d("Util:showFragment");
            // Replaces the contents of fragmentContainer with the preview, which
            // handleMenuItemClick later detects to clear the listing.
            AppUtil.replaceFragment(this, AnuncioPreviewFragment.class.getName(), R.id.fragmentContainer, bundle);
        }
    }
}
