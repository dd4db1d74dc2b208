/*
 * Runs a single chat conversation screen backed by the Firebase Realtime Database, keeping a
 * per-room copy under the chats node for each participant and the room's messages under the
 * messages node. A room arrives either as the "Room" extra, is looked up by the FcmRoomId extra
 * after a push, or is looked up by CodImovel for the current user, and listenToChatRoom picks
 * among these at creation. Incoming message snapshots flow through the child listener into
 * MessageAdapter, then into SectionedAdapter as date sections. Each send writes the message, then
 * updates the sender's room copy and reads the other side's copy. The other side's IsOpened flag
 * decides whether the input box, send button and finish menu item are usable.
 */
package br.com.jalrelix.pro.chat

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.LinearLayoutManager
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.utils.AppUtils
import app.chat.ChatFichaClickListener
import app.chat.ChatMessage
import app.chat.ChatScrollListener
import app.chat.ChatToolbarFinishListener
import app.chat.DateSection
import app.chat.MessageAdapter
import app.chat.MessageEditorActionListener
import app.chat.MessageTextWatcher
import app.chat.OtherSideBadgeListener
import app.chat.RatingValues
import app.chat.RoomBadgeUpdateListener
import app.chat.RoomDataListener
import app.chat.RoomLookupListener
import app.chat.RoomOpenedListener
import app.chat.SectionedAdapter
import app.chat.SendButtonClickListener
import app.chat.SoftKeyboardHandler
import app.ui.databinding.ChatBaseBinding
import app.firebase.FirebaseNodes as FirebaseKeyDatabase
import app.update.SessionManager
import br.com.jalrelix.pro.R
import br.com.jalrelix.pro.global.ZapApplication
import br.com.jalrelix.pro.ui.activities.ZapActivity
import com.amplitude.api.Amplitude
import com.bumptech.glide.Glide
import com.crashlytics.android.Crashlytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.UUID

/**
 * Acts as its own Firebase listener: the single-value callback detects an empty messages node, and
 * the child callbacks deliver each message in CreatedAt order.
 */
