/*
 * Drives the photo step of an ad draft: the user adds photos from the camera or the gallery,
 * reorders them by drag and drop, deletes a selection, and then continues to the preview. The
 * draft comes from AnuncieUtil.loadAnuncio, and its gallery list is padded with placeholder
 * entries up to limiteFotos. Every change goes through the draft's addFoto and removeFoto, is
 * saved by persistirFotos, and is shown by the grid adapter. Delete mode swaps the toolbar, the
 * menu and the static selection flags on AnuncieGaleriaAdapter, which this fragment and the
 * adapter share. Continuing starts UploadService with a flag that records whether photos were
 * reordered.
 */
package app.ui.fragments;

import app.utils.AppUtils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.listing.adapter.AnuncieGaleriaAdapter;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.FinishListingPhotosSelectEvent;
import app.analytics.events.OpenListingPhotoSelectEvent;
import app.ui.databinding.ListBinding;
import app.ui.databinding.PhotoItemBindingBase;
import app.ui.databinding.PhotosBindingBase;
import app.util2.AppUtil;
import app.callbacks.ItemMoveListener;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.model.FotoGaleria;
import br.com.jalrelix.pro.services.UploadService;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.ui.activities.ZapActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Amplitude;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import com.crashlytics.android.Crashlytics;

import android.os.AsyncTask;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the photo grid. It also receives drag moves from the adapter through
 * ItemMoveListener and results from ImageCompressTask through ImageTaskListener.
 */
public class AnuncieGaleriaFragment extends AnalyticsFragment implements ItemMoveListener, ImageCompressTask.ImageTaskListener {

    /**
     * Limita a quantidade de fotos que poderá ser selecionado.
     */
    public static int limiteFotos = 20;
    public ListBinding listaBinding;
    public PhotosBindingBase binding;
    public GridLayoutManager layoutManager;
    /**
     * File URI of the picture the camera app is asked to write. It is kept in the saved state so
     * that a result arriving after the fragment is recreated can still read the path.
     */
    public Uri cameraUri;
    /**
     * True while the grid is in delete mode. Only ativarModoExclusao and desativarModoExclusao
     * change it.
     */
    public boolean modoExclusao;
    public Menu menu;
    public AnuncieGaleriaAdapter adapter;
    public Anuncio anuncio;
    /**
     * Running number used to name camera files. It is read from preferences in onCreateView and
     * written back only in persistirFotos.
     */
    public int contadorFoto;
    /**
     * Grid positions of the photos marked for deletion, in tap order.
     */
    public List<Integer> fotosSelecionadas = new ArrayList<>();
    /**
     * Set on the first move that changes a position, and passed to UploadService as "reorder".
     * Nothing in this class sets it back to false.
     */
    public boolean reordenado = false;
    /**
     * Created in onViewCreated and onResume, and cleared in onPause, so continuar works only while
     * the fragment is resumed.
     */
    public AnalyticsTracker estadoFotos;
    public MainActivity mainActivity;

    public AnuncieGaleriaFragment() {
    }

    public static PhotosBindingBase getBinding(AnuncieGaleriaFragment fragment) {
        return fragment.binding;
    }

