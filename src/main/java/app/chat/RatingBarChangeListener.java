/*
 * Reacts to changes on the rating bar by relabelling the radio buttons for the new score, then
 * showing the rating fields for any score above zero and hiding them at zero.
 */
package app.chat;

import android.widget.RatingBar;

import br.com.jalrelix.pro.chat.ChatRatingActivity;

public final class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
   public final ChatRatingActivity activity;

   public RatingBarChangeListener (ChatRatingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
      this.activity.changeRadioButtonTexts(rating);
      // fromUser is not checked, so changes made in code take this path too. A score of exactly 0
      // hides the fields.
      if (rating > (float)0) {
         this.activity.ratingFieldsVisible();
      } else {
         this.activity.ratingFieldsGoneInvisible();
      }

   }
}
