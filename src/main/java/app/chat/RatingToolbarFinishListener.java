/*
 * Click handler that finishes ChatRatingActivity, and it also holds the toolbar it was created
 * for.
 */
package app.chat;

import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.jalrelix.pro.chat.ChatRatingActivity;

public final class RatingToolbarFinishListener implements View.OnClickListener {
   public final Toolbar toolbar;
   public final ChatRatingActivity activity;

   public RatingToolbarFinishListener (Toolbar toolbar, ChatRatingActivity activity) {
      this.toolbar = toolbar;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // Leaves without calling scoreAndFinish, so this exit records no score at all.
      this.activity.finish();
   }
}