    @Override
    public void onStart() {
        Timber.d("classname:onStart");
        super.onStart();

        if( (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO || AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) ) {
            AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Editar-Anuncios/Fotos", null);
            AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Editar-Anuncios/Fotos");
        } else {
            AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Criar-Anuncios/Fotos", null);
            AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Criar-Anuncios/Fotos");
        }
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("AnuncieGaleriaFragment:onAttach");
        super.onAttach(context);
        // The host must be MainActivity; any other activity throws ClassCastException here. Most
        // methods below use this reference for the toolbar, the menu inflater and resources.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("AnuncieGaleriaFragment:onCreate");
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Restores the camera URI only if the field is still null, so a value already set on this
        // instance is not overwritten.
        if (savedInstanceState != null && cameraUri == null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("classname:onCreateView");
        Timber.i("Fragment_atual");
        // Inflates with the host activity's inflater rather than the one passed in.
        LayoutInflater inflater2 = LayoutInflater.from(this.mainActivity);
        binding = (PhotosBindingBase) android.databinding.DataBindingUtil.inflate(inflater2, R.layout.fragment_anuncie_galeria, container,
                false);
        listaBinding = binding.galleryContent;
        try {
            // Asks for storage access with request code 0. onRequestPermissionsResult acts only on
            // code 1, so this answer does not open the gallery.
            if(!temPermissaoArmazenamento()) {
                requestPermissions(new String[]{Manifest
                        .permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 0);
            }

            if(this.mainActivity.getSupportActionBar() != null) {
                this.mainActivity.getSupportActionBar().setTitle(getString(R.string.txt_novo_anuncio).toUpperCase(Locale.getDefault()));
            }
            // Order matters: the draft must be loaded before the count and the padding use it, and
            // it must be padded before the adapter is built, so that the grid always shows
            // limiteFotos cells.
            anuncio = AnuncieUtil.loadAnuncio();
            contadorFoto = AppUtils.getDefaultPreferences().getInt("contador_foto",0);
            atualizarContagemFotos(anuncio.getQuantidadeFotosEscolhidas());
            preencherFotosVazias();
            configurarRecyclerView();
            binding.continueButton.setOnClickListener(v -> continuar());
        } catch (Exception e) {
            AppUtil.showGenericError(binding.getRoot());
            Timber.e(e);
        }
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

    /**
     * Saves the draft and the camera file counter, then refreshes the count text. Every edit path
     * in this class ends here.
     */
    public final void persistirFotos() {
        Timber.d("AnuncieGaleriaFragment:persistir");
        AnuncieUtil.saveAnuncio(anuncio);
        AppUtils.putIntPref("contador_foto", contadorFoto);
        atualizarContagemFotos(anuncio.getQuantidadeFotosEscolhidas());
    }

    /**
     * Inflates the menu, and adds items to the action bar if it is present.
     *
     * @param menu menu da tela
     * @param inflater inflater do menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("classname:onCreateOptionsMenu");
        // Clears items left by the host before inflating, so the photo menu is not added on top of
        // them.
        menu.clear();
        inflater.inflate( R.menu.menu_fotos, menu );
        alterarCorItemMenu(menu, mainActivity);
        this.menu = menu;
    }

    /**
     * Tints the camera, gallery and delete-mode icons white. The menu must come from menu_fotos,
     * since findItem would return null for these ids in any other menu.
     */
    private void alterarCorItemMenu(Menu menu, Context context) {
        Timber.d("AnuncieGaleriaFragment:alterarCorItemMenu");
        menu.findItem(R.id.action_camera).getIcon()
                .setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN);
        menu.findItem(R.id.action_galeria).getIcon()
                .setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN);
        menu.findItem(R.id.action_modo_exclusao).getIcon()
                .setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Handle action bar item clicks here.
     *
     * @param item item selecionado
     * @return sempre false
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("classname:onOptionsItemSelected");
        switch( item.getItemId() ) {
            case R.id.action_continuar:
                continuar();
                break;
            case R.id.action_camera:
                abrirCamera();
                break;
            case R.id.action_galeria:
                abrirGaleria();
                break;
            case R.id.action_modo_exclusao:
                configurarModoExclusao( true );
                break;
            case R.id.action_excluir:
                excluirFotosSelecionadas();
                break;
        }
        // Always returns false, so the item is not marked as consumed and other handlers may still
        // receive it.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("classname:onActivityResult");
        // Results other than RESULT_OK, such as a cancelled camera or picker, change nothing.
        if( resultCode == Activity.RESULT_OK ) {
            AnuncieGaleriaAdapter.selectionMode = false;
            // Request code 1 comes from abrirCamera. Any other code is treated as a gallery pick,
            // which abrirGaleria starts with code 123.
            if( requestCode == 1 ) {
                // The camera wrote its file to cameraUri, so only the file's path is stored. The
                // photo is added at once, without compression.
                adicionarFoto( new FotoGaleria( 0, cameraUri.getPath(), "camera", 0 ) );
                persistirFotos();
            } else {
                // Gallery picks are compressed off the main thread on the shared thread pool. The
                // finished photos come back through the ImageTaskListener callbacks of this
                // fragment.
                ImageCompressTask task = new ImageCompressTask( mainActivity
                        .getContentResolver(), this );
                List<Uri> fotos = new ArrayList<>();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // A multi-select pick returns its URIs in ClipData, while a single pick
                        // returns one URI in getData.
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                fotos.add(clipData.getItemAt(i).getUri());
                            }
                        } else {
                            fotos.add(data.getData());
                        }
                    } else {
                        fotos.add(data.getData());
                    }
                }catch( Exception e ){
                    Timber.e(e);
                    AppUtil.logPhotoProcessError(e);
                    Crashlytics.logException(e);
                }

