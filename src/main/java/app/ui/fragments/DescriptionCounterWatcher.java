/*
 * Text watcher that keeps the description step's remaining-character counter current, reaching the
 * input and counter views through ListingDescriptionFragment's static binding accessor.
 */
package app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

public class DescriptionCounterWatcher implements TextWatcher {
    public final ListingDescriptionFragment owner;

    public DescriptionCounterWatcher(ListingDescriptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stub
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the input's full length, not the callback arguments: 940 characters show 60, and
        // past 1000 the counter goes negative.
        int numStringCarac = 1000 - ListingDescriptionFragment.getBinding(owner).descriptionInput.length();
        ListingDescriptionFragment.getBinding(owner).counterText.setText(String.valueOf(numStringCarac));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stub
    }
}
