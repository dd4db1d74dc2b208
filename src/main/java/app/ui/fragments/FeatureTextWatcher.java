/*
 * Text watcher that ListingFeaturesFragment attaches to each of its six numeric inputs, one per
 * field, to set and clear required-field errors while typing. Before each edit it reruns the
 * usable-area and bedroom checks through the fragment's static bridges, gated by the draft's
 * grouping and subtype codes; after an edit that leaves text it clears that field's own error.
 */
package app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import br.com.jalrelix.pro.R;

public class FeatureTextWatcher implements TextWatcher {
    public final ListingFeaturesFragment owner;
    public final EditText editText;

    public FeatureTextWatcher(ListingFeaturesFragment owner, EditText text) {
        this.owner = owner;
        this.editText = text;
    }

    /**
     * Fires while the field still holds its old text, so the checks see the pre-edit values:
     * typing a first digit into an empty bedrooms field sets the error here, and onTextChanged
     * then clears it.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each edit of the total area, only when the grouping code is 1 and the subtype is
        // not 7; an empty or zero usable area then gets the required-field error.
        if (editText.equals(ListingFeaturesFragment.getBinding(owner).totalAreaInput) && ListingFeaturesFragment.getListing(owner).getAgrupamentoImovel().getCodigo() == 1 && ListingFeaturesFragment.getListing(owner).getSubTipoImovel().getCodigo() != 7) {
            if (ListingFeaturesFragment.validateAreaUtil(owner, false)) {
                ListingFeaturesFragment.getBinding(owner).usableAreaLayout.setError(ListingFeaturesFragment.getHostActivity(owner).getString(R.string.lbl_erro_campo_obrigatorio));
            }
        }
        // Bedrooms are checked for grouping 1 unless the subtype is 3, and for grouping 3 unless the
        // subtype is 7. The error is placed on bedroomsLayout, the same layout validateBedrooms
        // uses.
        if ((ListingFeaturesFragment.getListing(owner).getAgrupamentoImovel().getCodigo() == 1 && ListingFeaturesFragment.getListing(owner).getSubTipoImovel().getCodigo() != 3) || (ListingFeaturesFragment.getListing(owner).getAgrupamentoImovel().getCodigo() == 3 && ListingFeaturesFragment.getListing(owner).getSubTipoImovel().getCodigo() != 7)) {
            // With isRequired false the validator neither sets the error nor requests focus, so it
            // is set here; this check runs for edits in any of the six fields.
            if (ListingFeaturesFragment.validateBedrooms(owner, false)) {
                ListingFeaturesFragment.getBinding(owner).bedroomsLayout.setError(ListingFeaturesFragment.getHostActivity(owner).getString(R.string.lbl_erro_campo_obrigatorio));
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Any text, even "0" that the validators treat as missing, clears the error; an edit that
        // empties the field clears nothing.
        if (s.length() > 0) {
            // Suites, bathrooms and parking have no branch, so their edits clear no error.
            if (editText.equals(ListingFeaturesFragment.getBinding(owner).bedroomsInput)) {
                ListingFeaturesFragment.getBinding(owner).bedroomsLayout.setError(null);
                ListingFeaturesFragment.getBinding(owner).bedroomsLayout.setErrorEnabled(false);
            }

            if (editText.equals(ListingFeaturesFragment.getBinding(owner).usableAreaInput)) {
                ListingFeaturesFragment.getBinding(owner).usableAreaLayout.setError(null);
                ListingFeaturesFragment.getBinding(owner).usableAreaLayout.setErrorEnabled(false);
            }

            if (editText.equals(ListingFeaturesFragment.getBinding(owner).totalAreaInput)) {
                ListingFeaturesFragment.getBinding(owner).totalAreaLayout.setError(null);
                ListingFeaturesFragment.getBinding(owner).totalAreaLayout.setErrorEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
