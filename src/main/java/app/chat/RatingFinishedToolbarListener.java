/*
 * Click handler that finishes ChatRatingFinishedActivity when clicked, and it also holds the
 * toolbar it was created for.
 */
package app.chat;

import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.jalrelix.pro.chat.ChatRatingFinishedActivity;

public final class RatingFinishedToolbarListener implements View.OnClickListener {
   public final Toolbar toolbar;
   public final ChatRatingFinishedActivity activity;

   public RatingFinishedToolbarListener (Toolbar toolbar, ChatRatingFinishedActivity activity) {
      this.toolbar = toolbar;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // The toolbar and the clicked view are not consulted, so any click closes the screen.
      this.activity.finish();
   }
}
