/*
 * Offers four image buttons. Three open fixed social-network pages through ACTION_VIEW, and the
 * fourth opens a share chooser with subject and HTML body text. Every listener catches
 * ActivityNotFoundException and shows a snackbar instead of failing. The toolbar title is set when
 * the view is created, the drawer item is checked on resume, and analytics are recorded on start.
 * The host must be a MainActivity.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import app.util2.AppUtil;
import app.utils.AppUtils;
import app.ui.databinding.ImageButtonsBaseBinding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import timber.log.Timber;

public class SocialNetworksFragment extends AnalyticsFragment {

    private ImageButtonsBaseBinding binding;
    private MainActivity mainActivity;

    public SocialNetworksFragment() {
        super();
        final Object[] args = {};
        Timber.d("RedesSociaisFragment:RedesSociaisFragment", args);
    }

    @Override
    public void onAttach(Context context) {
        final Object[] args = {};
        Timber.d("RedesSociaisFragment:onAttach", args);

        super.onAttach(context);
        // The cast throws if the host is not a MainActivity; later methods use this field
        // unchecked.
        mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Object[] args = {};
        Timber.d("RedesSociaisFragment:onCreateView", args);

        // mainActivity was set in onAttach, which runs before onCreateView.
        mainActivity.getToolbar().setTitle(R.string.drawer_redes_sociais);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.frag_redes_sociais, container, false);

        // Data binding leaves a field null when its view is missing from the inflated layout
        // variant, hence these checks.
        if (binding.ivFirst != null) {
            // The activity is passed as the context that will later start the browser intent.
            binding.ivFirst.setOnClickListener(createUrlListener(getActivity(), "https://www.facebook.com/zapimoveis"));
        }

        if (binding.ivFourth != null) {
            binding.ivFourth.setOnClickListener(createUrlListener(getActivity(), "https://twitter.com/zapimoveis"));
        }

        if (binding.ivSecond != null) {
            binding.ivSecond.setOnClickListener(createUrlListener(getActivity(), "https://plus.google.com/+ZapImoveis"));
        }

        if (binding.ivThird != null) {
            binding.ivThird.setOnClickListener(view -> {

                final Object[] args1 = {};
                Timber.d("RedesSociaisFragment:btnIndicar:setOnClickListener", args1);

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.message_share_mail_subject));
                // The MIME type is text/html, and EXTRA_TEXT carries the styled text produced by
                // Html.fromHtml.
                sendIntent.setType("text/html");
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getString(R.string.message_share_mail)));
                try {
                    // createChooser still throws ActivityNotFoundException when no app handles the
                    // send, which is reported as a missing email client.
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.message_sending_message)));
                } catch (ActivityNotFoundException e) {
                    AppUtil.showSnackBarRes(binding.getRoot(), R.string.err_no_email_client);
                }

            });
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        final Object[] args = {};
        Timber.d("RedesSociaisFragment:onResume", args);

        super.onResume();
        mainActivity.setNavigationItemChecked(R.id.navigation_item_redes_sociais);
    }

    @Override
    public void onStart() {
        final Object[] args = {};
        Timber.d("RedesSociaisFragment:onStart", args);

        super.onStart();
        AppUtils.trackScreenView("Android/AppZapPro/RedesSociaisFragment", (String) null);
        AppUtils.trackViewEvent("Android/AppZapPro/RedesSociaisFragment");
    }

    private View.OnClickListener createUrlListener(final Context context, String url) {
        final Object[] args = {};
        Timber.d("RedesSociaisFragment:getListenerToURL", args);

        // A null or blank URL yields a null listener, which setOnClickListener accepts as having
        // no click handler.
        if (null == url || url.trim().length() == 0) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // url is reassigned above, so this final copy is what the inner class captures.
        final String finalUrl = url;
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Object[] args = {};
                Timber.d("RedesSociaisFragment:getListenerToURL:OnClickListener", args);

                Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                try {
                    // Because the context is an activity, no new-task flag is needed to start the
                    // viewer.
                    context.startActivity(urlIntent);
                } catch (ActivityNotFoundException e) {
                    // The snackbar is anchored to this fragment's root view.
                    AppUtil.showSnackBarRes(binding.getRoot(), R.string.err_activity_not_found);
                }
            }
        };
    }
}
