/*
 * Watches the chat message field and enables the send button exactly when AppUtils.checkString
 * returns false for the current text, re-evaluated after every edit.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import app.utils.AppUtils;

import br.com.jalrelix.pro.chat.ChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MessageTextWatcher implements TextWatcher {
   public final ChatActivity activity;

   public MessageTextWatcher (ChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable s) {
      ImageButton bt = this.activity.viewBind.sendButton;
      Intrinsics.checkNotNullExpressionValue(bt, "viewBind.btSendMsg");
      // XOR with true negates the check, and String.valueOf turns a null Editable into the text
      // "null", so checkString never receives null.
      bt.setEnabled(AppUtils.checkString(String.valueOf(s)) ^ true);
   }

   /**
    * Only the finished text matters, so this callback and onTextChanged do nothing.
    */
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
