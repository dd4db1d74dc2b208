/*
 * Formats a CEP field as the user types and starts an address lookup. Each change strips dots and
 * hyphens. Growing input gets a hyphen after the fifth digit, while shrinking input is shown as
 * bare digits. At eight digits, if the fragment's map-ready flag was set, it shows a progress
 * dialog and requests the address. The watcher reads and writes the fragment's flag and binding
 * through its static helpers.
 */
package app.ui.fragments;

import app.utils.AppUtils;

import app.listeners.TextWatcherAdapter;
import app.remote.ZapRequest;

import br.com.jalrelix.pro.R;

import timber.log.Timber;

/**
 * Listener para formatar o campo CEP
 */
public class CepMaskWatcher extends TextWatcherAdapter {

    public final AnuncieLocalizacaoFragment fragment;
    public boolean ignoreNextChange;

    public CepMaskWatcher(AnuncieLocalizacaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (ignoreNextChange) {
            ignoreNextChange = false;
            return;
        }

        // True when the raw text still holds a dot or hyphen. On the removal path this moves the
        // cursor back by the removed length.
        boolean deletionEvent = s.toString().indexOf('.') > -1 || s.toString().indexOf('-') > -1;
        String sNoSymbols = s.toString().replaceAll("[.]", "");
        sNoSymbols = sNoSymbols.replaceAll("[-]", "");
        // The flag is set only here, so a lookup at eight digits needs the field to have held
        // seven digits first.
        if (sNoSymbols.length() == 7) {
            AnuncieLocalizacaoFragment.setMapReady(fragment, true);
        }
        Timber.i("habilitarAtualizacao %s", new Object[]{AnuncieLocalizacaoFragment.isMapReady(fragment)});
        if (sNoSymbols.length() == 8 && AnuncieLocalizacaoFragment.isMapReady(fragment)) {
            String src = fragment.getString(R.string.txt_busca_cep);
            AppUtils.showProgressDialog(
                    AnuncieLocalizacaoFragment.getBinding(fragment).scrollView.getContext(),
                    src, fragment.getString(R.string.msg_aguarde));
            ZapRequest.getAddressByCep(fragment, sNoSymbols);
        }
        // The setText calls below fire this listener again; skip that call
        ignoreNextChange = true;
        if (count > before) {
            // For example, typing "6" after "12345" gives "123456", which becomes "12345-6" with
            // the cursor at the end.
            sNoSymbols = sNoSymbols.length() > 5
                    ? sNoSymbols.substring(0, 5) + "-" + sNoSymbols.substring(5)
                    : sNoSymbols;
            AnuncieLocalizacaoFragment.getBinding(fragment).etCep.setText(sNoSymbols);
            AnuncieLocalizacaoFragment.getBinding(fragment).etCep.setSelection(
                    AnuncieLocalizacaoFragment.getBinding(fragment).etCep.getText().length());
        } else {
            AnuncieLocalizacaoFragment.getBinding(fragment).etCep.setText(sNoSymbols);
            // For example, start 6 and before 1 with a hyphen present gives 5. The next line
            // clamps the cursor into the new text's range.
            start = deletionEvent ? start - before : start;
            start = Math.max(0, Math.min(start, sNoSymbols.length()));
            AnuncieLocalizacaoFragment.getBinding(fragment).etCep.setSelection(start);
            AnuncieLocalizacaoFragment.callEnableFields(fragment);
        }
    }

}
