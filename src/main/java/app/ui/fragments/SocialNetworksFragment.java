package app.ui.fragments;

import a.b.d_2;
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

import j.a.b_2;

/**
 * Screen with links to social profiles and a share-by-message action.
 */
public class SocialNetworksFragment extends AnalyticsFragment {

    private ImageButtonsBaseBinding binding;
    private MainActivity mainActivity;

    public SocialNetworksFragment() {
        super();
        final Object[] args = {};
        b_2.d.c("RedesSociaisFragment:RedesSociaisFragment", args);
    }

    @Override
    public void onAttach(Context context) {
        final Object[] args = {};
        b_2.d.c("RedesSociaisFragment:onAttach", args);

        super.onAttach(context);
        // Requires MainActivity as host.
        mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Object[] args = {};
        b_2.d.c("RedesSociaisFragment:onCreateView", args);

        mainActivity.getToolbar().setTitle(R.string.drawer_redes_sociais);

        binding = d_2.a(LayoutInflater.from(getContext()), R.layout.frag_redes_sociais, container, false);

        // Each view is null-checked because a layout variant may leave out some of the views.
        if (binding.ivFirst != null) {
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
                b_2.d.c("RedesSociaisFragment:btnIndicar:setOnClickListener", args1);

                // text/html with EXTRA_TEXT makes the chooser offer mail and messaging apps; when
                // none can handle it, a snackbar is shown.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.message_share_mail_subject));
                sendIntent.setType("text/html");
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getString(R.string.message_share_mail)));
                try {
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.message_sending_message)));
                } catch (ActivityNotFoundException e) {
                    AppUtil.showSnackBarRes(binding.i, R.string.err_no_email_client);
                }

            });
        }

        return binding.i;
    }

    @Override
    public void onResume() {
        final Object[] args = {};
        b_2.d.c("RedesSociaisFragment:onResume", args);

        super.onResume();
        mainActivity.selectNavigationItem(R.id.navigation_item_redes_sociais);
    }

    @Override
    public void onStart() {
        final Object[] args = {};
        b_2.d.c("RedesSociaisFragment:onStart", args);

        super.onStart();
        AppUtils.trackScreenView("Android/AppZapPro/RedesSociaisFragment", (String) null);
        AppUtils.trackViewEvent("Android/AppZapPro/RedesSociaisFragment");
    }

    private View.OnClickListener createUrlListener(final Context context, String url) {
        final Object[] args = {};
        b_2.d.c("RedesSociaisFragment:getListenerToURL", args);

        // Returns null for a blank URL, which leaves the view with no click listener.
        if (null == url || url.trim().length() == 0) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        final String finalUrl = url;
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Object[] args = {};
                b_2.d.c("RedesSociaisFragment:getListenerToURL:OnClickListener", args);

                Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                try {
                    // The context given here is the activity, so no FLAG_ACTIVITY_NEW_TASK flag is
                    // needed.
                    context.startActivity(urlIntent);
                } catch (ActivityNotFoundException e) {
                    AppUtil.showSnackBarRes(binding.i, R.string.err_activity_not_found);
                }
            }
        };
    }
}
