package app.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the owner's text input restricted to letters, digits, underscore and hyphen.
 */
public class AlphanumericTextWatcher implements TextWatcher {
   public final TransactionFragment owner;

   public AlphanumericTextWatcher(TransactionFragment context) {
      owner = context;
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
      // On a mismatch every disallowed character is removed, wherever it was typed or pasted;
      // setText fires this watcher again with the cleaned text, which then matches.
      if (!s.toString().matches("^[a-zA-Z0-9_-]*$")) {
         owner.binding.codeEditText.setText(s.toString().replaceAll("[^a-zA-Z0-9_-]", ""));
         owner.binding.codeEditText.setSelection(owner.binding.codeEditText.getText().length());
      }
   }

   public void afterTextChanged(Editable ss) {
      // Not used function.
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Not used function.
   }
}
