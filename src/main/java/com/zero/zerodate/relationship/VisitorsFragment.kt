/*
 * Lists the people who visited the current user, and opens a visitor's profile when one is tapped.
 * On view creation it queries up to 50 visitor Chat documents addressed to meId, newest first.
 * Results and errors go to consumers built with this fragment. A tap in the child UsersFragment
 * resolves the Chat, passes it to the presenter and fires an authenticated request whose outcome
 * is ignored. meId must be supplied as an argument before the view is created, since the query
 * reads it.
 */
package com.zero.zerodate.relationship

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.data.firebase.ApiHolder
import app.data.firebase.FirebaseRefs
import app.data.firebase.RequestWithIdMapper
import app.data.firebase.CloudRepository
import app.model.Chat
import app.model.Message as Connection
import androidx.navigation.fragment.findNavController
import app.util.bindLifecycle
import app.util.setGone
import app.util.showProgressDialog
import app.relationship.UserListPresenter
import app.relationship.UserListView
import app.relationship.VisitorsErrorConsumer
import app.relationship.VisitorsLoadConsumer
import app.user.list.UserClickListener
import com.google.firebase.firestore.Query
import io.reactivex.Single
import io.reactivex.functions.Function
import com.zero.zerodate.R
import com.zero.zerodate.user.list.UsersFragment

class VisitorsFragment : Fragment(), UserListView, UserClickListener {

    /**
     * Stays 0 until onCreate, and onViewCreated then puts it on the placeholder, so onCreate must
     * run first.
     */
    var emptyMessageRes: Int = 0
    @JvmField var visitors = listOf<Chat>()
    /**
     * Set only when an arguments bundle exists; without one, the first read in onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var meId: String
    lateinit var presenter: UserListPresenter<Chat>
    lateinit var placeholderView: TextView
    /**
     * Serves the visitor query, while onUserClick builds its own ApiHolder.
     */
    val repository = ApiHolder()
    lateinit var usersFragment: UsersFragment

    override fun onUserClick(userId: String) {
        // Matches on the participant that otherThan(meId) returns; an id with no matching Chat
        // returns before anything is sent.
        val visitor = visitors.firstOrNull { it.otherThan(meId).id == userId } ?: return
        presenter.showUser(visitor)
        // The !! throws a NullPointerException unless a current user is already loaded.
        val basic = CloudRepository.INSTANCE.currentUser!!.basic
        val api = ApiHolder()
        val other = visitor.otherThan(basic.id)
        // The token Single is flatMapped through RequestWithIdMapper, and the unchecked cast makes
        // the result a Single<Chat>.
        val request = api.firebaseRepo.getAuthToken().flatMap(RequestWithIdMapper<Any, Any>(api, visitor, basic, other) as Function<String, Single<Chat>>)
        bindLifecycle(request, this).subscribe(VisitSuccessConsumer, VisitErrorConsumer)
    }

    override fun displayUser(connection: Connection) {
        val other = connection.otherThan(meId)
        val visitorId = other.id
        val name = other.name
        val controller = findNavController()
        val bundle = Bundle()
        // The destination receives the other participant's id and name under these two keys.
        bundle.putString("otherId", visitorId)
        bundle.putString("userName", name)
        controller.navigate(R.id.action_relationships_fragment_to_loading_resume_fragment, bundle, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // When a bundle exists, a missing "visitsFragmentMeId" key makes the !! throw.
            meId = arguments.getString("visitsFragmentMeId")!!
        }
        emptyMessageRes = R.string.empty_visit_me
        presenter = UserListPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_relationships, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        placeholderView = requireView().findViewById(R.id.placeholder_view)
        // The cast needs fragment_relationships to hold a UsersFragment at users_fragment.
        usersFragment = childFragmentManager.findFragmentById(R.id.users_fragment) as UsersFragment
        // Taps in the shared list route to onUserClick here.
        usersFragment.adapter.clickListener = this
        placeholderView.setText(emptyMessageRes)
        placeholderView.setGone(true)
        // The dialog opens only when no visitors are held yet, so a view rebuilt over a filled
        // list shows none.
        if (visitors.isEmpty()) {
            showProgressDialog()
        }
        // Example: for meId "u1", only documents whose to.id is "u1" match, sorted by createdAt
        // descending and capped at 50.
        val query = FirebaseRefs.visitors.whereEqualTo("to.id", meId)
            .orderBy("createdAt", Query.Direction.DESCENDING).limit(50)
        bindLifecycle(repository.firebaseRepo.getDocuments(query, Chat::class.java), this)
            .subscribe(VisitorsLoadConsumer<Any>(this), VisitorsErrorConsumer<Any>(this))
    }
}
