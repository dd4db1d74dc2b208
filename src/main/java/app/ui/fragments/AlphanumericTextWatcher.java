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
      // On a mismatch only the last character is dropped. This assumes the bad character was typed
      // at the end; setText fires this watcher again until the text matches.
      if (!s.toString().matches("^[a-zA-Z0-9_-]*$")) {
         owner.binding.codeEditText.setText(s.subSequence(0, s.length() - 1));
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
