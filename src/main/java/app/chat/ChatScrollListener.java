/*
 * Keeps the chat activity's isOnBottom flag current as the message list scrolls. It compares the
 * last visible position with the item count from the list's layout manager.
 */
package app.chat;

import android.support.v7.widget.RecyclerView;

import br.com.jalrelix.pro.chat.ChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChatScrollListener extends RecyclerView.OnScrollListener {

    public final ChatActivity chatActivity;

    public ChatScrollListener(final ChatActivity chatActivityArg) {
        this.chatActivity = chatActivityArg;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView != null) {
            RecyclerView rvChatMessages = this.chatActivity.viewBind.messagesList;
            Intrinsics.checkNotNullExpressionValue(rvChatMessages, "viewBind.rvChatMessages");
            RecyclerView.LayoutManager layoutManager = rvChatMessages.getLayoutManager();
            Intrinsics.checkNotNullExpressionValue(layoutManager, "viewBind.rvChatMessages.layoutManager");
            // This is the number of rows currently laid out, not the total number of items.
            int visibleItemCount = layoutManager.getChildCount();

            RecyclerView rvChatMessagesAgain = this.chatActivity.viewBind.messagesList;
            Intrinsics.checkNotNullExpressionValue(rvChatMessagesAgain, "viewBind.rvChatMessages");
            RecyclerView.LayoutManager layoutManagerAgain = rvChatMessagesAgain.getLayoutManager();
            Intrinsics.checkNotNullExpressionValue(layoutManagerAgain, "viewBind.rvChatMessages.layoutManager");
            int totalItemCount = layoutManagerAgain.getItemCount();

            int pastVisibleItems = this.chatActivity.layoutManager.findFirstVisibleItemPosition();
            // True when the shown rows reach the end. With 50 items, first visible position 42 and
            // 8 rows laid out, 42 + 8 = 50, so the list is at the bottom. At first position 30 the
            // sum is 38 < 50, so the flag is false. The first position comes from the activity's
            // layoutManager field, while both counts come from the list's own layout manager.
            this.chatActivity.isOnBottom = pastVisibleItems + visibleItemCount >= totalItemCount;
        } else {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            throw null;
        }
    }


}
