/*
 * Skip handler that calls scoreAndFinish with 0, the same value as RatingValues.RATING_NONE.
 */
package app.chat;

import android.view.View;

import br.com.jalrelix.pro.chat.ChatRatingActivity;

public final class RatingSkipClickListener implements View.OnClickListener {
   public final ChatRatingActivity activity;

   public RatingSkipClickListener (ChatRatingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.scoreAndFinish(0);
   }
}
