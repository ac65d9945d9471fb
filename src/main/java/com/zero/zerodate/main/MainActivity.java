package com.zero.zerodate.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.firebase.auth.FirebaseAuth;
import com.zero.zerodate.R;

import app.dating.core.NavBackStackListener;
import app.dating.core.NavReselectListener;
import app.nav.NavTabListener;
import app.data.firebase.LikeRepository;
import app.data.firebase.CloudRepository;
import app.data.firebase.FirebaseRefs;
import app.data.firebase.ConversationRepository;
import app.data.firebase.ModelEventListener;
import app.data.firebase.UserDocumentHandler;
import app.data.firebase.PostRepository;
import app.data.firebase.SnapshotListener;
import app.data.firebase.DocumentListener;
import app.data.firebase.UserRepository;
import app.tracking.Analytics;
import app.tracking.PrefKeys;
import app.main.LikeUserConsumer;
import app.main.SaveUserConsumer;
import app.main.BlockListLoadedHandler;
import app.main.LikesLoadedHandler;
import app.main.ConversationsLoadedHandler;
import app.main.NavControllerListener;
import app.main.NotificationsLoadedHandler;
import app.main.UpdateClickListener;
import app.main.UserLoadedHandler;
import app.dating.core.main.VerifiedNeededRunnable;
import app.model.AppConfig;
import app.model.Conversation;
import app.model.Match;
import app.model.Notification;
import app.model.UserProfile;

