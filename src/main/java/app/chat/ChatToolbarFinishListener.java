/*
 * Click handler that finishes the held ChatActivity whenever the view it is attached to is
 * clicked.
 */
package app.chat;

import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.jalrelix.pro.chat.ChatActivity;

public final class ChatToolbarFinishListener implements View.OnClickListener {
   public final Toolbar toolbar;
   public final ChatActivity activity;

   public ChatToolbarFinishListener (Toolbar toolbar, ChatActivity activity) {
      this.toolbar = toolbar;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // The clicked view is ignored, and finishing hands control back to whatever screen lies
      // below in the back stack.
      this.activity.finish();
   }
}
