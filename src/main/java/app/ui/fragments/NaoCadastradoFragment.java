/*
 * Shows a two-paragraph message inside LoginActivity with both texts rendered from HTML string
 * resources. When the fragment becomes visible through hide and show, it records analytics and
 * shows the login toolbar with its own title. That work sits in onHiddenChanged, so it does not
 * run when the fragment is first added.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.databinding.AbstractTextPairBinding;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.ui.activities.LoginActivity;

import timber.log.Timber;

public class NaoCadastradoFragment extends AnalyticsFragment {

    private LoginActivity loginActivity;

    public NaoCadastradoFragment() {
        super();
        final Object[] args = {};
        Timber.d("NaoCadastradoFragment:NaoCadastradoFragment", args);
    }

    @Override
    public void onAttach(Context context) {
        Object[] args = {};
        Timber.d("NaoCadastradoFragment:onAttach", args);
        super.onAttach(context);
        // The host must be a LoginActivity, or this cast throws.
        loginActivity = (LoginActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Object[] args = {};
        Timber.d("NaoCadastradoFragment:onCreateView", args);

        args = new Object[]{};
        Timber.i("Fragment_atual", args);

        AbstractTextPairBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_nao_cadastrado, container, false);

        // Html.fromHtml turns markup in the string resources into styled text.
        binding.primaryText.setText(Html.fromHtml(getString(R.string.nao_cadastrado_msg1)));
        binding.secondaryText.setText(Html.fromHtml(getString(R.string.nao_cadastrado_msg2)));

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        final Object[] args = {};
        Timber.d("NaoCadastradoFragment:onHiddenChanged", args);

        // Only the transition to visible does any work; hiding the fragment leaves the toolbar as
        // it is.
        if (!hidden) {
            AppUtils.trackScreenView("Android/AppZapPro/ContatoCadastro", (String) null);
            AppUtils.trackViewEvent("Android/AppZapPro/ContatoCadastro");
            loginActivity.getToolbar().setVisibility(View.VISIBLE);
            loginActivity.getToolbar().setTitle(R.string.title_sem_cadastro);
        }
    }
}
