package com.zero.zerodate.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.list.ConversationAdapter
import app.data.firebase.CloudRepository
import app.data.firebase.ConversationRepository
import app.model.Chat2
import app.util.Pair2
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.firebase.firestore.ListenerRegistration

/** The chat tab: the signed-in user's conversations, newest first and live from the store. */
class ChatsFragment : Fragment() {
    private var conversationsListener: ListenerRegistration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = ConversationAdapter()
        CloudRepository.INSTANCE.authUser?.let { me ->
            conversationsListener = ConversationRepository().observeConversations(me.uid) { chats, _ ->
                chats?.let { adapter.submitList(it.map { chat -> Pair2<Chat2, UnifiedNativeAd>(chat, null) }) }
            }
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        conversationsListener?.remove()
    }
}