                Uri[] arrayFotos = fotos.toArray(new Uri[fotos.size()]);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, arrayFotos);
                AnuncieGaleriaAdapter.selectionPending = true;
            }
            // listingFlag is true in this method, so the editListing or newListing property is
            // always added to the Amplitude events below.
            Boolean listingFlag = true;
            if(requestCode == 1) {
                    try {
                        //Analytics Amplitude - Escolheu Foto Câmera
                        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {

                            JSONObject pickListingPhoto = new JSONObject();

                            pickListingPhoto.put("photoQuantity", "camera");
                            if (listingFlag != null ) pickListingPhoto.put("editListing", listingFlag);

                            AmplitudeClient amplitude = Amplitude.getInstance();
                            long currentTimeMillis = System.currentTimeMillis();
                            amplitude.logEvent("Pick Listing Photo", pickListingPhoto, null, currentTimeMillis, false);
                            StringBuilder builderLog = new StringBuilder("PICK_LISTING_PHOTO").append(" : ").append("Logging the event > ").append("Pick Listing Photo");
                            Timber.i(builderLog.toString());

                        } else if (AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) {

                            JSONObject pickListingPhoto = new JSONObject();

                            pickListingPhoto.put("photoQuantity", "camera");
                            if (listingFlag != null ) pickListingPhoto.put("newListing", listingFlag);

                            AmplitudeClient amplitude = Amplitude.getInstance();
                            long currentTimeMillis = System.currentTimeMillis();
                            amplitude.logEvent("Pick Listing Photo", pickListingPhoto, null, currentTimeMillis, false);
                            StringBuilder builderLog = new StringBuilder("PICK_LISTING_PHOTO").append(" : ").append("Logging the event > ").append("Pick Listing Photo");
                            Timber.i(builderLog.toString());

                        }

                    } catch (JSONException e) {
                        Crashlytics.log("Error sending analytics event > Pick Listing Photo");
                        Crashlytics.logException(e);
                        Timber.e(e);
                    }
            }else{
                if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {

                    try {

                        JSONObject pickListingPhoto = new JSONObject();
                        pickListingPhoto.put("photoQuantity", "gallery");
                        if (listingFlag != null ) pickListingPhoto.put("editListing", listingFlag);
                        AmplitudeClient amplitude = Amplitude.getInstance();
                        long currentTimeMillis = System.currentTimeMillis();
                        amplitude.logEvent("Pick Listing Photo", pickListingPhoto, null, currentTimeMillis, false);
                        StringBuilder builderLog = new StringBuilder("PICK_LISTING_PHOTO").append(" : ").append("Logging the event > ").append("Pick Listing Photo");
                        Timber.i(builderLog.toString());

                    } catch (JSONException e) {
                        Crashlytics.log("Error sending analytics event > Pick Listing Photo");
                        Crashlytics.logException(e);
                        Timber.e(e);
                    }
                } else if (AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) {

                    try {

                        JSONObject pickListingPhoto = new JSONObject();
                        pickListingPhoto.put("photoQuantity", "gallery");
                        if (listingFlag != null ) pickListingPhoto.put("newListing", listingFlag);
                        AmplitudeClient amplitude = Amplitude.getInstance();
                        long currentTimeMillis = System.currentTimeMillis();
                        amplitude.logEvent("Pick Listing Photo", pickListingPhoto, null, currentTimeMillis, false);
                        StringBuilder builderLog = new StringBuilder("PICK_LISTING_PHOTO").append(" : ").append("Logging the event > ").append("Pick Listing Photo");
                        Timber.i(builderLog.toString());

                    } catch (JSONException e) {
                        Crashlytics.log("Error sending analytics event > Pick Listing Photo");
                        Crashlytics.logException(e);
                        Timber.e(e);
                    }
                }
            }     if( (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO || AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) || (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO || AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) ) {
                AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Editar-Anuncios/Fotos/Camera", null);
                AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Editar-Anuncios/Fotos/Camera");
            } else {
                AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Criar-Anuncios/Fotos/Camera", null);
                AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Criar-Anuncios/Fotos/Camera");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new tracker is created on each resume, so a tracker from an earlier visit is never
        // reused.
        estadoFotos = new AnalyticsTracker();
    }

    @Override
    public void onPause() {
        super.onPause();
        estadoFotos = null;
    }

    private void excluirFotosSelecionadas() {
        Timber.d("AnuncieGaleriaFragment:excluirFotosSelecionadas");
        // Sorting and then reversing removes the highest positions first, so each removal leaves
        // the positions still to be removed unchanged. With [5, 2] selected, index 5 goes first.
        // Removing 2 first would shift the old index 5 to 4.
        Collections.sort( this.fotosSelecionadas );
        Collections.reverse( this.fotosSelecionadas );
        for( int posicao : this.fotosSelecionadas ) {
            anuncio.removeFoto( posicao );
        }
        // Deletions shorten the list, so placeholders are added back before saving.
        preencherFotosVazias();
        persistirFotos();
        // Copies the delete-mode flag before configurarModoExclusao(false) clears it.
        AnuncieGaleriaAdapter.selectionPending = modoExclusao;
        configurarModoExclusao( false );
        fotosSelecionadas.clear();
    }

    public final void preencherFotosVazias() {
        Timber.d("AnuncieGaleriaFragment:adicionarItensSemFotos");
        // Appends placeholders until the list holds limiteFotos entries. Each takes the list size
        // minus one, read before it is added: with 18 entries, the calls pass 17 and then 18, and
        // the loop stops at 20. An empty list gives -1 first. A list already at or past the limit
        // is left as it is.
        while( anuncio.getFotosGaleria().size() < limiteFotos ) {
            anuncio.addFoto( new FotoGaleria( anuncio.getFotosGaleria().size() - 1, "" ) );
        }
    }

    public final void configurarRecyclerView() {
        Timber.d("AnuncieGaleriaFragment:iniciarRecyclerView");
        RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only on a long press of 250 ms, so a short tap still reaches
        // GaleriaClickListener.
        dragDropManager.setInitiateOnLongPress(true);dragDropManager.setInitiateOnMove(false);dragDropManager.setLongPressTimeout(250);
        // Leaves selection mode before the adapter is built, so the grid starts without
        // checkboxes.
        AnuncieGaleriaAdapter.selectionMode = false;
        adapter = new AnuncieGaleriaAdapter( this.getActivity(), anuncio.getFotosGaleria(),
                new GaleriaClickListener(), true, this );
        layoutManager = new GridLayoutManager( this.getActivity(), 4 );

        listaBinding.recyclerView.setLayoutManager(layoutManager);
        // The drag manager wraps the adapter. The wrapped adapter is the one set on the
        // RecyclerView, and the manager is then attached to that view.
        listaBinding.recyclerView.setAdapter(dragDropManager.createWrappedAdapter(adapter));

        listaBinding.recyclerView.setItemAnimator(new DraggableItemAnimator());
        dragDropManager.attachRecyclerView(listaBinding.recyclerView);
    }

    /**
     * Adds each photo in order and saves the draft once at the end, not once per photo.
     */
    public void atualizarContagemSelecionadosLista( List<FotoGaleria> fotos ) {
        for( FotoGaleria foto : fotos ) {
            adicionarFoto( foto );
        }
        persistirFotos();
    }

    public void abrirGaleria() {
        Timber.d("classname:abrirGaleria");
        // At the limit, the picker is not opened and a snackbar is shown instead.
        if( anuncio.getQuantidadeFotosEscolhidas() < limiteFotos ) {
            if( temPermissaoArmazenamento() ) {
                Intent intent = new Intent( Intent.ACTION_PICK );
                intent.setType("image/*");
                // Code 123 makes onActivityResult take its gallery branch.
                startActivityForResult(intent, 123);
            } else if(requestGaleriaPermission(this)) {
                requestPermissions(new String[]{Manifest
                                .permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // Otherwise the snackbar's action opens this app's system settings page, where the
                // user can grant storage access. The settings activity is started from the
                // application context, which needs FLAG_ACTIVITY_NEW_TASK.
                View rootView = binding.getRoot();
                View.OnClickListener listener = v -> {
                    Intent i = new Intent();
                    i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    i.setData(Uri.parse("package:" + ZapApplication.instance.getPackageName()));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    ZapApplication.instance.startActivity(i);
                };
                Timber.d("Util:exibirSnackBarAction");
                if (AppUtil.findSuitableParent(rootView) != null) {
                    try {
                        Snackbar snackbar = Snackbar.make(rootView, R.string.permissao_negada_fotos, 0);
                        snackbar.setAction(snackbar.getContext().getText(R.string.lbl_configurar), listener);
                        snackbar.show();
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                } else {
                    Timber.w("No suitable parent found from the given view. Please provide a valid view.");
                }
            }
        } else {
            AppUtil.showSnackBarRes(binding.getRoot(), R.string.msg_limite_fotos);
        }
        // Set on every path, including when the limit is reached or access is missing.
        AnuncieGaleriaAdapter.selectionPending = true;
    }

    /**
     * Returns true only on API 23 or higher when the system advises a rationale for read or write
     * storage access.
     */
    private boolean requestGaleriaPermission(AnuncieGaleriaFragment anuncieGaleriaFragment) {
        Activity activity = anuncieGaleriaFragment.getActivity();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                || activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    private void abrirCamera() {
        Timber.d("AnuncieGaleriaFragment:abrirCamera");
        Intent cameraIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        // Nothing happens when no app can handle the capture intent.
        if( cameraIntent.resolveActivity( mainActivity.getPackageManager() ) != null ) {
            // The counter rises before each capture. If it was 4, the file is foto_zap_5.jpg at
            // the root of external storage, and the new value is saved at the next persistirFotos.
            contadorFoto++;
            File mediaFile = new File( Environment.getExternalStorageDirectory(),
                    String.format( Locale.getDefault(), "foto_zap_%d.jpg", contadorFoto ) );

            // Only above API 23 is the camera app given a FileProvider content URI, whose
            // authority is the package name plus ".provider". Older versions get the plain file
            // URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Uri outputUri = FileProvider.getUriForFile(mainActivity,
                        mainActivity.getApplicationContext().getPackageName() + ".provider",
                        mediaFile);

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

            } else {
                cameraIntent.putExtra( MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile( mediaFile ) );
            }

            // The field always holds the file URI, whatever URI the camera app received, so that
            // onActivityResult can read the path with getPath.
            cameraUri = Uri.fromFile( mediaFile );
            startActivityForResult( cameraIntent, 1 );
        }
    }

    public final boolean temPermissaoArmazenamento() {
        Timber.d("classname:hasExternalStoragePermission");
        Activity activity = this.mainActivity;
        Timber.d("Util:hasPermission");
        // Below API 23, access is granted at install time. From API 23 on, only read access is
        // checked, and 0 is PackageManager.PERMISSION_GRANTED.
        return Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
    }

    public final void adicionarFoto( FotoGaleria foto ) {
        Timber.d("AnuncieGaleriaFragment:adicionarFoto");
        // Inserts the photo right after the photos already chosen. Removing the last entry then
        // brings the length back: with 3 chosen in a list of 20, the photo goes to index 3, the
        // size becomes 21, and index 20 is removed.
        anuncio.addFoto( anuncio.getQuantidadeFotosEscolhidas(), foto );
        int index = (anuncio.getFotosGaleria().size() - 1);
        Timber.d("AnuncieGaleriaFragment:removerFoto");
        anuncio.removeFoto(index);
        // The whole grid is redrawn, because both an insert and a removal have moved entries.
        adapter.notifyDataSetChanged();
    }

    public void continuar() {
        Timber.d("AnuncieGaleriaFragment:continuar");
        // Leaves delete mode first and drops the pending selection, so nothing marked is deleted.
        if( modoExclusao ) {
            configurarModoExclusao( false );
            fotosSelecionadas.clear();
        }

        // Analytics
        FinishListingPhotosSelectEvent event = estadoFotos.newFinishListingPhotosSelectEvent();
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            event.editListing = true;
        } else if (AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) {
            event.newListing = true;
        }
        // Counts every entry of the gallery list, placeholders included.
        event.photoQuantity = anuncio.getFotosGaleria().size();
        event.track();

        Intent intent = new Intent( getActivity(), UploadService.class );
        intent.putExtra("reorder", reordenado);
        // UploadService receives only the reorder flag. The rest of its data has to come from the
        // draft saved by persistirFotos.
        this.mainActivity.startService(intent);
        AppUtil.showFragment(this.getActivity(), AnuncioPreviewFragment.class);
    }

    /**
     * Atualiza a contagem de fotos escolhidas com base na quantidade informada.
     *
     * @param qtdFotos número de fotos escolhidas
     */
    public final void atualizarContagemFotos( int qtdFotos ) {
        Timber.d("AnuncieGaleriaFragment:contarFotos");
        // With a limit of 20 and 3 photos, the text joins the plural for 3 inserted and the plural
        // for 17 available. With 0 photos, the "none inserted" string is used. At 20 photos or
        // more, diff is 0 or less and the "none available" string is used.
        int diff = limiteFotos - qtdFotos;
        String msg = (qtdFotos > 0
                ? mainActivity.getResources().getQuantityString(R.plurals.lbl_foto_inserida_s,
                qtdFotos,
                qtdFotos)
                : mainActivity.getString(R.string.lbl_nenhuma_foto_inserida))
                + (diff > 0
                ? mainActivity.getResources().getQuantityString(R.plurals.lbl_disponivel_eis,
                diff,
                diff)
                : mainActivity.getString(R.string.lbl_nenhuma_disponivel));
        this.binding.countText.setText( msg );
    }

    class GaleriaClickListener implements View.OnClickListener {

        /**
         * The fragment that owns this listener; onClick reaches the fragment's fields directly,
         * not through this reference.
         */
        final AnuncieGaleriaFragment fragment = AnuncieGaleriaFragment.this;

        @Override
        public void onClick( View v ) {
            Timber.d("AnuncieGaleriaFragment:GaleriaClickListener:onClick");
            // The grid position of the tapped cell. It indexes the draft list, and the adapter
            // uses the same list.
            int posicao = layoutManager.getPosition( v );
            Timber.i("Posição %s", posicao);
           if( modoExclusao ) {
               // Placeholders cannot be selected, so tapping them in delete mode does nothing.
               if( !anuncio.getFotosGaleria().get( posicao ).isPlaceHolder() ) {
                   CheckBox checkBox = ((PhotoItemBindingBase) android.databinding.DataBindingUtil.getBinding(v)).selectCheckBox;
                   if( v.isActivated() ) {
                       // The view's activated state records whether the cell is selected.
                       // remove(int) removes by index, so the index of the position's last
                       // occurrence is looked up first.
                       fotosSelecionadas.remove( fotosSelecionadas.lastIndexOf( posicao ) );
                       Timber.i("Removendo %s", fotosSelecionadas.lastIndexOf(posicao));
                       v.setActivated( false );
                   } else {
                       fotosSelecionadas.add( posicao );
                       Timber.i("Adicionando %s", posicao);
                       v.setActivated( true );
                   }
                   // Keeps the checkbox in line with the activated state and updates the count in
                   // the toolbar title.
                   checkBox.setChecked( v.isActivated() );
                   atualizarContagemSelecionados();
               }
            } else {
               // Outside delete mode, an empty cell opens the gallery, and a photo cell loads that
               // photo into the expanded image view.
               if( anuncio.getFotosGaleria().get( posicao ).isPlaceHolder() ) {
                   abrirGaleria();
               } else {
                   com.bumptech.glide.DrawableTypeRequest<String> request = com.bumptech.glide.Glide.with(v.getContext())
                           .load(anuncio.getFotosGaleria().get(posicao).getPath());
                   // Glide shows the broken_photo drawable if the path cannot be loaded.
                   // GalleryTransitionListener receives the load callbacks together with the
                   // tapped view.
                   request.error(AppCompatResources.getDrawable(mainActivity, R.drawable.broken_photo));
                   request.fitCenter();
                   request.listener(new GalleryTransitionListener(this, v));
                   request.into(binding.expandedImage);
               }
            }
        }
    }


    /**
     * Expects onCreateOptionsMenu to have run already, because both branches rebuild this.menu.
     * The navigation button shows the up arrow in delete mode and the drawer icon otherwise.
     */
    public void configurarModoExclusao( boolean modoExclusao ) {
        Timber.d("AnuncieGaleriaFragment:configModoExclusao");
        mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled( modoExclusao );
        mainActivity.getSupportActionBar().setHomeButtonEnabled( modoExclusao );
        mainActivity.getSupportActionBar().setDisplayShowHomeEnabled( modoExclusao );
        mainActivity.drawerToggle.setToolbarNavigationClickListener(getDrawerToggleListener(this));
        mainActivity.drawerToggle.setDrawerIndicatorEnabled( !modoExclusao );
        mainActivity.drawerToggle.syncState();

        if( modoExclusao ) {
            ativarModoExclusao();
        } else {
            desativarModoExclusao();
        }
        // The flag is static and shared with the adapter, so the full redraw shows or hides the
        // selection checkboxes on every cell.
        AnuncieGaleriaAdapter.selectionMode = modoExclusao;
        adapter.notifyDataSetChanged();
    }

    private View.OnClickListener getDrawerToggleListener(AnuncieGaleriaFragment fragment) {
        Timber.d("AnuncieGaleriaFragment:getDrawerToggleListener");
        // One listener serves both modes. While the drawer icon shows, a tap opens the drawer. In
        // delete mode, the same button leaves delete mode.
        return view -> {
            ZapActivity activity = fragment.mainActivity;
            if (activity.drawerToggle.isDrawerIndicatorEnabled()) {
                // 8388611 = Gravity.START
                activity.activityMainBinding.drawerLayout.openDrawer(8388611);
            } else {
                fragment.configurarModoExclusao(false);
            }
        };
    }

    public final void atualizarContagemSelecionados() {
        Timber.d("AnuncieGaleriaFragment:contarItensSelecionados");
        if( mainActivity.getSupportActionBar() != null ) {
           // The title count comes from the selection list. The format receives the count and a
           // suffix: an empty suffix for 1, and "s" for 2 or more.
           if( fotosSelecionadas.size() == 0 ) {
                mainActivity.getSupportActionBar().setTitle( R.string.txt_selecione_fotos );
            } else if( fotosSelecionadas.size() == 1 ) {
                mainActivity.getSupportActionBar().setTitle(String.format(mainActivity.getString(R.string.lbl_selecionada), fotosSelecionadas.size(), ""));
           } else {
               mainActivity.getSupportActionBar().setTitle(String.format(mainActivity.getString(R.string.lbl_selecionada), fotosSelecionadas.size(), "s"));
           }
        }
    }

    private void desativarModoExclusao() {
        Timber.d("AnuncieGaleriaFragment:desativarModoExclusao");
        // Rebuilds the normal menu the same way onCreateOptionsMenu does, then restores the title,
        // the blue toolbar and the white title text.
        Menu menu = this.menu;
        MenuInflater menuInflater = this.mainActivity.getMenuInflater();
        Timber.d("classname:onCreateOptionsMenu");
        menu.clear();
        menuInflater.inflate(R.menu.menu_fotos, menu);
        alterarCorItemMenu(menu, mainActivity);
        this.menu = menu;
        mainActivity.getSupportActionBar().setTitle(getString(R.string.txt_novo_anuncio).toUpperCase(Locale.getDefault()));
        mainActivity.getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable( mainActivity, R.drawable.blue_shadow));
        mainActivity.getToolbar().setTitleTextColor(ContextCompat.getColor( mainActivity, android.R.color.white ));
        this.modoExclusao = false;
    }

    private void ativarModoExclusao() {
        Timber.d("AnuncieGaleriaFragment:ativarModoExclusao");
        try {
            // Switches the toolbar to a white background with grey text and a grey back arrow, and
            // loads the removal menu, whose delete icon is also tinted grey.
            mainActivity.getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable( getActivity(), R.drawable.white_shadow ));
            int cinza = ContextCompat.getColor( getActivity(), R.color.cinza_toolbar );
            Drawable backArrow = ContextCompat.getDrawable( getActivity(), R.drawable.seta_voltar );
            backArrow.setColorFilter( cinza, PorterDuff.Mode.SRC_ATOP );
            mainActivity.getSupportActionBar().setHomeAsUpIndicator( backArrow );
            mainActivity.getSupportActionBar().setTitle( R.string.txt_selecione_fotos );
            mainActivity.getToolbar().setTitleTextColor( cinza );
            menu.clear();
            getActivity().getMenuInflater().inflate( R.menu.menu_remover_fotos, menu );
            menu.findItem( R.id.action_excluir ).getIcon().setColorFilter( cinza, PorterDuff.Mode.SRC_ATOP);
            // The flag is set only if every step above succeeded. A failure is logged and leaves
            // the fragment out of delete mode.
            this.modoExclusao = true;
        } catch( Exception e ) {
            Timber.e(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.d("AnuncieGaleriaFragment:onRequestPermissionsResult");
        // Checks the actual permission state instead of grantResults, and reopens the gallery only
        // for request code 1, which abrirGaleria uses.
        boolean hasPermission = temPermissaoArmazenamento();
        if( hasPermission && requestCode == 1 ) {
              abrirGaleria();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The tracker is created here as well as in onResume, so the open event can be sent before
        // the first resume.
        estadoFotos = new AnalyticsTracker();
        OpenListingPhotoSelectEvent event = estadoFotos.newOpenListingPhotoSelectEvent();
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            event.editListing = true;
        } else if (AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) {
            event.newListing = true;
        }
        event.track();
    }

    public void onItemMoved(int fromPosition, int toPosition) {
        Timber.d("AnuncieGaleriaFragment:onItemMoved");
        // Clears the adapter's static header flag on every drag callback, even when nothing moved.
        AnuncieGaleriaAdapter.headerShown = false;
        if (fromPosition == toPosition) {
            return;
        }
        reordenado = true;
        // Moves the photo by removing it and inserting it again at the target. Then only the
        // affected range is redrawn: from 2 to 5, that is 4 items starting at 2, covering
        // positions 2 to 5.
        FotoGaleria foto = anuncio.getFotosGaleria().get( fromPosition );
        anuncio.removeFoto(foto);
        anuncio.addFoto(toPosition, foto);

        adapter.notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1);
        persistirFotos();
    }
}
