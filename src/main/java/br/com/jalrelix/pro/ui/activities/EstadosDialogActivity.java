/*
 * Shows a list of states fetched from the server and hands the one the user taps back to the
 * calling screen. onCreate sets up the layout, toolbar and item click listener, then asks
 * ZapRequest.getStates to load the states with this activity as the LocalidadeCallback. The answer
 * comes back through onLocalidadeReceived, which fills the list, or onLocalidadeError, which shows
 * the message. Both paths close the progress indicator through AppUtils.
 */
package br.com.jalrelix.pro.ui.activities;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.listing.adapter.EstadosAdapter;
import app.ui.databinding.ListToolbarBinding;
import app.util2.AppUtil;
import app.callbacks.LocalidadeCallback;
import app.remote.ZapRequest;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Estado;
import br.com.jalrelix.pro.model.LocalidadeResponse;

import timber.log.Timber;

public class EstadosDialogActivity extends ZapActivity implements LocalidadeCallback {

    public ListToolbarBinding dialogBinding;

    @Override
    public void onLocalidadeReceived(LocalidadeResponse resposta) {
        Timber.d("EstadosDialogActivity:onLocalidadeSuccess", new Object[0]);
        // The list has no adapter until this runs, so the click listener set in onCreate cannot
        // fire before the states arrive.
        dialogBinding.lvEstados.setAdapter(new EstadosAdapter(this, resposta.getEstados()));
        AppUtils.dismissProgress();
    }

    @Override
    public void onLocalidadeError(String message) {
        Timber.d("EstadosDialogActivity:onLocalidadeError", new Object[0]);
        AppUtils.dismissProgress();
        // getCurrentFocus can be null, and then no snackbar is shown and the user sees nothing.
        if (getCurrentFocus() != null) {
            AppUtil.showSnackBar(getCurrentFocus(), message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Timber.d("EstadosDialogActivity:onCreate", new Object[0]);

        super.onCreate(savedInstanceState);
        dialogBinding = DataBindingUtil.setContentView(this, R.layout.activity_estados_dialog);
        Timber.i("Activity_atual", new Object[0]);

        setSupportActionBar(dialogBinding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.lbl_dialog_estados);
        }

        Timber.d("EstadosDialogActivity:getEstadoSelecionado", new Object[0]);
        // The listener is attached before the request goes out, so it is in place whenever the
        // adapter is set.
        dialogBinding.lvEstados.setOnItemClickListener((parent, view, position, id) -> {
            Estado item = (Estado) parent.getAdapter().getItem(position);
            Intent intent = new Intent();
            // The caller reads the choice back under these two extra keys: the UF and the state
            // code.
            intent.putExtra("EstadoSelecionadoUF", item.getUf());
            intent.putExtra("EstadoSelecionadoCod", item.getCodEstado());
            EstadosDialogActivity.this.setResult(RESULT_OK, intent);
            EstadosDialogActivity.this.finish();

        });

        // The request comes last so that dialogBinding is already assigned when a callback uses
        // it.
        ZapRequest.getStates(EstadosDialogActivity.this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("EstadosDialogActivity:onOptionsItemSelected", new Object[0]);
        // The home arrow acts like back: the activity finishes without setResult, so the caller
        // gets RESULT_CANCELED and no extras.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
