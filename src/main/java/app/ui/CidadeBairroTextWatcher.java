/*
 * Sends each text change to the filter of the adapter that CidadeBairroActivity.getAdapter returns
 * for the activity, so the list follows the typed text. The before and after hooks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.jalrelix.pro.ui.activities.CidadeBairroActivity;

public class CidadeBairroTextWatcher implements TextWatcher {

    public final CidadeBairroActivity activity;

    public CidadeBairroTextWatcher(CidadeBairroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While getAdapter returns null, typing is ignored and nothing is filtered.
        if (CidadeBairroActivity.getAdapter(this.activity) != null) {
            CidadeBairroActivity.getAdapter(this.activity).getFilter().filter(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
