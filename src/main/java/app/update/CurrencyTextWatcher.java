package app.update;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.NumberFormat;

import org.apache.commons.lang3.LocaleUtils;

/**
 * Reformats input as Brazilian currency, treating the digits as cents.
 */
public class CurrencyTextWatcher implements TextWatcher {

    public final EditText editText;
    public String lastFormatted = "";
    public int cursorOffsetFromEnd;
    public boolean decimalSeparatorDeleted;

    public CurrencyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        // Skips the callback caused by its own setText, which already equals lastFormatted.
        if (!s.toString().equals(lastFormatted)) {
            editText.removeTextChangedListener(this); // Prevent infinite loop

            // Deleting only the separator would leave the digits unchanged, so the digit before
            // the cursor is removed as well.
            if (decimalSeparatorDeleted) {
                s.delete(s.length() - cursorOffsetFromEnd - 1, s.length() - cursorOffsetFromEnd);
            }

            // Strip the currency symbol, separators and whitespace
            String cleanString = s.toString().replaceAll("[R$,. ]", "").replaceAll("\\s", "");

            // "00" left after deleting clears the field rather than showing zero.
            if (!cleanString.equals("00")) {
                // Example: digits "1234" become 12.34, shown as "R$ 12,34"; the replace adds a
                // space after the symbol.
                double parsed = cleanString.length() > 0 ? Double.parseDouble(cleanString) : 0;
                lastFormatted = NumberFormat.getCurrencyInstance(LocaleUtils.toLocale("pt_BR"))
                                       .format((parsed / 100))
                                       // Newer locale data puts a no-break space after the symbol.
                                       .replace("\u00a0", "")
                                       .replace("$", "$ ");

                editText.setText(lastFormatted);

                // Keeps the cursor at the same distance from the end, clamped at 0.
                int newCursorPosition = cursorOffsetFromEnd > lastFormatted.length()
                                                ? lastFormatted.length()
                                                : lastFormatted.length() - cursorOffsetFromEnd;

                editText.setSelection(newCursorPosition);
            } else {
                editText.setText("");
            }

            editText.addTextChangedListener(this);
        }
    }

    /**
     * Calculates the cursor offset from the end based on the change in text.
     * Determines if a decimal separator is deleted.
     * Called before the text is changed.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Records the cursor's distance from the end before the edit; a deletion counts one fewer
        // character.
        cursorOffsetFromEnd = (after > 0 ? s.length() : s.length() - 1) - start;
        decimalSeparatorDeleted = count > 0 && s.charAt(start) == '.';
    }

    /**
     * Stub method to comply with TextWatcher interface.
     * Not used in this implementation.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
