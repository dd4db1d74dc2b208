/*
 * Lets the user pick the property type, subtype and category for a listing draft. onCreateView
 * shows a progress dialog, builds the picker dialog, wires the three type rows, restores any saved
 * choice from the draft and then requests the groupings. The callback sorts each grouping's
 * subtypes and binds it to the list for its code. Tapping a type row shows only that row's list in
 * the dialog. Expanding a group sets type and subtype and disables continuing; tapping a child
 * sets the category and enables it, and continuar saves the draft and opens the next screen chosen
 * by the status.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import app.callbacks.MarkerCallbackJ;
import app.listing.adapter.AnuncieSubtipoAdapter;
import app.remote.ZapRequest;
import app.ui.databinding.ListasEnderecoBaseBinding;
import app.ui.databinding.PropertyTypeBinding;
import app.util2.AppUtil;
import app.utils.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Agrupamentos;
import br.com.jalrelix.pro.model.AgrupamentosSubtiposResponse;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.model.Categoria;
import br.com.jalrelix.pro.model.CategoriaImovel;
import br.com.jalrelix.pro.model.SubTipoImovel;
import br.com.jalrelix.pro.model.SubtipoOferta;
import br.com.jalrelix.pro.model.TipoImovel;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;
import br.com.jalrelix.pro.util.AnuncieUtil.Status;

import com.amplitude.api.Amplitude;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.util.Collections;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyTypeFragment extends AnalyticsFragment {
   /**
    * Set in onCreateView; every method that touches views reads it, so none of them may run before
    * the view is created.
    */
   public PropertyTypeBinding binding;
   /**
    * Draft loaded in fillData and changed in place by selectSubtipo and selectCategoria; only
    * continuar writes it back through AnuncieUtil.saveAnuncio.
    */
   public Anuncio anuncio;
   /**
    * Built in initDialog and holding all three lists; the type rows show it and selectCategoria
    * dismisses it.
    */
   public Dialog tipoDialog;
   /**
    * Static, so its value is shared by every instance of this fragment; selectSubtipo writes it
    * and selectCategoria appends the chosen category to it.
    */
   public static String breadcrumbLabel;
   /**
    * These three lists come from the dialog layout and receive their adapters only when the
    * groupings callback runs.
    */
   public ExpandableListView listResidencial;
   public ExpandableListView listComercial;
   public ExpandableListView listRural;
   /**
    * Cast in onAttach, so hosting this fragment in any other activity fails there with a
    * ClassCastException.
    */
   public MainActivity activity;
   /**
    * Must run before the groupings request, because the callback's init methods set adapters on
    * the lists assigned here. The dialog is only created here, not shown.
    */
   public final void initDialog() {
      Timber.d("AnuncieTipoImovelFragment:initDialog", new Object[0]);
      ListasEnderecoBaseBinding alertBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_tipo_imovel, null, false);
      tipoDialog = new Dialog(getActivity(), R.style.ActivityDialog);
      tipoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      tipoDialog.setContentView(alertBinding.getRoot());
      listResidencial = alertBinding.listaResidencial;
      listComercial = alertBinding.listaComercial;
      listRural = alertBinding.listaRural;
   }

   /**
    * Each type row hides the other two lists, sizes the dialog and shows it. The rural row asks
    * resizeDialog for wrap-content size; the other two rows get a fixed share of the screen.
    */
   public final void initViews() {
      Timber.d("AnuncieTipoImovelFragment:init", new Object[0]);

      try {
         activity.getSupportActionBar().setTitle(getString(R.string.txt_novo_anuncio).toUpperCase(Locale.getDefault()));

         binding.residentialLayout.setTag(String.valueOf(false));
         binding.residentialLayout.setOnClickListener(v -> {
            Timber.d("AnuncieTipoImovelFragment:rlTipoimovelResidencial:setOnClickListener", new Object[0]);
            listResidencial.setVisibility(View.VISIBLE);
            listComercial.setVisibility(View.GONE);
            listRural.setVisibility(View.GONE);
            resizeDialog(false);
            tipoDialog.show();
            trackTipoSelection();
         });
         binding.commercialLayout.setOnClickListener(v -> {
            Timber.d("AnuncieTipoImovelFragment:rlTipoimovelComercial:setOnClickListener", new Object[0]);
            listResidencial.setVisibility(View.GONE);
            listComercial.setVisibility(View.VISIBLE);
            listRural.setVisibility(View.GONE);
            resizeDialog(false);
            tipoDialog.show();
            trackTipoSelection();
         });
         binding.ruralLayout.setOnClickListener(v -> {
            Timber.d("AnuncieTipoImovelFragment:rlTipoimovelRural:setOnClickListener", new Object[0]);
            listResidencial.setVisibility(View.GONE);
            listComercial.setVisibility(View.GONE);
            listRural.setVisibility(View.VISIBLE);
            resizeDialog(true);
            tipoDialog.show();
            trackTipoSelection();
         });
         binding.continueButton.setOnClickListener(v -> continuar());
      } catch (Exception e) {
         // A failure while wiring the rows closes the progress dialog opened in onCreateView and
         // is only logged, so onCreateView goes on to fillData and the request.
         AppUtils.dismissProgress();
         Timber.e(e);
      }
   }

   /**
    * Restores an earlier choice: when the draft already has a category, the breadcrumb shows type
    * > subtype > category and continuing is allowed. Otherwise fresh type, subtype and category
    * objects replace whatever partial choice was stored, so the select methods fill empty objects.
    * The three objects are read without null checks, and the category description must be non-null
    * for isEmpty.
    */
   public final void fillData() {
      Timber.d("AnuncieTipoImovelFragment:preencheDados", new Object[0]);
      anuncio = AnuncieUtil.loadAnuncio();
      String tipoDescricao = anuncio.getTipoImovel().getDescricao();
      String subtipoDescricao = anuncio.getSubTipoImovel().getDescricao();
      String categoriaDescricao = anuncio.getCategoriaImovel().getDescricao();

      if (!categoriaDescricao.isEmpty()) {
         binding.breadcrumbTypeText.setText(String.format("%s > %s > %s", tipoDescricao, subtipoDescricao, categoriaDescricao));
         binding.breadcrumbLayout.setVisibility(View.VISIBLE);
         binding.continueButton.setEnabled(true);
      } else {
         anuncio.setTipoImovel(new TipoImovel());
         anuncio.setSubTipoImovel(new SubTipoImovel());
         anuncio.setCategoriaImovel(new CategoriaImovel());
      }
   }

   public void onAttach(Context context) {
      Timber.d("AnuncieTipoImovelFragment:onAttach", new Object[0]);
      super.onAttach(context);
      // Kept for onDetach and initViews, which reach the drawer toggle and action bar through it.
      activity = (MainActivity)getActivity();
   }

   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      Timber.d("AnuncieTipoImovelFragment:onCreateOptionsMenu", new Object[0]);
      // Clearing first drops items already in the menu, so only the items from R.menu.menu_anuncie
      // remain.
      menu.clear();
      inflater.inflate(R.menu.menu_anuncie, menu);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Timber.d("AnuncieTipoImovelFragment:onCreateView", new Object[0]);
      Timber.i("Fragment_atual", new Object[0]);
      // The inflated view is returned even if any setup below fails, since each step is wrapped in
      // its own catch.
      binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_anuncie_tipo_imovel, container, false);

      try {
         setHasOptionsMenu(true);
         AppUtils.showProgressDialog(binding.getRoot().getContext(), getString(R.string.lbl_processando), getString(R.string.msg_aguarde));
         setHasOptionsMenu(true);

         try {
            // Order matters: initDialog creates the lists, initViews wires the rows, fillData
            // loads the draft that the select methods change, and only then is the request sent
            // whose callback binds the lists and closes the progress dialog.
            initDialog();
            initViews();
            fillData();
            ZapRequest.getGroupings(new AgrupamentosCallback());
         } catch (Exception e) {
            Timber.e(e);
         }
      } catch (Throwable e) {
         System.gc();
         Timber.e(e);
      }

      // In edit mode an Amplitude event with source propertyType is logged each time the view is
      // created; a JSON error goes to Crashlytics and the log instead.
      if (AnuncieUtil.status == Status.EM_EDICAO) {
         try {
            JSONObject analiticaDetalhe = new JSONObject();
            analiticaDetalhe.put("source", "propertyType");
            Amplitude.getInstance().logEvent("Edit Listing Feature View", analiticaDetalhe);
            Timber.i("EDIT_LISTING_FEATURE_VIEW" + " : Logging the event" + " > " + "Edit Listing Feature View", new Object[0]);
         } catch (JSONException e) {
            Crashlytics.log("Error sending analytics event" + " > " + "Edit Listing Feature View");
            Crashlytics.logException(e);
            Timber.e(e);
         }
      }

      return binding.getRoot();
   }

   public void onDetach() {
      Timber.d("AnuncieTipoImovelFragment:onDetach", new Object[0]);
      android.support.v7.app.ActionBarDrawerToggle drawerToggle = activity.drawerToggle;
      // The drawer toggle fields are cleared and the toggle re-enabled when leaving this screen.
      drawerToggle.setToolbarNavigationClickListener(null);
      drawerToggle.setDrawerIndicatorEnabled(true);
      super.onDetach();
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

   /**
    * Always returns false, so the item is not reported as consumed here even when it was acted on.
    */
   public boolean onOptionsItemSelected(MenuItem item) {
      Timber.d("AnuncieTipoImovelFragment:onOptionsItemSelected", new Object[0]);

      if (item.getItemId() == R.id.action_continuar) {
         // Continuing is blocked while the continue button is disabled, that is, while no category
         // matches the current subtype.
         if (!binding.continueButton.isEnabled()) {
            AppUtil.showSnackBar(binding.getRoot(), "Por favor, selecione uma categoria de im\u00f3vel.");
         } else {
            continuar();
         }
      }

      return false;
   }

   /**
    * Sends a screen view and a view event with the same path; which of the two paths is used
    * depends only on whether the status is EM_EDICAO or EM_CRIACAO.
    */
   public final void trackTipoSelection() {
      Timber.d("AnuncieTipoImovelFragment:enviarAnalyticsTipo", new Object[0]);

      if (AnuncieUtil.status != Status.EM_EDICAO && AnuncieUtil.status != Status.EM_CRIACAO) {
         AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Criar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel", null);
         AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Criar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel");
      } else {
         AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Editar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel", null);
         AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Editar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel");
      }
   }

   /**
    * Both listeners return true, which stops the list's own click handling, so groups expand and
    * collapse only through the calls here. Expanding a group selects its subtype with tipo 1;
    * collapsing leaves the current selection as it was.
    */
   public final void initResidencial(final AnuncieSubtipoAdapter adapter) {
      Timber.d("AnuncieTipoImovelFragment:initResidencial", new Object[0]);
      listResidencial.setAdapter(adapter);
      listResidencial.setOnGroupClickListener((parent, v, groupPosition, id) -> {
         Timber.d("AnuncieTipoImovelFragment:listaResidencial:setOnGroupClickListener", new Object[0]);

         if (listResidencial.isGroupExpanded(groupPosition)) {
            listResidencial.collapseGroup(groupPosition);
         } else {
            listResidencial.expandGroup(groupPosition, true);
            selectSubtipo(groupPosition, adapter, 1);
         }

         trackSubtipoSelection();
         return true;
      });
      listResidencial.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
         Timber.d("AnuncieTipoImovelFragment:listaResidencial:setOnChildClickListener", new Object[0]);

         // A child click sets the subtype of the tapped group again before picking the tapped
         // category, so both match whichever group was expanded last.
         selectSubtipo(groupPosition, adapter, 1);
         selectCategoria(groupPosition, childPosition, adapter);

         trackCategoriaSelection();
         return true;
      });
   }

   /**
    * Same handling as initResidencial with tipo 2, so the stored type description is Comercial.
    */
   public final void initComercial(final AnuncieSubtipoAdapter adapter) {
      Timber.d("AnuncieTipoImovelFragment:initComercial", new Object[0]);
      listComercial.setAdapter(adapter);
      listComercial.setOnGroupClickListener((parent, v, groupPosition, id) -> {
         Timber.d("AnuncieTipoImovelFragment:listaComercial:setOnGroupClickListener", new Object[0]);

         if (listComercial.isGroupExpanded(groupPosition)) {
            listComercial.collapseGroup(groupPosition);
         } else {
            listComercial.expandGroup(groupPosition, true);
            selectSubtipo(groupPosition, adapter, 2);
         }

         trackSubtipoSelection();
         return true;
      });
      listComercial.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
         Timber.d("AnuncieTipoImovelFragment:listaComercial:setOnChildClickListener", new Object[0]);

         selectSubtipo(groupPosition, adapter, 2);
         selectCategoria(groupPosition, childPosition, adapter);

         trackCategoriaSelection();
         return true;
      });
   }

   /**
    * Same handling as initResidencial with tipo 3, so the stored type description is Rural.
    */
   public final void initRural(final AnuncieSubtipoAdapter adapter) {
      Timber.d("AnuncieTipoImovelFragment:initRural", new Object[0]);
      listRural.setAdapter(adapter);
      listRural.setOnGroupClickListener((parent, v, groupPosition, id) -> {
         Timber.d("AnuncieTipoImovelFragment:listaRural:setOnGroupClickListener", new Object[0]);

         if (listRural.isGroupExpanded(groupPosition)) {
            listRural.collapseGroup(groupPosition);
         } else {
            listRural.expandGroup(groupPosition, true);
            selectSubtipo(groupPosition, adapter, 3);
         }

         trackSubtipoSelection();
         return true;
      });
      listRural.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
         Timber.d("AnuncieTipoImovelFragment:listaRural:setOnChildClickListener", new Object[0]);

         selectSubtipo(groupPosition, adapter, 3);
         selectCategoria(groupPosition, childPosition, adapter);

         trackCategoriaSelection();
         return true;
      });
   }

   /**
    * Sends the category-level path, choosing between the two paths with the same status test as
    * trackTipoSelection.
    */
   public final void trackCategoriaSelection() {
      Timber.d("AnuncieTipoImovelFragment:enviarAnalyticsCategoria", new Object[0]);

      if (AnuncieUtil.status != Status.EM_EDICAO && AnuncieUtil.status != Status.EM_CRIACAO) {
         AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Criar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel/Sub-Tipo-Imovel/Categoria-Imovel", null);
         AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Criar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel/Sub-Tipo-Imovel/Categoria-Imovel");
      } else {
         AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Editar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel/Sub-Tipo-Imovel/Categoria-Imovel", null);
         AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Editar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel/Sub-Tipo-Imovel/Categoria-Imovel");
      }
   }

   /**
    * Sends the subtype-level path, choosing between the two paths with the same status test as
    * trackTipoSelection.
    */
   public final void trackSubtipoSelection() {
      Timber.d("AnuncieTipoImovelFragment:enviarAnalyticsSubTipo", new Object[0]);

      if (AnuncieUtil.status != Status.EM_EDICAO && AnuncieUtil.status != Status.EM_CRIACAO) {
         AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Criar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel/Sub-Tipo-Imovel", null);
         AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Criar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel/Sub-Tipo-Imovel");
      } else {
         AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Editar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel/Sub-Tipo-Imovel", null);
         AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Editar-Anuncios/Cadastro-Imovel/Agrupamento-Imovel/Sub-Tipo-Imovel");
      }
   }

   /**
    * With flag false the dialog gets five sixths of the screen width and half its height, using
    * integer division: on a 1080x1920 screen, 1080 - 180 = 900 wide and 960 high. With flag true
    * it wraps its content.
    */
   public final void resizeDialog(boolean flag) {
      Timber.d("AnuncieTipoImovelFragment:calculaTamanhoDialog", new Object[0]);
      Point mScreenSize = AppUtil.getScreenSize(getActivity());
      int largura = mScreenSize.x;
      int altura = mScreenSize.y;
      // -2 is WRAP_CONTENT for both dimensions; these values are used only when flag is true.
      LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(-2, -2);

      // Without a window the size is left as it is rather than failing.
      if (tipoDialog.getWindow() != null) {
         if (flag) {
            tipoDialog.getWindow().setLayout(params.width, params.height);
         } else {
            tipoDialog.getWindow().setLayout(largura - largura / 6, altura / 2);
         }
      }
   }

   /**
    * Reads the tapped child as a Categoria and copies its description and code into the draft,
    * then appends the description to breadcrumbLabel: "Residencial > Casa" and "Padrão" give
    * "Residencial > Casa > Padrão". Every child click calls selectSubtipo first, so
    * breadcrumbLabel matches the tapped group.
    */
   public final void selectCategoria(int groupPosition, int childPosition, AnuncieSubtipoAdapter adapter) {
      Timber.d("AnuncieTipoImovelFragment:selecionarCategoria", new Object[0]);
      anuncio.getCategoriaImovel().setDescricao(((Categoria)adapter.getChild(groupPosition, childPosition)).getDescricao());
      anuncio.getCategoriaImovel().setCodigo(((Categoria)adapter.getChild(groupPosition, childPosition)).getCodigo());
      String label = String.format("%s > %s", breadcrumbLabel, anuncio.getCategoriaImovel().getDescricao());
      binding.breadcrumbTypeText.setText(label);
      // Enabling the button is what lets onOptionsItemSelected continue.
      binding.continueButton.setEnabled(true);
      tipoDialog.dismiss();
   }

   /**
    * position is looked up in adapter.agrupamentos's subtype list, which the callback sorted
    * before building the adapter. Type, subtype and grouping in the draft are all replaced from
    * that one entry.
    */
   public final void selectSubtipo(int position, AnuncieSubtipoAdapter adapter, int tipo) {
      Timber.d("AnuncieTipoImovelFragment:selecionarSubtipo", new Object[0]);
      binding.breadcrumbLayout.setVisibility(View.VISIBLE);
      anuncio.getSubTipoImovel().setDescricao(((SubtipoOferta)adapter.agrupamentos.getSubtipoOfertas().get(position)).getDescricao());
      anuncio.getSubTipoImovel().setCodigo(((SubtipoOferta)adapter.agrupamentos
         .getSubtipoOfertas().get(position)).getCodigo());
      // A new grouping replaces the draft's one; only tipo 1, 2 or 3 sets its code and the type
      // fields, any other value leaves them untouched.
      Agrupamentos mAgrupamento = new Agrupamentos();

      if (tipo == 1) {
         breadcrumbLabel = String.format("Residencial > %s", anuncio.getSubTipoImovel().getDescricao());
         anuncio.getTipoImovel().setCodigo(((SubtipoOferta)adapter.agrupamentos.getSubtipoOfertas().get(position)).getCodTipoImovel());
         anuncio.getTipoImovel().setDescricao("Residencial");
         mAgrupamento.setCodigo(1);
      }

      if (tipo == 2) {
         breadcrumbLabel = String.format("Comercial > %s", anuncio.getSubTipoImovel().getDescricao());
         anuncio.getTipoImovel().setCodigo(((SubtipoOferta)adapter.agrupamentos.getSubtipoOfertas().get(position)).getCodTipoImovel());
         anuncio.getTipoImovel().setDescricao("Comercial");
         mAgrupamento.setCodigo(2);
      }

      if (tipo == 3) {
         breadcrumbLabel = String.format("Rural > %s", anuncio.getSubTipoImovel().getDescricao());
         anuncio.getTipoImovel().setCodigo(((SubtipoOferta)adapter.agrupamentos.getSubtipoOfertas().get(position)).getCodTipoImovel());
         anuncio.getTipoImovel().setDescricao("Rural");
         mAgrupamento.setCodigo(3);
      }

      // Set the Agrupamento code in the Anuncio object.
      anuncio.setAgrupamentoImovel(mAgrupamento);
      binding.breadcrumbTypeText.setText(breadcrumbLabel);
      // Disabled on every subtype change, so continuing needs a category picked after this
      // subtype; the previous category values stay in the draft until then.
      binding.continueButton.setEnabled(false);
   }

    /**
     * Sorts the subtype list in place with String.compareTo, which is case-sensitive and compares
     * UTF-16 code units, so "Zona" comes before "casa" and "Área" after both.
     */
    public final void sortSubtipos(Agrupamentos agrupamentos) {
        Timber.d("AnuncieTipoImovelFragment:ordenarSubtipos", new Object[0]);

        Collections.sort(agrupamentos.getSubtipoOfertas(), (one, other) -> one.getDescricao().compareTo(other.getDescricao()));
    }

   /**
    * Saves the draft before moving on; edit mode returns to the preview, any other status goes on
    * to the location step.
    */
   public final void continuar() {
      Timber.d("AnuncieTipoImovelFragment:continuar", new Object[0]);
      Timber.d("AnuncieTipoImovelFragment:gravarCampos", new Object[0]);
      AnuncieUtil.saveAnuncio(anuncio);

      if (AnuncieUtil.status == Status.EM_EDICAO) {
         AppUtil.showFragment(getActivity(), AnuncioPreviewFragment.class);
      } else {
         AppUtil.showFragment(getActivity(), AnuncieLocalizacaoFragment.class);
      }
   }

   /**
    * Define the behavior for the listing groupings request callback.
    */
   public class AgrupamentosCallback implements MarkerCallbackJ {
      @Override
      public void onAgrupamentosSubtiposSuccess(AgrupamentosSubtiposResponse response) {
         Timber.d("AnuncieTipoImovelFragment:onAgrupamentosSubtiposSuccess", new Object[0]);

         // The response can arrive after the fragment left its activity; then nothing is bound and
         // the method stops here.
         if (!isAdded()) {
            return;
         }

         // Each grouping is sorted before its adapter is built, so group positions in the lists
         // follow the sorted order.
         for (Agrupamentos grouping : response.getAgrupamentos()) {
            sortSubtipos(grouping);
            AnuncieSubtipoAdapter adapter = new AnuncieSubtipoAdapter(grouping, AppUtil.getScreenSize(getActivity()));

            // A grouping with a code other than 1, 2 or 3 gets an adapter that no list uses.
            switch (grouping.getCodigo()) {
               case 1:
                  initResidencial(adapter);
                  break;
               case 2:
                  initComercial(adapter);
                  break;
               case 3:
                  initRural(adapter);
                  break;
            }
         }

         // Runs once after all groupings are bound, closing the progress dialog opened in
         // onCreateView.
         AppUtils.dismissProgress();
      }

      @Override
      public void onAgrupamentosSubtiposError(String message) {
         Timber.d("AnuncieTipoImovelFragment:onAgrupamentosSubtiposError", new Object[0]);
         AppUtils.dismissProgress();
         AppUtil.showSnackBar(binding.getRoot(), message);
      }
   }
}
