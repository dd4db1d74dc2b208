package app.ui.fragments;

import a.b.d_2;
import app.utils.w;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.util2.AppUtil;

import app.ui.databinding.DescriptionBindingBase;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import j.a.b_2;

import java.util.Locale;

/**
 * Description step of the listing flow. It edits the shared Anuncio's description and then routes
 * to the preview or the next step.
 */
public class ListingDescriptionFragment
        extends AnalyticsFragment {
    public MainActivity activity;

    public Anuncio listing;

    public DescriptionBindingBase binding;

    // Acessor usado pelo DescriptionCounterWatcher
    public static DescriptionBindingBase getBinding(ListingDescriptionFragment owner) {
        return owner.binding;
    }

    @Override
    public void onAttach(Context context) {
        b_2.d.c("AnuncieDescricaoFragment:onAttach", new Object[0]);
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        b_2.d.c("AnuncieDescricaoFragment:onCreateOptionsMenu", new Object[0]);
        menu.clear();
        inflater.inflate(R.menu.menu_anuncie, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        b_2.d.c("AnuncieDescricaoFragment:onCreateView", new Object[0]);
        b_2.d.a("Fragment_atual", new Object[0]);

        binding = d_2.a(LayoutInflater.from(activity), R.layout.fragment_anuncie_descricao, container, false);
        setHasOptionsMenu(true);

        if (activity.getSupportActionBar() != null) activity.getSupportActionBar().a(getString(R.string.txt_novo_anuncio).toUpperCase(Locale.getDefault()));

        // The watcher is added before the saved description is set, so setText also updates the
        // counter.
        binding.descriptionInput.addTextChangedListener(new DescriptionCounterWatcher(this));

        listing = AnuncieUtil.getAnuncio();
        // A null description leaves the field empty and the counter untouched until the first
        // edit.
        if (listing.getDescricao() != null) binding.descriptionInput.setText(listing.getDescricao());

        binding.continueButton.setOnClickListener(view -> proceed());

        return binding.i;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem itemMenu) {
        b_2.d.c("AnuncieDescricaoFragment:onOptionsItemSelected", new Object[0]);
        if (itemMenu.getItemId() == R.id.action_continuar) {
            proceed();
        }
        return false;
    }

    @Override
    public void onStart() {
        b_2.d.c("AnuncieDescricaoFragment:onStart", new Object[0]);
        super.onStart();
        // Unlike the features step, EM_CRIACAO is tracked here under the edit path, and only other
        // statuses count as a new listing.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO || AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) {
            // EDITAR ANUNCIO - Descricao
            w.a("Android/AppHomeFinder/Anuncie/Editar-Anuncios/Cadastro-Imovel/Descricao", (String) null);
            w.g("Android/AppHomeFinder/Anuncie/Editar-Anuncios/Cadastro-Imovel/Descricao");
        } else {
            // NOVO ANUNCIO - Descricao
            w.a("Android/AppHomeFinder/Anuncie/Criar-Anuncios/Cadastro-Imovel/Descricao", (String) null);
            w.g("Android/AppHomeFinder/Anuncie/Criar-Anuncios/Cadastro-Imovel/Descricao");
        }
    }

    public final void proceed() {
        b_2.d.c("AnuncieDescricaoFragment:continuar", new Object[0]);
        b_2.d.c("AnuncieDescricaoFragment:gravarCampos", new Object[0]);
        // Preenche os atributos do anuncio
        listing.setDescricao(binding.descriptionInput.getText().toString());

        AnuncieUtil.setAnuncio(listing);
        AppUtil.hideKeyboard(getActivity());

        // Se o usuário está no fluxo de edição, ele deve voltar para o preview
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            AppUtil.showFragment(getActivity(), AnuncioPreviewFragment.class);
        } else {
            AppUtil.showFragment(getActivity(), OtherFeaturesFragment.class);
        }
    }

}
