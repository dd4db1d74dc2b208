/*
 * Click handler that finishes ChatRatingFinishedActivity, whichever view it is attached to and
 * whatever view is passed in.
 */
package app.chat;

import android.view.View;

import br.com.jalrelix.pro.chat.ChatRatingFinishedActivity;

public final class RatingFinishedClickListener implements View.OnClickListener {
   public final ChatRatingFinishedActivity activity;

   public RatingFinishedClickListener (ChatRatingFinishedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.finish();
   }
}
