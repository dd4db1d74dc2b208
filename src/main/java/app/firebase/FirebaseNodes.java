/*
 * Holds the node names of the chat database and getters for them; callers build paths by chaining
 * child() calls from the chat root.
 */
package app.firebase;

/**
 * Names of the chat nodes in the Firebase database: under the chat root, "Chats/<user id>/<room
 * id>" holds each user's room entries, "Messages/<room id>" the messages of a room,
 * "RatingLabels" the labels of the rating screen and "Tokens/<user id>" the user's push token.
 */
public final class FirebaseNodes {

    public static final String CHAT_RAIZ = "Chat";
    public static final String CHATS = "Chats";
    public static final String MESSAGES = "Messages";
    public static final String RATING_LABELS = "RatingLabels";
    public static final String TOKENS = "Tokens";

    private FirebaseNodes() {
    }

    /**
     * Every chat path starts here; the token writes and the room listener both use it as their
     * base.
     */
    public static String getChatRootKey() {
        return CHAT_RAIZ;
    }

    public static String getChatsNode() {
        return CHATS;
    }

    public static String getMessagesNode() {
        return MESSAGES;
    }

    public static String getRatingLabelsKey() {
        return RATING_LABELS;
    }
}