class ChatActivity : ZapActivity(), ValueEventListener, ChildEventListener,
        SoftKeyboardHandler.SoftKeyboardCallback {

    /**
     * Flat message store; sectionedAdapter wraps it and is what the RecyclerView actually shows.
     */
    internal lateinit var messageAdapter: MessageAdapter
    internal lateinit var sectionedAdapter: SectionedAdapter
    internal lateinit var layoutManager: LinearLayoutManager
    /**
     * Points at FirebaseKeyDatabase.CHAT_RAIZ; every chats and messages path below is built as a
     * child of it.
     */
    internal lateinit var dbRef: DatabaseReference
    internal lateinit var viewBind: ChatBaseBinding

    @JvmField internal var firebaseUser: FirebaseUser? = null
    /**
     * Created in configScrollUi and unregistered in onDestroy, so it stays null on the
     * notification path until createUI runs.
     */
    internal var softKeyboard: SoftKeyboardHandler? = null
    /**
     * The room being shown; onCreate sets it only from the "Room" extra, so it is null until a
     * lookup listener supplies one.
     */
    @JvmField internal var chatRoom: ChatRoom? = null
    /**
     * Kept from onCreateOptionsMenu so changeUiByStatus can re-enable or disable the finish item
     * later; null until the menu is inflated.
     */
    internal var activityMenu: Menu? = null
    /**
     * Read by onSoftKeyboardShow to decide whether to follow the newest message when the keyboard
     * opens.
     */
    @JvmField internal var isOnBottom: Boolean = false
    @JvmField internal var isImovelInativo: Boolean = false
    /**
     * Guarded with isInitialized before removal in listenToChatRoomStateOpened, because the first
     * call has no previous listener to detach.
     */
    internal lateinit var isOpenedListener: ValueEventListener

    /**
     * One shared instance so preventInputInteractions can remove exactly the watcher that
     * acceptInputInteractions added.
     */
    val inputTextWatcher: TextWatcher = MessageTextWatcher(this)
    /**
     * Set by triggerEvents and cleared in onStop, so analytics fire once per visible session
     * rather than per onCreate and onStart pair.
     */
    var wasTriggeredEvent = false;

    /**
     * Stays -1 only until onCreate reads the CodImovel extra, whose default of 0 replaces it.
     */
    @JvmField internal var codImovel = -1L

    /**
     * Handles the single read of the room named by a push notification.
     */
    var roomNotificationListener: ValueEventListener = RoomDataListener(this)
    /**
     * Handles the single CodImovel query used when no room was passed and the screen was not
     * opened from a push.
     */
    var roomListener: ValueEventListener = RoomLookupListener(this)

    /**
     * Fires once per existing child and again for each new one, in CreatedAt order because of the
     * query set up in fetchDatabase.
     */
    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
        val message = dataSnapshot.getValue(ChatMessage::class.java)        // here we arrive when network returns
        message?.let { notEmptyUnlessNull ->
            notEmptyUnlessNull.key = dataSnapshot.key
            // Entries without CreatedAt are ignored entirely: they are not added, and loading is
            // not dismissed for them.
            if (notEmptyUnlessNull.createdAt != null) {
                messageAdapter.setMessages(notEmptyUnlessNull)
                // Only the DateSection entries of the merged list are handed to the sectioned
                // adapter, which places one header per date.
                val messages = messageAdapter.getDateAndMessagesSectionedList().filterIsInstance<DateSection>()
                sectionedAdapter.setSections(messages)
                dismissLoading()
                scrollToBottom()
            }
        }
    }

    /**
     * Targets the last adapter position, e.g. 12 items scroll to index 11; an empty list gives -1,
     * and any exception is only logged.
     */
    internal fun scrollToBottom() {
        try {
            viewBind.messagesList.smoothScrollToPosition(sectionedAdapter.itemCount - 1)
        } catch (e:Exception) {
            Timber.e(e);
        }
    }

    /**
     * Reuses setMessages for edits but, unlike onChildAdded, does not rebuild the date sections.
     */
    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
        Timber.d("Firebase onChildChanged ", dataSnapshot.value.toString())
        val message = dataSnapshot.getValue(ChatMessage::class.java)        // here we arrive when some one has changed a message
        message?.let { notEmptyUnlessNull ->
            notEmptyUnlessNull.key = dataSnapshot.key
            val createdAt = notEmptyUnlessNull.createdAt
            if (createdAt != null) {
                messageAdapter.setMessages(notEmptyUnlessNull)
                dismissLoading()
                scrollToBottom()
            }
        }
    }

    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        Timber.d("Firebase onChildRemoved ", dataSnapshot.value.toString())
    }

    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
        Timber.d("Firebase onChildMoved ", dataSnapshot.value.toString())
    }

    /**
     * A snapshot whose value is null means the room has no messages, so onChildAdded will never
     * fire; this is the only place the spinner is cleared for an empty room.
     */
    override fun onDataChange(dataSnapshot: DataSnapshot?) {
        if (dataSnapshot != null && dataSnapshot.value == null) {
            dismissLoading()
            scrollToBottom()
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        Timber.d("Firebase onCancelled ", databaseError.details)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated through the generic binding type and cast, so
        // R.layout.activity_chat has to produce a ChatBaseBinding.
        viewBind = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_chat) as ChatBaseBinding
        // Stays up until dismissLoading, which is reached when messages arrive, the room is empty,
        // or the activity is destroyed.
        AppUtils.showLoadingDialog(this)

        val toolbar = viewBind.toolbarBinding?.toolbar
        toolbar?.let { set ->     // this block just apply click listener for go back arrow button press
            with(set) {
                setSupportActionBar(set)
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeButtonEnabled(true)
                    // Inside apply, "this" is the action bar, so the explicit this@ChatActivity is
                    // needed to pass the activity.
                    setNavigationOnClickListener(ChatToolbarFinishListener(set, this@ChatActivity))
                }
            }
        }

        val auth = FirebaseAuth.getInstance()
        firebaseUser = auth.currentUser
        // Taken once per creation; all later reads and writes branch from this reference.
        dbRef = FirebaseDatabase.getInstance().getReference(FirebaseKeyDatabase.CHAT_RAIZ)

        // take chatroom passed to activity
        chatRoom = intent.extras?.getParcelable<ChatRoom>("Room")
        // Comparing with true turns both a missing extras bundle and a missing key into false.
        isImovelInativo = intent.extras?.getBoolean("ImovelInativo") == true

        chatRoom?.let { notnullChatRoom -> // if chatRoom was passed, track the view and listen to its opened state
            triggerEvents(notnullChatRoom)

            listenToChatRoomStateOpened(notnullChatRoom)
        }

        // These companion fields are static, so the last opened room's id and operator stay
        // visible to other code after this screen closes.
        roomId = chatRoom?.roomId
        operatorID = chatRoom?.operatorId
        operatorName = chatRoom?.operatorName

        codImovel = intent.getIntExtra("CodImovel", 0).toLong()

        // On the push path the screen is marked as in front and the room's notification is
        // cancelled; createUI is only called directly in the other branch.
        if (intent.getBooleanExtra("FcmChat", false)) {    // check if we had passed by push notification
            if (!isInFront()) {    // mark the activity as being in front
                inFront = true
            }

            listenToChatRoom(true)

            // Cancels by the fixed Notificacoes.ChatRoom id, so any notification posted under that
            // id is removed, not just this room's.
            val notificationManagerCompat = NotificationManagerCompat.from(ZapApplication.instance)
            notificationManagerCompat.cancel(Notificacoes.ChatRoom.value)

        } else {
            listenToChatRoom(false)
            createUI(chatRoom)
        }
    }

    /**
     * Order matters: createAdapter must run before configScrollUi and before any snapshot reaches
     * onChildAdded, which uses the lateinit adapters.
     */
    fun createUI(room: ChatRoom?) {
        setTopFichaUI(room);    // set info into top card
        createAdapter();    // create message adapter such as sectioned
        fillTopUi();    // set click listener on the top card
        configScrollUi();   // configure list scroll and soft keyboard handling

        // A null isOpened is treated as not opened.
        chatRoom?.let { notNullChat ->    // if is not opened so prevent some interactions
            configUserInputByRoomStatus(notNullChat.isOpened == true);
        }
    }

    /**
     * Watches the other participant's copy of the room; e.g. when the current uid equals
     * roomChat.userId, the path is chats/operatorId/roomId/IsOpened, otherwise
     * chats/userId/roomId/IsOpened.
     */
    fun listenToChatRoomStateOpened(roomChat: ChatRoom) {
        val operator = if (roomChat.userId == firebaseUser?.uid) roomChat.operatorId else roomChat.userId
        val user = if (roomChat.userId == firebaseUser?.uid) roomChat.userId else roomChat.operatorId

        val isOpened = dbRef.child(FirebaseKeyDatabase.getChatsNode() + "/" + operator + "/" + roomChat.roomId + "/IsOpened")
        // onResume calls this every time, so the old listener is removed first to avoid stacking
        // duplicate callbacks on the same node.
        if (::isOpenedListener.isInitialized) {
            isOpened.removeEventListener(isOpenedListener)
        }
        isOpenedListener = RoomOpenedListener(this, user, roomChat)
        isOpened.addValueEventListener(isOpenedListener)
    }

    internal fun configScrollUi() {
        viewBind.messagesList.addOnScrollListener(ChatScrollListener(this))

        // Inside with, "this" is the InputMethodManager, which is why the callback registration
        // names this@ChatActivity explicitly.
        with(getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {    // register root view and add listener to react with software keyboard
            softKeyboard = SoftKeyboardHandler(applicationContext, viewBind.rootLayout, this)
            softKeyboard?.setSoftKeyboardCallback(this@ChatActivity)
        }
    }

    override fun onSoftKeyboardHide() {

    }

    internal fun fillTopUi() {
        viewBind.topFichaLayout.setOnClickListener(ChatFichaClickListener(this))
    }
    /**
     * Falls back to the signed-in uid when no room is known, and that id is what MessageAdapter
     * receives.
     */
    internal fun createAdapter() {
        val operatorId = chatRoom?.operatorId ?: firebaseUser?.uid
        messageAdapter = MessageAdapter(operatorId, this)
        sectionedAdapter = SectionedAdapter(this, R.layout.item_message_section, R.id.section_text,
                messageAdapter)
        layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false)
        viewBind.messagesList.apply {
            layoutManager = this@ChatActivity.layoutManager
            // Fixed size tells the RecyclerView that content changes do not resize the list
            // itself.
            setHasFixedSize(true);
            adapter = sectionedAdapter
        }
    }

    override fun onSoftKeyboardShow() {
        if (isOnBottom) {
            // The 200 ms delay lets the keyboard finish resizing the layout before scrolling; no
            // scroll happens if the user had moved away from the bottom.
            Handler().postDelayed({ scrollToBottom() }, 200)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.chat_options, menu)     // inflate menu chat options
        menu?.let { notNull ->
            activityMenu = notNull;
        }

        // The finish item is only configured when a room exists; a null isOpened is treated as
        // closed here.
        chatRoom?.let { notNullChat ->              // get chatroom passed
            menu?.let { notNullMenu ->             // get inflated menu
                configOptionMenuByRoomStatus(notNullMenu, notNullChat.isOpened == true);
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A room with a null isOpened gets neither the dialog nor the toast.
        if (item?.itemId == R.id.menu_finish_chat) {                // if menu item selected was Finish Chat
            chatRoom?.let { notNullRoom ->        // check if chatRoom is null
                notNullRoom.isOpened?.let { isOpened ->   // check if is opened
                    if (isOpened) {
                        finishChatAlert().show()
                    } else {
                        AppUtils.showToast(this, R.string.finished_chat_msg)
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the positive button acts; the negative button has no listener and simply closes the
     * dialog.
     */
    internal fun finishChatAlert() : AlertDialog {
        return AlertDialog.Builder(this)
                .setTitle(R.string.finish_chat_title)
                .setMessage(R.string.finish_chat_msg)
                .setPositiveButton(
                        R.string.lbl_btn_sim,
                        finishChatPositive()
                )
                .setNegativeButton(R.string.lbl_btn_nao, null)
                .create()
    }

    /**
     * Returned as a Kotlin lambda so it can be passed directly as the dialog's click listener.
     */
    private fun finishChatPositive(): (DialogInterface?, Int) -> Unit {
        return { dialog, _ ->
            dialog?.dismiss()

            val userName = firebaseUser?.displayName ?: ""
            val userNameToShow: String?
            if (userName == "") {
                userNameToShow = SessionManager.getOperador().nome ?: getString(R.string.operator)
            } else {
                userNameToShow = firebaseUser?.displayName
            }
            val formatFinishiMessage = getString(R.string.finish_chat_label)
            // The isFinish flag makes sendMessage tag the message as "info" and write IsOpened
            // false to both room copies.
            sendMessage(chatRoom, formatFinishiMessage, true)
        }
    }

    /**
     * Disabled items stay visible but dimmed, with alpha 64 out of 255.
     */
    internal fun configOptionMenuByRoomStatus(menu : Menu, isRoomOpened:Boolean) {
        if (isRoomOpened) {
            menu.findItem(R.id.menu_finish_chat)?.isEnabled = true;
            menu.findItem(R.id.menu_finish_chat)?.icon?.alpha = 255;
        } else {
            menu.findItem(R.id.menu_finish_chat)?.isEnabled = false;
            menu.findItem(R.id.menu_finish_chat)?.icon?.alpha = 64;
        }
    }

    override fun onResume() {
        super.onResume()

        // inFront is static and shared, so it reflects whichever chat screen resumed or paused
        // last.
        inFront = true;

        chatRoom?.let { notNullRoom ->                               // it is not null already
            fetchDatabase(notNullRoom)
            // Clears the user's highlight and badge on entry; onPause sets the highlight back.
            updateHighLight(false)
            listenToChatRoomStateOpened(notNullRoom)
        }

    }

    /**
     * Each Firebase listener that onResume or onCreate attached is handed to removeEventListener
     * here, and only when both a uid and a room id are present.
     */
    override fun onPause() {
        super.onPause()
        inFront = false;

        firebaseUser?.uid?.let {
            chatRoom?.roomId?.let { _ ->

                updateHighLight(true)
                // The removal goes through a freshly built CodImovel query on the user's chats
                // node, passing the lookup listener.
                dbRef.child(FirebaseKeyDatabase.getChatsNode())
                        .child(firebaseUser?.uid).orderByChild("CodImovel").equalTo(codImovel.toString()).removeEventListener(roomListener);

                chatRoom?.let { notNullRoom ->
                    val operator = if (notNullRoom.userId == firebaseUser?.uid) notNullRoom.operatorId else notNullRoom.userId
                    val user = if (notNullRoom.userId == firebaseUser?.uid) notNullRoom.userId else notNullRoom.operatorId

                    val isOpened = dbRef.child(FirebaseKeyDatabase.getChatsNode() + "/" + operator + "/" + notNullRoom.roomId + "/IsOpened")
                    isOpened.removeEventListener(isOpenedListener)
                    dbRef.child(FirebaseKeyDatabase.getMessagesNode()).child(notNullRoom.roomId)
                            .removeEventListener(this as ChildEventListener)
                }
            }
        }
    }

    /**
     * Writes only these three keys with updateChildren, leaving the rest of the user's room copy
     * untouched.
     */
    fun updateHighLight(isHighlight:Boolean) {
        try {
            val hash = HashMap<String, Any>()
            hash["IsHighlight"] = isHighlight
            hash["Badge"] = 0
            hash["OperatorVisualized"] = true
            // A failure here is treated as fatal for the screen: the user sees an error toast and
            // the activity closes.
            dbRef.child(FirebaseKeyDatabase.getChatsNode()).child(firebaseUser?.uid).child(chatRoom?.roomId).updateChildren(hash)
        } catch (e : Exception) {
            AppUtils.showToast(this, R.string.error_chat)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ensures the loading dialog does not outlive the activity if no snapshot ever dismissed
        // it.
        AppUtils.dismissProgress()
        softKeyboard?.unRegisterSoftKeyboardCallback()
    }

    /**
     * Example: operatorName "Blue" and codImovel 42 give "Sim - blue|42"; a null name is printed
     * as "null".
     */
    internal fun formatCustomDimension10(room:ChatRoom) : String {
        val brand = room.operatorName?.lowercase()
        return String.format("Sim - %s", "$brand|${room.codImovel}")
    }

    private fun sendFirstMessage(chatRoom:ChatRoom?) {      // sends the contact message with the property address
        // A missing address extra formats as an empty string in message_send_contact_chat.
        val endereco = intent.extras?.getString("LeadAddressImovel", "")
        val type = getString(R.string.message_send_contact_chat)
        val text = String.format(type, endereco)
        sendMessage(chatRoom, text, false)
    }

    /**
     * Does nothing unless a user is signed in, and any exception during the writes ends the
     * activity after a toast.
     */
    internal fun sendMessage(chatroom:ChatRoom?, text:String, isFinish:Boolean=false) {

        firebaseUser?.uid?.let { localUserId ->

            val recipient = chatroom?.operatorId ?: ""
            val toSendMessage = createUuidMessagePair(text, recipient,
                    if (isFinish) "info" else localUserId)

            // Sender's copy: not highlighted, with the trimmed text as preview.
            val afterChat = ChatRoom()
            afterChat.isHighlight = false;
            afterChat.lastMessage = text.trim()

            // Other side's copy: highlighted, so the recipient's room list marks the new message.
            val hightChat = ChatRoom()
            hightChat.isHighlight = true;
            hightChat.lastMessage = text.trim()

            try {
                // The message is stored under its own UUID, which createUuidMessagePair also sets
                // as MessageId.
                dbRef.child(FirebaseKeyDatabase.getMessagesNode()).child(chatroom?.roomId)
                        .child(toSendMessage.first)
                        .updateTimeStamped(toSendMessage.second)


                if (isFinish) {

                    dbRef.child("${FirebaseKeyDatabase.getChatsNode()}/${chatRoom?.userId}/${chatRoom?.roomId}/IsOpened").setValue(false)
                    dbRef.child("${FirebaseKeyDatabase.getChatsNode()}/${chatRoom?.operatorId}/${chatRoom?.roomId}/IsOpened").setValue(false)
                } else {
                    // A normal message updates the sender's room entry with IsHighlight false and
                    // the trimmed text as LastMessage, and stamps UpdatedAt.
                    updateTimeStamped(dbRef.child("${FirebaseKeyDatabase.getChatsNode()}/$localUserId/${chatRoom?.roomId}"), afterChat)
                }
                // The other side is the operator when the local user owns the room, otherwise the
                // room's user.
                updateOtherSideRoom(chatroom, hightChat,
                        if (chatroom?.userId == localUserId) chatroom?.operatorId else chatroom?.userId)
            } catch (e : Exception) {
                Timber.e(e)
                AppUtils.showToast(this, R.string.error_chat)
                finish()
            }
        }
    }

    /**
     * Reads the operator's copy of the room once and hands it to RoomBadgeUpdateListener; the path
     * uses the companion roomId rather than chatRoom.roomId.
     */
    private fun updateOperator(chatRoom: ChatRoom?, anotherRoom : ChatRoom) {
        val myFirebaseListener = RoomBadgeUpdateListener(this, anotherRoom, chatRoom)
        dbRef.child(FirebaseKeyDatabase.getChatsNode()).child(chatRoom?.operatorId).child(roomId)
                .addListenerForSingleValueEvent(myFirebaseListener)
    }

    /**
     * Reads chats/side/roomId once and lets OtherSideBadgeListener apply anotherRoom to it; side
     * may be null if the room lacks ids.
     */
    private fun updateOtherSideRoom(roomUpdate: ChatRoom?, anotherRoom : ChatRoom, side : String?) {
        val myFirebaseListener = OtherSideBadgeListener(this, anotherRoom, side, roomUpdate)

        dbRef.child(FirebaseKeyDatabase.getChatsNode())
                .child(side).child(roomId)
                .addListenerForSingleValueEvent(myFirebaseListener)
    }

    /**
     * Registers two listeners on the same node: the single-value read only reports emptiness,
     * while the ordered child listener delivers the messages themselves.
     */
    fun fetchDatabase(chatroom: ChatRoom?) {

        try { // get chat from database again through a listener

            val reference = dbRef.child(FirebaseKeyDatabase.getMessagesNode())
                    .child(chatroom?.roomId)

            reference.addListenerForSingleValueEvent(this)

            reference.orderByChild("CreatedAt")
                    .addChildEventListener(this)
        } catch (e : Exception) {
            Timber.e(e)
        }
    }

    internal fun listenToChatRoom(isFromNotification: Boolean) {    // decides how the room is loaded when the activity starts
        // Only the push path uses the FcmRoomId extra, and it also overwrites the companion
        // roomId.
        if (chatRoom == null && isFromNotification) {
            roomId = intent.getStringExtra("FcmRoomId")
            val botaoNotificacaoListener = dbRef.child(FirebaseKeyDatabase.getChatsNode())
                    .child(firebaseUser?.uid).child(roomId)

            // keepSynced keeps a local copy of this node in step with the server after the single
            // read.
            botaoNotificacaoListener.keepSynced(true) // keep the room from the notification synced

            botaoNotificacaoListener.addListenerForSingleValueEvent(roomNotificationListener) // the listener will update chat information
        } else if (chatRoom == null && !isFromNotification) {
            // Finds the user's existing room for this CodImovel; RoomLookupListener decides what
            // to do with the result.
            dbRef.child(FirebaseKeyDatabase.getChatsNode())
                    .child(firebaseUser?.uid).orderByChild("CodImovel")
                    .equalTo(codImovel.toDouble()).addListenerForSingleValueEvent(roomListener);
        } else {
            // With a room already known, messages load at once and the highlight is cleared.
            fetchDatabase(chatRoom)
            updateHighLight(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // On first launch onCreate already logged the view, and the wasTriggeredEvent flag stops
        // this call from logging again.
        chatRoom?.let { it -> triggerEvents(it) }
    }

    override fun onStop() {
        super.onStop()
        wasTriggeredEvent = false;
    }

    /**
     * Logs the screen view and an Amplitude "View Conversation" event with the room's codImovel,
     * at most once until onStop resets the flag.
     */
    fun triggerEvents(chatRoom: ChatRoom) {

        if (!wasTriggeredEvent) {
            AppUtils.trackScreenView("/chat/conversa", formatCustomDimension10(chatRoom))

            val listingId = chatRoom.codImovel.toString()

            try {
                val props = JSONObject()
                props.put("listingId", listingId)
                Amplitude.getInstance().logEvent("View Conversation", props)
                Timber.d("VIEW_CONVERSATION" + " : Logging the event > " + "View Conversation")
            } catch (e: JSONException) {
                Crashlytics.log("Error sending analytics event > View Conversation")
                Crashlytics.logException(e)
                Timber.e(e)
            }
            wasTriggeredEvent = true;
        }
    }

    /**
     * Sends only non-null fields through updateChildren, so fields already stored on the message
     * are kept; CreatedAt is replaced by the server timestamp whenever the local value is
     * non-null.
     */
    private fun DatabaseReference.updateTimeStamped(
            chatMessage: ChatMessage
    ) {
        val hashMap = hashMapOf<String, Any>()
        chatMessage.createdAt?.let { notNullCreatedAt ->
            hashMap["CreatedAt"] = ServerValue.TIMESTAMP
        }
        chatMessage.message?.let { notNullMessage ->
            hashMap["Message"] = notNullMessage
        }
        chatMessage.messageId?.let { notNullMsgId ->
            hashMap["MessageId"] = notNullMsgId
        }
        chatMessage.recipient?.let { notNullRecipient ->
            hashMap["Recipient"] = notNullRecipient
        }
        chatMessage.title?.let { notNullTitle ->
            hashMap["Title"] = notNullTitle
        }
        chatMessage.type?.let { notNullType ->
            hashMap["Type"] = notNullType
        }
        updateChildren(hashMap)
    }

    /**
     * Uses setValue, so the node is replaced by exactly the keys setRoom produced.
     */
    private fun DatabaseReference.setValueTimeStamped(
            chatroom: ChatRoom
    ) {
        val hashMap = hashMapOf<String, Any>()
        setRoom(chatroom, hashMap, ServerValue.TIMESTAMP);
        setValue(hashMap)
    }

    /**
     * Merges setRoom's keys into the node, always stamping UpdatedAt with the server time.
     */
    fun updateTimeStamped(
            refrence: DatabaseReference,
            chatroom: ChatRoom
    ) {
        val hashMap = hashMapOf<String, Any>()
        setRoom(chatroom, hashMap, ServerValue.TIMESTAMP);
        refrence.updateChildren(hashMap)
    }

    /**
     * Creates the room under both the current user and the operator, sets the companion roomId,
     * and returns null after a toast and finish if either write throws.
     */
    internal fun createRoom() : ChatRoom? {
        return try {
            val newChatRoom = newChatRoom(codImovel)

            roomId = newChatRoom.roomId.toString()

            dbRef.child(FirebaseKeyDatabase.getChatsNode())
                    .child(firebaseUser?.uid).child(newChatRoom.roomId).setValueTimeStamped(newChatRoom)
            dbRef.child(FirebaseKeyDatabase.getChatsNode())
                    .child(newChatRoom.operatorId).child(newChatRoom.roomId).setValueTimeStamped(newChatRoom)
            newChatRoom
        } catch (e : Exception) {
            Timber.e(e)
            AppUtils.showToast(this, R.string.error_chat)
            finish()
            null
        }
    }

    /**
     * Copies every non-null room field into the map; image, rating and the local updatedAt are not
     * among the keys written.
     */
    private fun setRoom(chatroom: ChatRoom, hashMap: HashMap<String, Any>, updateType: Map<String, String>) {
        chatroom.custom1?.let { notNullCustom ->
            hashMap["Custom1"] = notNullCustom
        }
        chatroom.custom2?.let { notNullCustom ->
            hashMap["Custom2"] = notNullCustom
        }
        chatroom.custom3?.let { notNullCustom ->
            hashMap["Custom3"] = notNullCustom
        }
        chatroom.custom4?.let { notNullCustom ->
            hashMap["Custom4"] = notNullCustom
        }
        chatroom.custom5?.let { notNullCustom ->
            hashMap["Custom5"] = notNullCustom
        }
        chatroom.codImovel?.let { notNullCodImovel ->
            hashMap["CodImovel"] = notNullCodImovel
        }
        // The local createdAt value is never sent; any non-null value becomes updateType, the
        // server timestamp in this file's callers.
        chatroom.createdAt?.let { notNullCreatedAt ->
            hashMap["CreatedAt"] = updateType
        }
        chatroom.isHighlight?.let { notNullHighlight ->
            hashMap["IsHighlight"] = notNullHighlight
        }
        chatroom.isOpened?.let { notNullIsOpened ->
            hashMap["IsOpened"] = notNullIsOpened
        }
        chatroom.lastMessage?.let { notNullLastMsg ->
            hashMap["LastMessage"] = notNullLastMsg
        }
        chatroom.operatorId?.let { notNullOperatorId ->
            hashMap["OperatorId"] = notNullOperatorId
        }
        chatroom.operatorName?.let { notNullOperatorName ->
            hashMap["OperatorName"] = notNullOperatorName
        }
        chatroom.roomId?.let { notNullRoomId ->
            hashMap["RoomId"] = notNullRoomId
        }
        chatroom.userId?.let { notNullUserId ->
            hashMap["UserId"] = notNullUserId
        }
        chatroom.userName?.let { notNullUserName ->
            hashMap["UserName"] = notNullUserName
        }
        chatroom.badge?.let { notNullBadge ->
            hashMap["Badge"] = notNullBadge
        }
        chatroom.wasAnswered?.let { notNullWasAnswered ->
            hashMap["WasAnswered"] = notNullWasAnswered
        }
        chatroom.operatorVisualized?.let { notNullOperatorVisualized ->
            hashMap["OperatorVisualized"] = notNullOperatorVisualized
        }
        hashMap["UpdatedAt"] = updateType;
    }

    /**
     * The room id is a random UUID in upper case; the rest is copied from the current chatRoom
     * when there is one, and the operator id comes from the companion field.
     */
    internal fun newChatRoom(codImovel: Long) : ChatRoom {
        val chat = ChatRoom()
        val roomId = UUID.randomUUID()

        // Zero times and an open, highlighted, unanswered state mark a fresh room; the writers
        // then swap CreatedAt and UpdatedAt for server time.
        chat.badge = 0
        chat.custom1 = chatRoom?.custom1
        chat.custom2 = chatRoom?.custom2
        chat.custom3 = chatRoom?.custom3
        chat.custom4 = chatRoom?.custom4
        chat.custom5 = chatRoom?.custom5
        chat.codImovel = codImovel
        chat.updatedAt = 0
        chat.createdAt = 0
        chat.image = chatRoom?.image ?: ""
        chat.isOpened = true
        chat.lastMessage = ""
        chat.operatorId = operatorID
        chat.operatorName = chatRoom?.operatorName
        chat.rating = chatRoom?.rating ?: RatingValues.DEFAULT_UNFINISHED_ROOM
        chat.roomId = roomId.toString().uppercase()
        chat.userId = firebaseUser?.uid
        // Falls back to the session operator's name when the Firebase display name is null or
        // empty.
        chat.userName = if (firebaseUser?.displayName.isNullOrEmpty()) SessionManager.getOperador().nome else firebaseUser?.displayName
        chat.wasAnswered = false
        chat.operatorVisualized = false
        chat.isHighlight = true

        return chat
    }

    internal fun dismissLoading() {
        // The root layout is revealed here, so content stays hidden until the first snapshot or
        // the empty check arrives.
        viewBind.rootLayout.visibility = View.VISIBLE
        AppUtils.dismissProgress()
    }

    fun openRatingActivity() {
        val ratingIntent = Intent(this, ChatRatingActivity::class.java)
        ratingIntent.putExtra("NomeClientChat", chatRoom?.operatorName)
        // Marks this activity's own intent, so the flag is visible to anything that later reads
        // the intent.
        this.intent.putExtra("r_appeared", true)
        // Request code 3 is what onActivityResult checks for.
        startActivityForResult(ratingIntent, 3)
    }

    companion object {
        /**
         * Runs once, when the companion is first initialised, before any vector drawable from
         * resources is used.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        internal var operatorID: String? = null
        internal var operatorName: String? = null
        @JvmField internal var roomId: String? = null
        /**
         * Static across instances, so isInFront reports whether any chat screen is currently
         * resumed.
         */
        internal var inFront = false

        fun isInFront(): Boolean = inFront

        fun roomId(): String? = roomId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code and result code pair write a rating; a missing score defaults to
        // 0 and a missing message to empty.
        if (requestCode == 3 && resultCode == -3) {
            val rate = data?.getIntExtra("RatingScoreChat", 0) ?: 0
            val message = data?.getStringExtra("RatingMessageChat") ?: ""
            scoreRateChatRoom(rate, message)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Writes the score to both participants' copies of the room; the comment text is written only
     * when it is not empty.
     */
    internal fun scoreRateChatRoom(rate: Int, message: String) {
        dbRef.child("${FirebaseKeyDatabase.getChatsNode()}/${chatRoom?.operatorId}/${chatRoom?.roomId}/Rating").apply {
            setValue(rate);
        }
        dbRef.child("${FirebaseKeyDatabase.getChatsNode()}/${chatRoom?.userId}/${chatRoom?.roomId}/Rating").apply {
            setValue(rate);
        }
        if (message.isNotEmpty()) {
            dbRef.child("${FirebaseKeyDatabase.getChatsNode()}/${chatRoom?.operatorId}/${chatRoom?.roomId}/RatingMessage").apply {
                setValue(message);
            }
            dbRef.child("${FirebaseKeyDatabase.getChatsNode()}/${chatRoom?.userId}/${chatRoom?.roomId}/RatingMessage").apply {
                setValue(message);
            }
        }
    }

    internal fun preventInputInteractions() {
        // Taps on the disabled box explain that the chat has finished instead of opening the
        // keyboard.
        val clickAction: (View) -> Unit = {
            AppUtils.showToast(this, R.string.finished_chat_msg)
        }
        viewBind.etTextInputMsg.apply {
            setOnClickListener(clickAction)
            hint = "";
            // Removing the watcher stops the watcher's reactions to typing while the room is
            // closed.
            removeTextChangedListener(inputTextWatcher)
        }
        viewBind.sendButton.apply {
            visibility = View.GONE
            setOnClickListener(null);
        }
        viewBind.etTextInputMsg.isFocusable = false;
        viewBind.etTextInputMsg.isFocusableInTouchMode = false;
        viewBind.etTextInputMsg.setOnEditorActionListener(null);
    }

    internal fun acceptInputInteractions() {
        viewBind.sendButton.apply {
            // The send button is shown but starts disabled.
            isEnabled = false;
        }
        viewBind.etTextInputMsg.apply {
            setOnClickListener(null)
            hint = getString(R.string.chat_edit_text_hint)
        }
        viewBind.sendButton.visibility = View.VISIBLE;
        viewBind.etTextInputMsg.isFocusable = true;
        viewBind.etTextInputMsg.isFocusableInTouchMode = true;
        viewBind.etTextInputMsg.setOnEditorActionListener(MessageEditorActionListener(this))
        viewBind.sendButton.setOnClickListener(SendButtonClickListener(this))
        // Paired with the removal in preventInputInteractions, since the same watcher instance is
        // reused.
        viewBind.etTextInputMsg.addTextChangedListener(inputTextWatcher)
    }

    /**
     * Ignored when there is no room, leaving the inputs in their layout state.
     */
    internal fun configUserInputByRoomStatus(isOpened:Boolean) {
        chatRoom?.let {_ ->
            if (isOpened) {
                acceptInputInteractions()
            } else {
                preventInputInteractions()
            }
        }
    }

    /**
     * Called when the open state changes: refreshes the list, then the menu if inflated, then the
     * inputs.
     */
    fun changeUiByStatus(isOpened: Boolean) {
        sectionedAdapter.notifyDataSetChanged()
        activityMenu?.let { notNullMenu ->
            configOptionMenuByRoomStatus(notNullMenu, isOpened);
        }
        chatRoom?.let { _ ->
            if (isOpened) {
                acceptInputInteractions()
            } else {
                preventInputInteractions()
            }
        }
    }

    internal fun setTopFichaUI(room: ChatRoom?) {
        // The title comes from the chatRoom field, while the card's other views use the room
        // parameter.
        val name = chatRoom?.userName ?: getString(R.string.chat)
        title = name

        Glide.with(baseContext).load(room?.image)
                .placeholder(ContextCompat.getDrawable(applicationContext, R.drawable.ic_imovel_placeholder))
                .into(viewBind.chatFoto)

        viewBind.topoCustom1Text.text = room?.custom1
        viewBind.topoCustom2Text.text = room?.custom2

        // The third line shows custom4, or a fixed string when the ImovelInativo extra was true.
        if (isImovelInativo) {
            viewBind.topoCustom3Text.text = this.resources.getString(R.string.chat_offeer_removed)
        }else {
            viewBind.topoCustom3Text.text = room?.custom4
        }
    }

    /**
     * One UUID serves as both the database key and MessageId; the title is the display name, or
     * the email when the name is null or empty.
     */
    internal fun createUuidMessagePair(msg: String, msgRecipient: String, msgSender: String) : Pair<String, ChatMessage> {
        val uuid = UUID.randomUUID().toString().uppercase()
        val create = Pair(uuid, ChatMessage())

        create.second.message = msg
        create.second.messageId = uuid
        create.second.type = msgSender

        create.second.title = if (firebaseUser?.displayName.isNullOrEmpty()) firebaseUser?.email else firebaseUser?.displayName
        create.second.recipient = msgRecipient

        return create;
    }
}