import app.util.ChatUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.gson.Gson;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavGraph;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Consumer;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Главный экран
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Lists start empty rather than null, so updateBadges can iterate them before any snapshot has
     * arrived. With all three empty, no badge is shown.
     */
    public BottomNavigationView bottomNavigationView;
    public ViewGroup container;
    public LiveData<NavController> navController;

    public ListenerRegistration chatsListener;
    public ListenerRegistration likesListener;
    public ListenerRegistration userListener;
    public ListenerRegistration notificationsListener;
    public ListenerRegistration preferencesListener;
    public List<? extends Conversation> chats;
    public List<? extends Match> likes;
    public List<? extends Notification> postNotifications;

    public final UserRepository userRepository = new UserRepository();

    public final ConversationRepository conversationRepository = new ConversationRepository();

    public final LikeRepository likeRepository = new LikeRepository();

    public final PostRepository postRepository = new PostRepository();

    public MainActivity() {
        EmptyList emptyList = EmptyList.INSTANCE;
        chats = emptyList;
        likes = emptyList;
        postNotifications = emptyList;
    }

    /**
     * Builds one NavHostFragment per graph, tagged "bottomNavigation#<index>". The order of the
     * array matters: index 0 becomes the start tab that back handling returns to. The
     * navController check makes repeat calls do nothing, because the field is set only at the end.
     */
    public static final void setupBottomNavigation(MainActivity activity) {
        if (activity.navController == null) {
            BottomNavigationView navView = activity.bottomNavigationView;
            navView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
            // Последовательно добавляем фрагменты
            Iterable<Integer> navigationIds = CollectionsKt.listOf(new Integer[]{
                    R.navigation.home,
                    R.navigation.chat,
                    R.navigation.explore,
                    R.navigation.relationship,
                    R.navigation.me});
            // The second loop below must use the same tags, graphs and order as the first loop.
            // Otherwise it would not line up with the fragments set up here.
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intent launchIntent = activity.getIntent();
            SparseArray<String> graphIndex = new SparseArray<>();
            MutableLiveData<NavController> currentNavController = new MutableLiveData<>();
            IntRef firstItemId = new IntRef();
            firstItemId.element = 0;

            int index = 0;
            for (Integer navigationId : navigationIds) {
                String graphName = "bottomNavigation#" + index;
                NavHostFragment navHostFragment = ChatUtils.obtainNavHostFragment(fragmentManager, graphName, navigationId, R.id.nav_host_container);
                NavGraph graph = navHostFragment.getNavController().getGraph();
                // This value is compared with menu item ids, so each tab's menu item id must equal
                // the value of its graph.
                int id = graph.getId();

                // Only the first graph in the array is recorded as the start tab. For example,
                // with home first, its value is stored in firstItemId.
                if (index == 0) {
                    firstItemId.element = id;
                }
                graphIndex.put(id, graphName);

                // Only the selected graph stays attached
                if (navView.getSelectedItemId() == id) {
                    currentNavController.setValue(navHostFragment.getNavController());
                    // True only when the selected tab is the first graph.
                    boolean isPrimaryNavFragment = index == 0;
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.attach(navHostFragment);
                    if (isPrimaryNavFragment) {
                        transaction.setPrimaryNavigationFragment(navHostFragment);
                    }
                    transaction.commitNow();
                } else {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.detach(navHostFragment);
                    transaction.commitNow();
                }
                index++;
            }
            // Each detach above cleared the container's NavController; the selected tab's must be
            // set again, or the attached NavHostFragment throws when the activity is destroyed.
            Navigation.setViewNavController(activity.findViewById(R.id.nav_host_container), currentNavController.getValue());

            // Next, we handle setting an OnNavigationItemSelectedListener to switch
            // between multiple NavHostFragments
            ObjectRef<String> selectedGraphName = new ObjectRef<>();
            // SparseArray.get returns null when the selected item id matches no graph, so
            // selectedGraphName can start as null.
            selectedGraphName.element = graphIndex.get(navView.getSelectedItemId());
            String initialGraph = graphIndex.get(firstItemId.element);

            // These ref holders are passed to the listeners as objects. The listeners and this
            // method therefore share one value, and a change made by one is seen by the others.
            BooleanRef firstFragmentGraph = new BooleanRef();
            firstFragmentGraph.element = Intrinsics.areEqual(selectedGraphName.element, initialGraph);

            navView.setOnNavigationItemSelectedListener(new NavTabListener(fragmentManager, graphIndex,
                    selectedGraphName, initialGraph, firstFragmentGraph, currentNavController));

            // Handle re-selection of a navigation item
            navView.setOnNavigationItemReselectedListener(new NavReselectListener(graphIndex, fragmentManager));

            // Select the tab whose graph handles the launch intent
            index = 0;
            // This runs after the selection listener is installed, so setSelectedItemId here
            // switches fragments through NavTabListener. The tab is only changed when it is not
            // already selected.
            for (Integer navigationId : navigationIds) {
                NavHostFragment navHostFragment = ChatUtils.obtainNavHostFragment(fragmentManager, "bottomNavigation#" + index, navigationId,
                        R.id.nav_host_container);

                if (navHostFragment.getNavController().handleDeepLink(launchIntent)
                        && (navView.getSelectedItemId()
                        != navHostFragment.getNavController().getGraph().getId())) {
                    navView.setSelectedItemId(navHostFragment.getNavController().getGraph().getId());
                }
                index++;
            }

            NavBackStackListener backStackListener = new NavBackStackListener(navView, firstFragmentGraph,
                    fragmentManager, initialGraph, firstItemId, currentNavController);
            fragmentManager.addOnBackStackChangedListener(backStackListener);
            // The observer is bound to the activity's lifecycle and stops receiving updates once
            // the activity is destroyed.
            currentNavController.observe(activity, new NavControllerListener<>(activity));

            activity.navController = currentNavController;
        }
    }


    /**
     * Adds a blocking update view on top of the container. A minimum build of 53 or lower shows
     * nothing; for example, 54 shows the view. Each qualifying call adds another view.
     */
    public static final void showNeedUpdateView(MainActivity activity, AppConfig preferences) {
        // The required build is newer than this one
        if (preferences.getAndroidLeastBuild() > 53) {
            Analytics.holder.getInstance().logEvent(Analytics.Event.ShowUpdate);
            LayoutInflater inflater = LayoutInflater.from(activity);
            ViewGroup viewGroup = activity.container;
            View viewNeedUpdate = inflater.inflate(R.layout.view_need_update, viewGroup, false);
            View goUpdateButton = viewNeedUpdate.findViewById(R.id.go_update_button);
            goUpdateButton.setOnClickListener(new UpdateClickListener(activity));
            activity.container.addView(viewNeedUpdate);
        }
    }

    /**
     * Recomputes all three badges from the current lists. A count of zero never creates a badge
     * and takes the else branch instead.
     */
    public static final void updateBadges(MainActivity activity) {
        int unreadChats = 0;
        // The chat badge sums unread messages across all chats, not the number of chats. For
        // example, chats with 2 and 3 unread messages give a badge of 5.
        for (Conversation chat : activity.chats) {
            unreadChats += chat.getUnreadMessageCount();
        }
        if (unreadChats > 0) {
            BadgeDrawable messagesBadge = activity.bottomNavigationView.getOrCreateBadge(R.id.chat);
            messagesBadge.setNumber(unreadChats);
        } else {
            activity.bottomNavigationView.removeBadge(R.id.chat);
        }

        List<Match> unreadRelationshipItems = new ArrayList<>();
        // The relationship badge counts matches marked unread. The explore badge below counts
        // every item in its list.
        for (Match match : activity.likes) {
            if (match.isUnread()) {
                unreadRelationshipItems.add(match);
            }
        }
        int unreadRelationshipCount = unreadRelationshipItems.size();
        if (unreadRelationshipCount > 0) {
            BadgeDrawable relationshipBadge = activity.bottomNavigationView.getOrCreateBadge(R.id.relationship);
            relationshipBadge.setNumber(unreadRelationshipCount);
        } else {
            activity.bottomNavigationView.removeBadge(R.id.relationship);
        }

        int unreadExploreCount = activity.postNotifications.size();
        if (unreadExploreCount > 0) {
            BadgeDrawable exploreBadge = activity.bottomNavigationView.getOrCreateBadge(R.id.explore);
            exploreBadge.setNumber(unreadExploreCount);
        } else {
            activity.bottomNavigationView.removeBadge(R.id.explore);
        }
    }

    /**
     * The positive button switches to the "me" tab and then posts the runnable. Posting defers it
     * until after the tab switch has been handled.
     */
    public final void showVerifiedNeededDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.verified_needed_title);
        builder.setMessage(R.string.verified_needed_message);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.verified_needed_button, (dialog, which) -> {
            MainActivity activity = this;
            activity.bottomNavigationView.setSelectedItemId(R.id.me);
            activity.bottomNavigationView.post(new VerifiedNeededRunnable(activity));
        });
        // Not cancelable
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * The cached user is restored before super.onCreate, which may recreate fragments, so it is
     * already in place when they start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = getSharedPreferences("com.zero.zerodate", Context.MODE_PRIVATE);
        // Restore the cached user
        String userJson = sharedPreferences.getString(PrefKeys.user.name, "");
        Object cachedUser;
        if (userJson != null) {
            // A stored value that fails to parse leaves the cached user null instead of crashing
            // startup.
            try {
                cachedUser = gson.fromJson(userJson, UserProfile.class);
            } catch (Exception exception) {
                cachedUser = null;
            }
        } else {
            cachedUser = null;
        }
        userRepository.firebaseRepo.currentUser = (UserProfile) cachedUser;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        bottomNavigationView = findViewById(R.id.bottom_nav);
        ViewGroup container = findViewById(R.id.container);
        this.container = container;
        ChatUtils.addLoader(container);

        Query.Direction direction = Query.Direction.DESCENDING;

        FirebaseAuth auth = FirebaseAuth.getInstance();

        // Snapshot listeners are only registered for a signed-in user. Their registrations are
        // kept in fields so that onDestroy can remove them.
        FirebaseUser currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            String id = currentUser.getUid();
            if (id != null) {
                UserLoadedHandler userLoadedHandler = new UserLoadedHandler(this);
                this.userListener = FirebaseRefs.users.document(id)
                        .addSnapshotListener(new DocumentListener<>(userLoadedHandler));
                this.chatsListener = conversationRepository.observeConversations(id, new ConversationsLoadedHandler(this));

                LikesLoadedHandler likesLoadedHandler = new LikesLoadedHandler(this);
                // Likes and notifications are both ordered by createdAt, newest first, and are
                // filtered to those addressed to this user.
                this.likesListener = FirebaseRefs.likes.whereEqualTo("to.id", id).orderBy("createdAt", direction).limit(80L)
                        .addSnapshotListener(new ModelEventListener<>(likesLoadedHandler));
                NotificationsLoadedHandler notificationsLoadedHandler = new NotificationsLoadedHandler(this);
                this.notificationsListener = FirebaseRefs.postNotifications.whereEqualTo("to.id", id)
                        .whereEqualTo("unread", Boolean.TRUE).orderBy("createdAt", direction).limit(40L)
                        .addSnapshotListener(new UserDocumentHandler<>(notificationsLoadedHandler));
                this.preferencesListener = FirebaseRefs.userPreferences.document(id)
                        .addSnapshotListener(new SnapshotListener<>(BlockListLoadedHandler.INSTANCE));
            }
        }

        // This check uses whichever user is current at this point, which may be the one restored
        // from preferences. It is skipped when there is none.
        UserProfile user = userRepository.firebaseRepo.currentUser;
        if (user != null) {
            ChatUtils.bindLifecycle(likeRepository.getLikeStatus("Assistant", user.getId()), this)
                    .subscribe(new LikeUserConsumer<>(this), new SaveUserConsumer<>(this, user));
        }

        // Load failures go to MainActivityErrorIgnorer, so a failed config load simply shows no
        // update view.
        ChatUtils.bindLifecycle(CloudRepository.INSTANCE.loadAppPreferences(), this)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object it) {
                        AppConfig config = (AppConfig) it;
                        MainActivity.showNeedUpdateView(MainActivity.this, config);
                    }
                }, MainActivityErrorIgnorer.instance);
        EmptyInitListener listener = EmptyInitListener.instance;

        // Mobile ads initialization
        MobileAds.initialize(this, listener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerRegistration userRegistration = this.userListener;
        if (userRegistration != null) {
            userRegistration.remove();
        }

        ListenerRegistration chatsRegistration = this.chatsListener;
        if (chatsRegistration != null) {
            chatsRegistration.remove();
        }

        ListenerRegistration likesRegistration = this.likesListener;
        if (likesRegistration != null) {
            likesRegistration.remove();
        }

        ListenerRegistration notificationsRegistration = this.notificationsListener;
        if (notificationsRegistration != null) {
            notificationsRegistration.remove();
        }

        ListenerRegistration preferencesRegistration = this.preferencesListener;
        if (preferencesRegistration != null) {
            preferencesRegistration.remove();
        }
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * Anything already in the bundle is discarded; only what super writes afterwards is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.clear();
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns false when no controller exists yet or when navigating up fails. The superclass is
     * never consulted.
     */
    @Override
    public boolean onSupportNavigateUp() {
        boolean navigated = false;

        if (this.navController != null) {
            LiveData<NavController> navControllerLiveData = this.navController;
            NavController navController = navControllerLiveData.getValue();
            if (navController != null && navController.navigateUp()) {
                navigated = true;
            }
        }

        return navigated;
    }
}
