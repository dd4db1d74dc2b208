/*
 * Send handler for the rating screen: it scores the room with the stars on the rating bar, then
 * starts ChatRatingFinishedActivity and passes it the current title.
 */
package app.chat;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import br.com.jalrelix.pro.chat.ChatRatingActivity;
import br.com.jalrelix.pro.chat.ChatRatingFinishedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RatingSendClickListener implements View.OnClickListener {
   public final ChatRatingActivity activity;

   public RatingSendClickListener (ChatRatingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      ChatRatingActivity ratingActivity = this.activity;
      RatingBar ratingBar = ratingActivity.binding.ratingBar;
      Intrinsics.checkNotNullExpressionValue(ratingBar, "binding.ratingBarChat");
      // getRating returns a float and the cast truncates it, so 3.5 stars is scored as 3.
      ratingActivity.scoreAndFinish((int)ratingBar.getRating());
      ratingActivity = this.activity;
      Intent intent = new Intent(this.activity, ChatRatingFinishedActivity.class);
      // The title is passed under the extra key NomeClientChat, and the next screen reads it back
      // under that same key.
      intent.putExtra("NomeClientChat", this.activity.getTitle().toString());
      // The score is recorded before the next screen is started.
      ratingActivity.startActivity(intent);
   }
}
