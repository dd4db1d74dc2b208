/*
 * Responds to a choice in the rating radio group. The misc text field fades in when the misc
 * button is checked and fades out when another button is. Any change enables the send button, and
 * nothing here disables it again.
 */
package app.chat;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.utils.AppUtils;

import br.com.jalrelix.pro.chat.ChatRatingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RatingTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
   public final ChatRatingActivity activity;

   public RatingTypeChangeListener (ChatRatingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      RadioButton miscRadio = this.activity.binding.miscButton;
      Intrinsics.checkNotNullExpressionValue(miscRadio, "binding.rbtRatingMisc");
      // The match is made by view id because checkedId is the id of the newly checked button. A
      // cleared group reports -1, which is handled like any button other than misc.
      if (checkedId == miscRadio.getId()) {
         AppUtils.fadeIn(this.activity.binding.miscText);
      } else {
         EditText miscText = this.activity.binding.miscText;
         Intrinsics.checkNotNullExpressionValue(miscText, "binding.edtRatingMiscText");
         // 0 is View.VISIBLE, so the fade-out runs only on a visible field and a hidden one is not
         // animated again.
         if (miscText.getVisibility() == 0) {
            AppUtils.fadeOut(this.activity.binding.miscText);
         }
      }

      Button sendButton = this.activity.binding.sendButton;
      Intrinsics.checkNotNullExpressionValue(sendButton, "binding.btnRatingSend");
      // Runs on every change, including a group cleared to -1, so once any choice has been made
      // the button stays enabled.
      sendButton.setEnabled(true);
   }
}
