/*
 * Feeds a RecyclerView from an in-memory list of chat messages, using a balloon layout, a boxed
 * continuation layout or an info footer for each position. getItemViewType picks the code from the
 * previous message's type and day. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it, showing the incoming or the user half depending on whether the
 * message type equals yourIdentifier. setMessages appends without duplicate keys and calls no
 * notify method. getDateAndMessagesSectionedList builds a separate list with date sections, and
 * the adapter's own count and positions ignore that list.
 */
package app.chat

import android.content.Context
import android.support.annotation.IdRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.AppUtil
import br.com.jalrelix.pro.R
import br.com.jalrelix.pro.global.ZapApplication
import java.util.Date
import java.util.LinkedList

class MessageAdapter(val yourIdentifier: String?, val context : Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; they
     * only need to be distinct.
     */
    val BALOON_INT = -1
    val BOX_INT = 1
    val FOOTER_FINISH = 5

    /**
     * Messages in insertion order; an adapter position is the index here, with no date sections
     * counted.
     */
    private val list = LinkedList<ChatMessage>()

    /**
     * The side is chosen by comparing yourIdentifier with the message type. A mismatch shows the
     * incoming half and hides the user half, and a match does the reverse.
     */
    private fun bindRoundRectVH(holder: RoundRectViewHolder, yourIdentifier : String?, chatMessage : ChatMessage){
        if(yourIdentifier != chatMessage.type){
            holder.itemChatIncomingMsgContent.text = chatMessage.message
            holder.itemChatIncomingBalloon.visibility = View.VISIBLE
            holder.itemChatUser.visibility = View.GONE
            holder.itemChatIncomingTime.text = chatMessage.getFormattedCreatedAt(ZapApplication.instance)
        }else{
            holder.itemChatUserMsgContent.text = chatMessage.message
            holder.itemChatUser.visibility = View.VISIBLE
            holder.itemChatIncomingBalloon.visibility = View.GONE
            holder.itemChatUserTime.text = chatMessage.getFormattedCreatedAt(ZapApplication.instance)
        }
    }

    /**
     * Same split as bindRoundRectVH, applied to the layout that opens a run of messages.
     */
    fun bindBalloonVH(holder : BalloonViewHolder, yourIdentifier: String?, currentMsg: ChatMessage){
        if(yourIdentifier != currentMsg.type){
            holder.itemChatIncomingMsgContent.text = currentMsg.message
            holder.itemChatIncomingBalloon.visibility = View.VISIBLE
            holder.itemChatUser.visibility = View.GONE
            holder.itemChatIncomingTime.text = currentMsg.getFormattedCreatedAt(ZapApplication.instance)
        }else{
            holder.itemChatUserMsgContent.text = currentMsg.message
            holder.itemChatUser.visibility = View.VISIBLE
            holder.itemChatIncomingBalloon.visibility = View.GONE
            holder.itemChatUserTime.text = currentMsg.getFormattedCreatedAt(ZapApplication.instance)
        }
    }

    // Inserts a date section before the first message of each later day
    fun getDateAndMessagesSectionedList(): LinkedList<Any> {
        val mergedList = LinkedList<Any>()
        var index = 0
        if (!list.isEmpty()) {
            // initialDateItem only moves forward, so a message whose day is not after the last
            // section's day gets no new section. For days A, A, B the result is section(0,A), m0,
            // m1, section(2,B), m2. index counts messages only.
            var initialDateItem = AppUtil.startOfDay(Date(0))
            for (message in list) {
                // Casting a null createdAt to Long throws here.
                val incomingMessageItem = AppUtil.startOfDay(Date(message.createdAt as Long))
                if (initialDateItem.before(incomingMessageItem)) {
                    initialDateItem = incomingMessageItem
                    val dateSection = DateSection(index, incomingMessageItem)
                    mergedList.add(dateSection)
                }
                mergedList.add(message)
                index++
            }
        }
        return mergedList
    }

    override fun getItemCount() = list.size

    // Messages following one of the same type on the same day are drawn without a balloon header
    override fun getItemViewType(position: Int): Int {

        // getOrNull gives null at position 0, so the first message always gets the balloon layout.
        val previousIdx = list.getOrNull(position-1)

        return if(previousIdx != null){
            // The message continues the previous one only when the types are equal and both fall
            // on the same day; a null createdAt on either message throws.
            if(previousIdx.type == list.get(position).type &&
                AppUtil.startOfDay(Date(previousIdx.createdAt!!)) == AppUtil.startOfDay(Date(list.get(position).createdAt!!))
                ){
                return BOX_INT
            } else {
                // An info message becomes the footer only when it does not continue a run. At
                // position 0 it is a balloon, and right after another info message on the same day
                // it is a box.
                if(list.get(position).type == "info") return FOOTER_FINISH
                return BALOON_INT
            }
        }else{
            return BALOON_INT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each cast matches the holder that onCreateViewHolder built for that code.
        when(holder?.itemViewType){
            BALOON_INT -> bindBalloonVH(holder as BalloonViewHolder, yourIdentifier,list.get(position))
            BOX_INT -> bindRoundRectVH(holder as RoundRectViewHolder, yourIdentifier,list.get(position))
            FOOTER_FINISH -> {
                val vh = holder as FinishedRoomFooterViewHolder
                vh.title.text = list.get(position).message
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         if(viewType == BALOON_INT) return BalloonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_top, parent, false))
        if(viewType == BOX_INT) return RoundRectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))
        // The footer holder is given the id of its text view, which it looks up inside the
        // inflated footer layout.
        if(viewType == FOOTER_FINISH) return FinishedRoomFooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_finished_room_footer, parent, false),R.id.section_text)
        // Any other code falls back to the boxed layout.
        return RoundRectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))
    }

    /**
     * contains uses ChatMessage.equals, so a message whose key is already present is skipped even
     * if its content changed. Each check walks the whole linked list.
     */
    fun setMessages(chatMessage: ChatMessage) {
        if (!list.contains(chatMessage)) {
            list.add(chatMessage)
        }
    }

    fun clearAndREfill() {}

    /**
     * Both message holders look up the same six ids, so each inflated layout needs all of them.
     */
    inner class BalloonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemChatIncomingMsgContent: TextView = itemView.findViewById(R.id.itemChatIncomingMsgContent)!!
        val itemChatIncomingTime: TextView = itemView.findViewById(R.id.itemChatIncomingTime)!!
        val itemChatIncomingBalloon: LinearLayout = itemView.findViewById(R.id.itemChatIncomingBalloon)!!

        val itemChatUser: LinearLayout = itemView.findViewById(R.id.itemChatUser)!!
        val itemChatUserMsgContent: TextView = itemView.findViewById(R.id.itemChatUserMsgContent)!!
        val itemChatUserTime: TextView = itemView.findViewById(R.id.itemChatUserTime)!!

    }

    inner class RoundRectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemChatIncomingMsgContent: TextView = itemView.findViewById(R.id.itemChatIncomingMsgContent)!!
        val itemChatIncomingTime: TextView = itemView.findViewById(R.id.itemChatIncomingTime)!!
        val itemChatIncomingBalloon: LinearLayout = itemView.findViewById(R.id.itemChatIncomingBalloon)!!

        val itemChatUser: LinearLayout = itemView.findViewById(R.id.itemChatUser)!!
        val itemChatUserMsgContent: TextView = itemView.findViewById(R.id.itemChatUserMsgContent)!!
        val itemChatUserTime: TextView = itemView.findViewById(R.id.itemChatUserTime)!!
    }

    inner class FinishedRoomFooterViewHolder(view: View, @IdRes mTextResourceid: Int) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(mTextResourceid)!!
    }
}
