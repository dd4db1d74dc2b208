package app.chat;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.utils.AppUtils;

import br.com.jalrelix.pro.chat.ChatRatingActivity;

import e.a.b.Intrinsics;

public final class RatingTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
   public final ChatRatingActivity activity;

   public RatingTypeChangeListener (ChatRatingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      RadioButton miscRadio = ChatRatingActivity.access$getBinding$p(this.activity).rbtRatingMisc;
      Intrinsics.a(miscRadio, "binding.rbtRatingMisc");
      if (checkedId == miscRadio.getId()) {
         AppUtils.fadeIn(ChatRatingActivity.access$getBinding$p(this.activity).edtRatingMiscText);
      } else {
         EditText miscText = ChatRatingActivity.access$getBinding$p(this.activity).edtRatingMiscText;
         Intrinsics.a(miscText, "binding.edtRatingMiscText");
         if (miscText.getVisibility() == 0) {
            AppUtils.fadeOut(ChatRatingActivity.access$getBinding$p(this.activity).edtRatingMiscText);
         }
      }

      Button sendButton = ChatRatingActivity.access$getBinding$p(this.activity).btnRatingSend;
      Intrinsics.a(sendButton, "binding.btnRatingSend");
      sendButton.setEnabled(true);
   }
}
