/*
 * Description step of the listing flow. onCreateView loads the draft from AnuncieUtil, restores
 * any saved description and attaches DescriptionCounterWatcher for the character counter; the
 * continue button and menu item both call proceed, which copies the text into the draft, saves it
 * and shows the preview when editing or OtherFeaturesFragment otherwise. The host must be
 * MainActivity, captured in onAttach and used while building the view.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;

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

import timber.log.Timber;

import java.util.Locale;

public class ListingDescriptionFragment
        extends AnalyticsFragment {
    public MainActivity activity;

    public Anuncio listing;

    /**
     * Set in onCreateView; DescriptionCounterWatcher reads it through getBinding, so the watcher
     * works only once the view exists.
     */
    public DescriptionBindingBase binding;

    // Acessor usado pelo DescriptionCounterWatcher
    public static DescriptionBindingBase getBinding(ListingDescriptionFragment owner) {
        return owner.binding;
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("AnuncieDescricaoFragment:onAttach", new Object[0]);
        super.onAttach(context);
        // Throws ClassCastException for any other host activity.
        activity = (MainActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("AnuncieDescricaoFragment:onCreateOptionsMenu", new Object[0]);
        // Items added by earlier fragments are dropped so the menu holds just what menu_anuncie
        // inflates.
        menu.clear();
        inflater.inflate(R.menu.menu_anuncie, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Timber.d("AnuncieDescricaoFragment:onCreateView", new Object[0]);
        Timber.i("Fragment_atual", new Object[0]);

        // Inflated unattached; the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_anuncie_descricao, container, false);
        setHasOptionsMenu(true);

        if (activity.getSupportActionBar() != null) activity.getSupportActionBar().setTitle(getString(R.string.txt_novo_anuncio).toUpperCase(Locale.getDefault()));

        // Added before the restore below, so setText also runs the watcher and the counter
        // reflects the saved text.
        binding.descriptionInput.addTextChangedListener(new DescriptionCounterWatcher(this));

        // Reloaded on every view creation, including the detach/attach rebuild in onHiddenChanged,
        // so changes saved elsewhere in the flow are shown.
        listing = AnuncieUtil.loadAnuncio();
        if (listing.getDescricao() != null) binding.descriptionInput.setText(listing.getDescricao());

        binding.continueButton.setOnClickListener(view -> proceed());

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // AppUtil.showFragment shows an instance it finds again (back, or a section of the
        // preview): the step is built again from the draft, with the edit mode as it is now.
        if (!hidden) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem itemMenu) {
        Timber.d("AnuncieDescricaoFragment:onOptionsItemSelected", new Object[0]);
        if (itemMenu.getItemId() == R.id.action_continuar) {
            proceed();
        }
        // Returning false leaves the item unconsumed even after proceed ran.
        return false;
    }

    @Override
    public void onStart() {
        Timber.d("AnuncieDescricaoFragment:onStart", new Object[0]);
        super.onStart();
        // EM_CRIACAO is tracked under the edit path too; only other statuses count as a new
        // listing.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO || AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) {
            // EDITAR ANUNCIO - Descricao
            AppUtils.trackScreenView("Android/AppHomeFinder/Anuncie/Editar-Anuncios/Cadastro-Imovel/Descricao", (String) null);
            AppUtils.trackViewEvent("Android/AppHomeFinder/Anuncie/Editar-Anuncios/Cadastro-Imovel/Descricao");
        } else {
            // NOVO ANUNCIO - Descricao
            AppUtils.trackScreenView("Android/AppHomeFinder/Anuncie/Criar-Anuncios/Cadastro-Imovel/Descricao", (String) null);
            AppUtils.trackViewEvent("Android/AppHomeFinder/Anuncie/Criar-Anuncios/Cadastro-Imovel/Descricao");
        }
    }

    public final void proceed() {
        Timber.d("AnuncieDescricaoFragment:continuar", new Object[0]);
        Timber.d("AnuncieDescricaoFragment:gravarCampos", new Object[0]);
        // Preenche os atributos do anuncio
        listing.setDescricao(binding.descriptionInput.getText().toString());

        // Saved before navigating, so a step that reloads the draft through loadAnuncio sees the
        // new description.
        AnuncieUtil.saveAnuncio(listing);
        AppUtil.hideKeyboard(getActivity());

        // Se o usuário está no fluxo de edição, ele deve voltar para o preview
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            AppUtil.showFragment(getActivity(), AnuncioPreviewFragment.class);
        } else {
            // Every status other than EM_EDICAO, EM_CRIACAO included, moves forward rather than
            // back to the preview.
            AppUtil.showFragment(getActivity(), OtherFeaturesFragment.class);
        }
    }

}
