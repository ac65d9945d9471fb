package com.zero.zerodate.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.list.ConversationAdapter
import app.data.firebase.CloudRepository
import app.data.firebase.ConversationRepository
import app.model.Conversation
import com.google.firebase.firestore.ListenerRegistration
import com.zero.zerodate.common.fragment.AdFragment

/**
 * The chat tab: the signed-in user's conversations, newest first and live from the store, with an ad
 * row after every AD_INTERVAL conversations once the ads have loaded, as in the user list.
 */
class ChatsFragment : AdFragment() {
    private var conversationsListener: ListenerRegistration? = null
    private val adapter = ConversationAdapter()
    private var chats: List<Conversation> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        CloudRepository.INSTANCE.authUser?.let { me ->
            conversationsListener = ConversationRepository().observeConversations(me.uid) { chats, _ ->
                chats?.let { this.chats = it; showRows() }
            }
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@ChatsFragment.adapter
        }
    }

    override fun onReadyToRefresh() = showRows()

    private fun showRows() = adapter.submitList(withAdRows(chats))

    override fun onDestroyView() {
        super.onDestroyView()
        conversationsListener?.remove()
    }
}
