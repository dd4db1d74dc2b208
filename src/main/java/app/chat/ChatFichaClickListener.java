/*
 * Handles a click on the listing card in the chat screen. When the chat room has a listing code
 * and the activity does not flag the listing as inactive, it records the CHAT_FICHA analytics
 * event. It then closes the chat activity with result code 7 and hands the listing code back to
 * the caller.
 */
package app.chat;

import android.content.Intent;
import android.view.View;

import br.com.jalrelix.pro.chat.ChatActivity;
import br.com.jalrelix.pro.chat.ChatRoom;
import br.com.jalrelix.pro.util.AnalyticsEnum;

import app.utils.AppUtils;

public final class ChatFichaClickListener implements View.OnClickListener {

    public final ChatActivity chatActivity;

    public ChatFichaClickListener(final ChatActivity chatActivityArg) {
        this.chatActivity = chatActivityArg;
    }


    @Override
    public final void onClick(View view) {
        ChatRoom room = this.chatActivity.chatRoom;
        Long codImovel = room != null ? room.getCodImovel() : null;
        if (codImovel != null) {
            codImovel.longValue();
            // if not "imovelInativo"
            if (!this.chatActivity.isImovelInativo) {
                ChatRoom room2 = this.chatActivity.chatRoom;
                // The room's custom5 value is the event label. Without it the event is skipped,
                // but the activity still finishes.
                String originApp = room2 != null ? room2.getCustom5() : null;
                if (originApp != null) {
                    AppUtils.trackEvent(
                        AnalyticsEnum.CHAT_FICHA.getCategoria(),
                        AnalyticsEnum.CHAT_FICHA.getAcao(),
                        originApp
                    );
                }


                // Set result and finish...
                Intent intent = new Intent();
                // The extra is taken from the activity's own codImovel field, not from the room
                // value checked above, and is sent as an int.
                intent.putExtra("codImovel", (int)chatActivity.codImovel);
                chatActivity.setResult(7, intent);
                chatActivity.finish();
            }
        }
    }

}
