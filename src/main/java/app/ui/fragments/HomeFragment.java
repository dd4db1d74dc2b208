/*
 * Runs the home dashboard for a signed-in operator. The view is inflated, the host's header and
 * toolbar are restyled, both inbox cards get click handlers, remote config is fetched, and a
 * chat-token request starts while a progress dialog is shown. When a token comes back, the
 * operator is signed in to Firebase; when there is no token or the request fails, the home data is
 * requested straight away. That data reaches onHomeClienteSuccess, which fills the message
 * counters, the visit period, the chart and the summary line. Most methods use the host captured
 * in onAttach, so they depend on the fragment being attached first.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import app.utils.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.databinding.ChartDashboardBinding;
import app.firebase.FirebaseAuthHelper;
import app.callbacks.HomeClienteCallback;
import app.callbacks.MarkerCallbackP;
import app.callbacks.OperadorChatTokenCallback;
import app.remote.ZapRequest;
import app.chart.VisitChart;
import app.update.SessionManager;
import app.update.RemoteConfigManager;
import app.util.DisplayUtils;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.model.HomeClienteResponse;
import br.com.jalrelix.pro.model.MensagensInteressados;
import br.com.jalrelix.pro.model.MensagensMarketing;
import br.com.jalrelix.pro.model.OperadorChatTokenResponse;
import br.com.jalrelix.pro.model.Visita;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Utils;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends AnalyticsFragment implements HomeClienteCallback, OperadorChatTokenCallback, MarkerCallbackP {

    /**
     * Assigned in onCreateView; its root view hosts the snackbars and supplies the context for the
     * progress dialog.
     */
    public ChartDashboardBinding binding;
    /**
     * Cast from the host in onAttach and used by nearly every callback; a host that is not
     * MainActivity fails at that cast.
     */
    public MainActivity activity;
    /**
     * Stays null until onPrepareOptionsMenu runs, which is why onCreateView and onDestroy
     * null-check it before hiding it.
     */
    public MenuItem searchItem;

    /**
     * A new instance wraps the binding each time the view is created, and every card and chart
     * update goes through it.
     */
    public VisitChart homeViews;

    public void onHomeClienteSuccess(HomeClienteResponse response) {
        Timber.d("HomeFragment:onHomeClienteSuccess");

        // The response can arrive after the fragment is detached; this returns before any view is
        // touched and leaves the progress dialog as it is.
        if (!isAdded()) return;
        AppUtils.dismissProgress();
        List<Visita> visitas = response.getVisitas();
        preencherCardMensagensZap(response.getMensagensMarketing());
        preencherCardMensagensLead(response.getMensagensInteressados());
        // The period and chart change only when the response reports visits. With a count of zero
        // the empty view keeps its previous text. getPeriodo reads the first and last list items,
        // so a positive count must come with a non-empty list.
        if (response.getQuantidadeVisitas() > 0) {
            TextView textViewPeriodo = homeViews.emptyView;
            textViewPeriodo.setText(getPeriodo(visitas));
            homeViews.setVisits(visitas);
        }

        Integer adsCount = response.getQuantidadeAnuncios();
        Integer visitsCount = response.getQuantidadeVisitas();
        // The ads count and visits count fill the resumo_home format string in that order, and the
        // result is then parsed as HTML markup.
        homeViews.statsView.setText(Html.fromHtml(String.format(getText(R.string.resumo_home).
                toString(), adsCount, visitsCount)));
    }

    public void onHomeClienteError(String messageErro) {
        Timber.d("HomeFragment:onHomeClienteError");

        // Same detached-fragment guard as the success path; when attached, the progress dialog is
        // closed and the server message appears as a snackbar.
        if (!isAdded()) return;
        AppUtils.dismissProgress();
        AppUtil.showSnackBar(binding.getRoot(), messageErro);
    }

    /**
     * The new-message count goes in the title and the read count in the subtitle; the lead card
     * below follows the same layout.
     */
    private void preencherCardMensagensZap(MensagensMarketing mensagem) {
        Timber.d("HomeFragment:preencherCardMensagensZap");

        homeViews.zapTitleView.setText(String.valueOf(mensagem.getQuantidadeMensagensNovas()));
        homeViews.zapSubtitleView.setText(String.valueOf(mensagem.getQuantidadeMensagensLidas()));
    }

    private void preencherCardMensagensLead(MensagensInteressados mensagem) {
        Timber.d("HomeFragment:preencherCardMensagensLead");

        homeViews.emailTitleView.setText(String.valueOf(mensagem.getQuantidadeMensagensNovas()));
        homeViews.emailSubtitleView.setText(String.valueOf(mensagem.getQuantidadeMensagensLidas()));

    }

    /**
     * The start is taken from the first list element and the end from the last, so the list is
     * expected to be in date order. Only the start month is named: visits from day 3 to day 9 give
     * "<start month> 3 - 9".
     */
    private String getPeriodo(List<Visita> visitas) {
        Timber.d("HomeFragment:getPeriodo");

        Date DataInicial = visitas.get(0).getData();
        Date DataFinal = visitas.get(visitas.size() - 1).getData();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DataInicial);
        int StartDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The long month name in the device's default locale.
        String StartMounth = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        calendar.setTime(DataFinal);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        return String.format("%s %s - %s", StartMounth, StartDay, endDay);
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("HomeFragment:onAttach");

        super.onAttach(context);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("HomeFragment:onCreate");

        super.onCreate(savedInstanceState);
        // Without this the framework would not call onPrepareOptionsMenu, and the search item
        // would never be captured or hidden.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("HomeFragment:onCreateView");
        Timber.i("Fragment_atual");

        // The root is not attached here; the framework attaches the view this method returns.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_home, container, false);
        homeViews = new VisitChart(binding);
        // Any exception from here on is only logged, and the root is still returned. A failure
        // before the token request means no home data is loaded and no progress dialog is shown.
        try {
            homeViews.setupChart();
            if (activity.getToolbar() != null) {
                activity.activityMainBinding.headerBackground.setVisibility(View.VISIBLE);

                if (DisplayUtils.isLollipop()) {
                    Timber.d("HomeFragment:setElevevation");
                    // setElevation exists only from Lollipop on, hence the version check.
                    activity.activityMainBinding.headerBackground.setElevation(0);
                }

                Drawable backgroundColor = ContextCompat.getDrawable(getContext(), R.drawable.blue_background);
                activity.activityMainBinding.headerBackground.setBackground(backgroundColor);

                activity.getToolbar().setTitle("");

                ActionBar actionBar = activity.getSupportActionBar();

                if (actionBar != null) {
                    actionBar.setTitle("");
                }

                // Covers the case where the menu was prepared before this view was created.
                if (searchItem != null)
                    searchItem.setVisible(false);
            }

            initCardMensagensLead();
            initCardMensagensZap();
            initRemoteConfig();

            // Starts the token-then-home-data chain. The dialog shown next is closed by
            // onHomeClienteSuccess or onHomeClienteError.
            ZapRequest.getOperatorChatToken(this);
            AppUtils.showProgressDialogRes(binding.getRoot().getContext(), R.string.lbl_processando, R.string.msg_aguarde);

        } catch (Exception e) {
            Timber.e(e);
        }

        return binding.getRoot();
    }

    /**
     * A tap opens the lead inbox and hides the blue header. It also stores the matching drawer
     * item in the static MainActivity.selectedMenuItem and logs an "Open Inbox" event tagged
     * homeCard/mailLead.
     */
    private void initCardMensagensLead() {
        Timber.d("HomeFragment:initCardMensagensLead");

        homeViews.emailCard.setOnClickListener( view -> {
            Timber.d("HomeFragment:viewRootLead:setOnClickListener");

            AppUtil.showFragment(getActivity(), LeadMessagesFragment.class);
            activity.activityMainBinding.headerBackground.setVisibility(View.GONE);
            MainActivity.selectedMenuItem = activity.activityMainBinding.navigationView.getMenu().findItem(R.id.navigation_item_mensagem_lead);
            // The logo is hidden as the drawer's items hide it, so the inbox's title has the toolbar.
            activity.activityMainBinding.imageView.setVisibility(View.GONE);

            // A JSONException is reported to Crashlytics and logged. The navigation above has
            // already happened, so only the event is lost.
            try {
                JSONObject event = new JSONObject();
                event.put("source", "homeCard");
                event.put("type", "mailLead");
                Amplitude.getInstance().logEvent("Open Inbox", event);
                Timber.i("OPEN_INBOX" + " : Logging the event > " + "Open Inbox");
            } catch (JSONException jsonException) {
                Crashlytics.log("Error sending analytics event > Open Inbox");
                Crashlytics.logException(jsonException);
                Timber.e(jsonException);
            }

        });
    }

    /**
     * Mirrors the lead card for marketing messages; the analytics type here is "ZAP".
     */
    private void initCardMensagensZap() {
        Timber.d("HomeFragment:initCardMensagensZap");

        homeViews.cardView.setOnClickListener(view -> {
            Timber.d("HomeFragment:viewRootMsgZap:setOnClickListener");

            AppUtil.showFragment(getActivity(), ZapMessagesFragment.class);
            activity.activityMainBinding.headerBackground.setVisibility(View.GONE);
            MainActivity.selectedMenuItem = activity.activityMainBinding.navigationView.getMenu().findItem(R.id.navigation_item_mensagem_zap);
            // The logo is hidden as the drawer's items hide it, so the inbox's title has the toolbar.
            activity.activityMainBinding.imageView.setVisibility(View.GONE);

            try {
                JSONObject event = new JSONObject();
                event.put("source", "homeCard");
                event.put("type", "ZAP");
                Amplitude.getInstance().logEvent("Open Inbox", event);
                Timber.i("OPEN_INBOX" + " : Logging the event > " + "Open Inbox");
            } catch (JSONException jsonException) {
                Crashlytics.log("Error sending analytics event > Open Inbox");
                Crashlytics.logException(jsonException);
                Timber.e(jsonException);
            }

        });
    }

    private void initRemoteConfig() {
        Timber.d("HomeFragment:initRemoteConfig");

        // A new manager is built and a fetch starts every time the view is created.
        RemoteConfigManager remoteConfigManager = new RemoteConfigManager(activity);
        remoteConfigManager.fetchConfig();
    }

    @Override
    public void onDestroy() {
        Timber.d("HomeFragment:onDestroy");

        // The header and search item belong to the shared host, so they are hidden before this
        // fragment goes away.
        if (searchItem != null)
            searchItem.setVisible(false);
        if (activity.activityMainBinding.headerBackground != null)
            activity.activityMainBinding.headerBackground.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Timber.d("HomeFragment:onHiddenChanged");
        super.onHiddenChanged(hidden);
        // Shown again (the drawer or Back shows the instance already added): the title is cleared as
        // onCreateView clears it and the numbers load again.
        if (!hidden) {
            activity.getToolbar().setTitle("");
            // Unlike onCreateView, this reload shows no progress dialog; onHomeClienteSuccess
            // still calls dismissProgress.
            ZapRequest.getHomeClient(this);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Timber.d("HomeFragment:onPrepareOptionsMenu");

        try {
            // The item is kept for later hiding. If the menu has no action_buscar item, setVisible
            // throws; that is logged and the field is left null.
            searchItem = menu.findItem(R.id.action_buscar);
            searchItem.setVisible(false);
        } catch ( Exception ex ) {
            Timber.e(ex);
        }
    }

    @Override
    public void onResume() {
        Timber.d("HomeFragment:onResume");

        super.onResume();
        // Marks the home entry in the drawer every time the fragment resumes.
        activity.setNavigationItemChecked(R.id.navigation_item_inicio);
    }

    /**
     * Needs an attached fragment, because it reads the host's launch intent. Nothing happens
     * unless both the controller and roomID extras are present.
     */
    public static void openChatFromNotification(HomeFragment fragment) {
        boolean hasController = fragment.activity.getIntent().hasExtra("controller");
        boolean hasRoomID = fragment.activity.getIntent().hasExtra("roomID");

        if (hasController && hasRoomID) {
            // Opens the chat room named in the activity's intent extras
            Intent intentChat = new Intent(fragment.activity, ChatActivity.class);
            // CLEAR_TOP reuses a ChatActivity already in the task and drops the activities above
            // it.
            intentChat.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentChat.putExtra("FcmChat", true);
            // The room id is copied as FcmRoomId, and the chat starts for a result with request
            // code 7 delivered to this fragment.
            if (fragment.activity.getIntent().getExtras() != null) {
                intentChat.putExtra("FcmRoomId", fragment.activity.getIntent().getExtras().getString("roomID"));
                fragment.startActivityForResult(intentChat, 7);
            }
        }
    }


    @Override
    public void onChatTokenReceived(OperadorChatTokenResponse response) {

        String token = response.tokenChat;
        if (token != null) {
            // Signs in with the stored operator's e-mail and, as the second value, the operator id
            // as a string. SessionManager must already hold an operator.
            FirebaseAuthHelper.signIn(SessionManager.getOperador().getEmail(), String.valueOf(SessionManager.getOperador().getId()), new RequestCallback(this));
        } else {
            // No chat token: the chat sign-in is skipped and the dashboard data loads right away.
            ZapRequest.getHomeClient(this);
        }
    }

    @Override
    public void onChatTokenError(String errorMessage) {
        // A failed token request still loads the dashboard, so the progress dialog gets closed.
        ZapRequest.getHomeClient(this);
    }

}
