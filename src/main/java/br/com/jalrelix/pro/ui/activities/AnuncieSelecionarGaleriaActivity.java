/*
 * Lets the user pick photos from the device's external image store and hands the picks back to the
 * caller. onCreate queries MediaStore once for each image's id, file path and bucket name, wraps
 * each row in a FotoGaleria, and gives that list to a four-column grid adapter in selection mode.
 * Each tap goes through FotoClickListener, which toggles the photo in fotosSelecionadas, mirrors
 * the state on the item view's activated flag and checkbox, and refreshes the toolbar count. The
 * done action returns the selection as the "selectedImages" extra with RESULT_OK, while home only
 * clears the adapter's static selection flag and finishes.
 */
package br.com.jalrelix.pro.ui.activities;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import app.utils.AppUtils;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.jalrelix.pro.R;
import app.listing.adapter.AnuncieGaleriaAdapter;
import app.ui.fragments.AnuncieGaleriaFragment;
import app.ui.databinding.BaseToolbarBinding;
import app.ui.databinding.ListBinding;
import app.ui.databinding.PhotoItemBindingBase;
import br.com.jalrelix.pro.model.FotoGaleria;
import br.com.jalrelix.pro.util.AnuncieUtil;
import app.util2.AppUtil;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AnuncieSelecionarGaleriaActivity extends ZapActivity {

    /**
     * Photos picked so far, in tap order; the ArrayList is passed whole to putExtra when the done
     * action is chosen.
     */
    public ArrayList<FotoGaleria> fotosSelecionadas = new ArrayList<>();
    /**
     * Every image the query found, in cursor order; grid positions index straight into this list,
     * so it must stay in the order the adapter was given.
     */
    public List<FotoGaleria> fotos;
    /**
     * Kept as a field so the click listener can map a tapped item view back to its adapter
     * position.
     */
    public GridLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("AnuncieSelecionarGaleriaActivity:onCreate");
        super.onCreate(savedInstanceState);
        Timber.i("Activity_atual");
        final BaseToolbarBinding baseActivity = DataBindingUtil.setContentView(this, R.layout.activity_anuncie_selecionar_galeria);
        final ListBinding binding = baseActivity.includedBinding;
        setSupportActionBar(baseActivity.toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.txt_selecione_fotos);
        }

        Timber.d("AnuncieSelecionarGaleriaActivity:listar");
        // Only id, file path and bucket display name are requested; the null selection and sort
        // order below ask for every image in the provider's default order.
        final String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Uri columns = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // query may return null, hence the check; a null or empty result leaves fotos empty and
        // the grid blank.
        final Cursor imagecursor = getContentResolver().query(columns, projection, null, null, null);
        List<FotoGaleria> listOfAllImages = new ArrayList<>();
        if (imagecursor != null) {
            int image_column_index = imagecursor.getColumnIndex(MediaStore.Images.Media._ID);
            int file_path_index = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int bucket_name_index = imagecursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            Set<String> idSet_bucket = new HashSet<>();
            // The getCount check is needed because the do/while reads a row before calling
            // moveToNext; on an empty cursor that first read would be at an invalid position.
            if (imagecursor.getCount() != 0) {
                imagecursor.moveToFirst();
                do {
                    int image_id = imagecursor.getInt(image_column_index);
                    String image_path = imagecursor.getString(file_path_index);
                    String bucketName = imagecursor.getString(bucket_name_index);
                    idSet_bucket.add(bucketName);
                    FotoGaleria fotoGaleria = new FotoGaleria(image_id, image_path, bucketName, 0);
                    listOfAllImages.add(fotoGaleria);
                } while (imagecursor.moveToNext());
            }
            // Closed once all rows are copied into FotoGaleria objects, so nothing later reads
            // from the cursor.
            imagecursor.close();
        }
        fotos = listOfAllImages;

        final RecyclerView recyclerView = binding.recyclerView;
        layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        // The flag is static, so it is shared by every adapter instance and stays set until the
        // home action clears it.
        AnuncieGaleriaAdapter.selectionMode = true;
        AnuncieGaleriaAdapter adapter = new AnuncieGaleriaAdapter(this, fotos, new FotoClickListener(), false, null);
        Timber.d("AnuncieGaleriaAdapter:AnuncieGaleriaAdapter(context, fotos, onClick)");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Timber.d("AnuncieSelecionarGaleriaActivity:onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_anuncie_selecionar_galeria, menu);
        MenuItem done = menu.findItem(R.id.action_done);
        Drawable icon = done.getIcon();
        int ic_color = ContextCompat.getColor(getBaseContext(), R.color.cinza_toolbar);
        // MULTIPLY scales each icon pixel's colour by the toolbar grey, so white parts take on
        // that grey.
        icon.setColorFilter(ic_color, PorterDuff.Mode.MULTIPLY);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("AnuncieSelecionarGaleriaActivity:onOptionsItemSelected");
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home clears the shared selection flag before leaving; the done branch below
                // finishes without touching it.
                AnuncieGaleriaAdapter.selectionMode = false;
                finish();
                return true;
            case R.id.action_done:
                Intent intent = new Intent();
                // The whole list goes back, even when it is empty because nothing was tapped.
                intent.putExtra("selectedImages", fotosSelecionadas);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        Timber.d("AnuncieSelecionarGaleriaActivity:onStart");
        super.onStart();
        // EM_EDICAO and EM_CRIACAO both report the edit screen path; any other status reports the
        // create screen path.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO || AnuncieUtil.status == AnuncieUtil.Status.EM_CRIACAO) {
            AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Editar-Anuncios/Fotos/Galeria", (String) null);
            AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Editar-Anuncios/Fotos/Galeria");
        } else {
            AppUtils.trackScreenView("Android/AppZapPro/Anuncie/Criar-Anuncios/Fotos/Galeria", (String) null);
            AppUtils.trackViewEvent("Android/AppZapPro/Anuncie/Criar-Anuncios/Fotos/Galeria");
        }
    }

    /**
     * Picks the title from the count: 0 shows the plain prompt, 1 formats lbl_selecionada with (1,
     * ""), and anything larger with the count and "s", e.g. 3 picks give (3, "s").
     */
    public final void updateToolbarCounter() {
        Timber.d("AnuncieSelecionarGaleriaActivity:setContadorToolbar");
        if (getSupportActionBar() != null) {
            if (fotosSelecionadas.size() == 0) {
                getSupportActionBar().setTitle(R.string.txt_selecione_fotos);
            } else if (fotosSelecionadas.size() == 1) {
                getSupportActionBar().setTitle(
                        String.format(
                                getString(R.string.lbl_selecionada),
                                fotosSelecionadas.size(), ""
                        )
                );
            } else {
                getSupportActionBar().setTitle(
                        String.format(
                                getString(R.string.lbl_selecionada),
                                fotosSelecionadas.size(), "s"
                        )
                );
            }
        }
    }

    /**
     * The item view's activated flag is what decides whether a tap selects or deselects.
     */
    private class FotoClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            Timber.d("ClickListener:onClick");
            // getPosition gives the tapped view's adapter position, used as the index into fotos.
            final int viewPosition = layoutManager.getPosition(v);
            // Bound only to reach the item's checkbox.
            PhotoItemBindingBase binding = DataBindingUtil.bind(v);
            // Already activated means already selected, so this tap removes the photo; remove
            // matches via FotoGaleria.equals.
            if (v.isActivated()) {
                fotosSelecionadas.remove(fotos.get(viewPosition));
                v.setActivated(false);
            } else if (fotosSelecionadas.size() >= AnuncieGaleriaFragment.limiteFotos) {
                // photo limit reached: the photo is not added
                fotosSelecionadas.remove(fotos.get(viewPosition));
                v.setActivated(false);
                // The snackbar needs a focused view as anchor; with nothing focused the limit
                // message is not shown. With a limit of 10, the eleventh unselected tap lands in
                // this branch.
                if (getCurrentFocus() != null) {
                    AppUtil.showSnackBar(getCurrentFocus(), String.format(Locale.getDefault(), "Voc\u00ea n\u00e3o pode adicionar mais que %d fotos.", AnuncieGaleriaFragment.limiteFotos));
                }
            } else {
                // Below the limit: append and mark the view activated.
                fotosSelecionadas.add(fotos.get(viewPosition));
                v.setActivated(true);
            }
            // The checkbox is synced after every branch, so it always matches the activated flag.
            binding.selectCheckBox.setChecked(v.isActivated());
            updateToolbarCounter();
        }
    }
}
