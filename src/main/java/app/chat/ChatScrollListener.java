package app.chat;

import android.support.v7.widget.RecyclerView;

import br.com.jalrelix.pro.chat.ChatActivity;

import e.a.b.Intrinsics;

/**
 * Keeps ChatActivity.isOnBottom true while the last item is visible.
 */
public final class ChatScrollListener extends RecyclerView.OnScrollListener {

    public final ChatActivity chatActivity;

    public ChatScrollListener(final ChatActivity chatActivityArg) {
        this.chatActivity = chatActivityArg;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView != null) {
            // The layout manager is read twice through the activity's view binding; each read is
            // null-checked.
            RecyclerView rvChatMessages = ChatActivity.access$getViewBind$p(this.chatActivity).rvChatMessages;
            Intrinsics.a(rvChatMessages, "viewBind.rvChatMessages");
            RecyclerView.LayoutManager layoutManager = rvChatMessages.getLayoutManager();
            Intrinsics.a(layoutManager, "viewBind.rvChatMessages.layoutManager");
            int visibleItemCount = layoutManager.e();

            RecyclerView rvChatMessagesAgain = ChatActivity.access$getViewBind$p(this.chatActivity).rvChatMessages;
            Intrinsics.a(rvChatMessagesAgain, "viewBind.rvChatMessages");
            RecyclerView.LayoutManager layoutManagerAgain = rvChatMessagesAgain.getLayoutManager();
            Intrinsics.a(layoutManagerAgain, "viewBind.rvChatMessages.layoutManager");
            int totalItemCount = layoutManagerAgain.j();

            int pastVisibleItems = ChatActivity.access$getLayoutManager$p(this.chatActivity).G();
            // At the bottom when the first visible index plus visible count reaches the total,
            // e.g. 17 + 3 >= 20.
            this.chatActivity.isOnBottom = pastVisibleItems + visibleItemCount >= totalItemCount;
        } else {
            // A null RecyclerView raises the Kotlin null-check error.
            Intrinsics.a("recyclerView");
            throw null;
        }
    }


}
