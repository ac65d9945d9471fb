/*
 * Tests the post screens reached from the main activity: a user's timeline, comments with replies
 * and their deletion, the likes list, and post notifications. open signs Jo up, runs a seed that
 * writes documents under meetyou/zerodate/, and then opens the explore tab, so the first loads can
 * see those documents. The helpers post, user and notification build maps in the shape the screens
 * read back. Tests move by calling navigate on the activity's NavController and then wait with
 * Stores.idleUntil until the adapters or stored documents show the expected state. The me field
 * holds Jo's id, which notification uses as the recipient and author.
 */
package com.zero.zerodate.user.post;

import static app.data.firebase.Stores.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.firebase.FirebaseRefs;
import app.data.firebase.Stores;
import app.detect.ObjectJsonKt;
import app.feed.sort.CommentItem;
import app.model.FeedPost;
import app.timeline.PostItem;
import app.timeline.TimelineAdapter;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zero.zerodate.R;
import com.zero.zerodate.home.HomeScreenTest;
import com.zero.zerodate.main.MainActivity;
import com.zero.zerodate.user.post.comment.PostCommentsFragment;
import com.zero.zerodate.user.post.notification.MyPostNotificationsFragment;
import com.zero.zerodate.user.post.timeline.TimelineFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {
    private MainActivity activity;
    private String me;

    /** Jo signed in on the explore tab, after the seed is put. */
    private void open(Runnable seed) {
        me = Stores.signUp("+15555001", "Jo", "female", 631152000000L).getId();
        // The seed runs after sign-up and before the tab opens.
        seed.run();
        activity = Stores.openMainTab(R.id.explore);
    }


    private Fragment current() {
        return Stores.currentScreen(activity);
    }

    private Fragment navigate(int destination, Bundle args) {
        // The destination id comes with its arguments; null arguments are passed through as they
        // are.
        activity.navController.getValue().navigate(destination, args);
        idle();
        return current();
    }

    private static void put(String path, Map<String, Object> data) {
        // The write is not awaited; later idles let it land, and Stores.doc reads it back by the
        // path without the meetyou/zerodate/ prefix.
        FirebaseFirestore.getInstance().document("meetyou/zerodate/" + path).set(data);
    }

    /**
     * Example: user("u1") gives id and name u1, gender male and profilePhoto images/u1.jpg.
     */
    private static Map<String, Object> user(String id) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", id);
        user.put("name", id);
        user.put("gender", "male");
        user.put("birthday", 631152000000L);
        user.put("profilePhoto", "images/" + id + ".jpg");
        return user;
    }

    /**
     * Writes the post to posts/<id> and also returns the map, so notification can embed the same
     * data.
     */
    private static Map<String, Object> post(String id, String userId, long createdAt) {
        Map<String, Object> post = new HashMap<>();
        post.put("id", id);
        post.put("user", user(userId));
        post.put("type", "other");
        post.put("text", "text of " + id);
        post.put("createdAt", createdAt);
        post.put("likesCount", 0);
        post.put("commentsCount", 0);
        put("posts/" + id, post);
        return post;
    }

    private static RecyclerView laidOut(RecyclerView view) {
        // Raw ints used as measure specs carry the UNSPECIFIED mode with sizes 1080 and 1920; the
        // layout then gives the list bounds, since a RecyclerView only creates view holders during
        // layout, and findViewHolderForAdapterPosition would otherwise give null.
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static List<String> shownPosts(RecyclerView view) {
        List<String> ids = new ArrayList<>();
        // Reads the list the adapter currently holds, in display order; this needs a
        // TimelineAdapter to be set.
        for (PostItem item : ((TimelineAdapter) view.getAdapter()).getCurrentList()) ids.add(item.post.getId());
        return ids;
    }

    private static void confirm() {
        // Idling first lets the dialog opened by the delete action be shown, so getLatestDialog
        // finds it.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aTimelineShowsOnlyThatUsersPosts() {
        open(() -> {
            // createdAt values 3, 2 and 1 fix the order: u1's posts come out as a1 then a2, and
            // u2's b1 is left out.
            post("a1", "u1", 3);
            post("b1", "u2", 2);
            post("a2", "u1", 1);
        });
        Bundle args = new Bundle();
        args.putBoolean("isMe", false);
        // The timeline's user is taken from the stored post a1, so it is u1.
        args.putString("user", ObjectJsonKt.object2json(Stores.doc("posts/a1").toObject(FeedPost.class).getUser()));
        TimelineFragment timeline = (TimelineFragment) navigate(R.id.timeline_fragment, args);
        RecyclerView list = timeline.requireView().findViewById(R.id.timeline_view);
        // The adapter may not be set yet when waiting starts, so it is checked for null before the
        // list is read.
        Stores.idleUntil(() -> list.getAdapter() != null && shownPosts(list).size() == 2);
        assertEquals(Arrays.asList("a1", "a2"), shownPosts(list));
    }

    @Test
    public void addingAndDeletingACommentAndAReplyChangeTheStoreAndTheList() {
        open(() -> post("p1", "u1", 1));
        FeedPost post = Stores.doc("posts/p1").toObject(FeedPost.class);
        post.setId("p1");
        Bundle args = new Bundle();
        args.putString("post", ObjectJsonKt.object2json(post));
        args.putString("title", "评论");
        PostCommentsFragment comments = (PostCommentsFragment) navigate(R.id.post_comments_fragment, args);
        RecyclerView list = comments.requireView().findViewById(R.id.recycler_view);
        EditText input = comments.requireView().findViewById(R.id.input_view);

        input.setText("第一条评论");
        comments.requireView().findViewById(R.id.send_button).performClick();
        Stores.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Takes the first stored comment and expects it to be the only one.
        DocumentSnapshot stored = FirebaseRefs.postComments.get().getResult().getDocuments().get(0);
        assertEquals("第一条评论", stored.get("text"));
        // The comment count on the post is raised to 1 along with the comment.
        assertEquals(1L, Stores.doc("posts/p1").get("commentsCount"));

        CommentItem comment = (CommentItem) ((app.feed.sort.CommentAdapter) list.getAdapter()).getCurrentList().get(0);
        // Choosing the comment makes the next send a reply to it rather than a new comment.
        comments.onCommentClick(comment);
        input.setText("回复一下");
        comments.requireView().findViewById(R.id.send_button).performClick();
        Stores.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        Map<?, ?> replies = (Map<?, ?>) Stores.doc("postComments/" + stored.getId()).get("replies");
        // The reply is kept as an entry in the comment's replies map, keyed by the reply's id, and
        // shows as a second row in the list.
        assertEquals(1, replies.size());

        CommentItem reply = (CommentItem) ((app.feed.sort.CommentAdapter) list.getAdapter()).getCurrentList().get(1);
        comments.onMoreClick(reply);
        idle();
        comments.onActionSelected(comments.getString(R.string.delete), 2);
        // The delete action asks for confirmation; confirm presses the positive button.
        confirm();
        Stores.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        String replyId = (String) replies.keySet().iterator().next();
        // The reply stays in the map and is only marked deleted, while the list drops it.
        assertEquals(true, Stores.doc("postComments/" + stored.getId()).get("replies." + replyId + ".isDeleted"));

        comments.onMoreClick(comment);
        idle();
        comments.onActionSelected(comments.getString(R.string.delete), 2);
        confirm();
        Stores.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // Deleting the comment likewise only marks it, and the post's comment count goes back to
        // 0.
        assertEquals(true, Stores.doc("postComments/" + stored.getId()).get("isDeleted"));
        assertEquals(0L, Stores.doc("posts/p1").get("commentsCount"));
    }

    @Test
    public void theLikesListShowsTheLikers() {
        open(() -> {
            post("p1", "u9", 1);
            for (String liker : new String[]{"u1", "u2"}) {
                Map<String, Object> like = new HashMap<>();
                like.put("user", user(liker));
                like.put("post", user("p1"));
                like.put("createdAt", 1L);
                // Each like document is named after its liker.
                put("postLikes/" + liker, like);
            }
        });
        Bundle args = new Bundle();
        args.putString("postId", "p1");
        PostLikesFragment likes = (PostLikesFragment) navigate(R.id.post_likes_fragment, args);
        Stores.idleUntil(() -> likes.getUsers().size() == 2);
        assertEquals(2, likes.usersFragment.getUsers().size());
        Map<String, Object> third = new HashMap<>();
        third.put("user", user("u3"));
        third.put("post", user("p1"));
        put("postLikes/u3", third);
        // A like written after the screen opened still reaches the list, so the screen keeps
        // listening to the store.
        Stores.idleUntil(() -> likes.usersFragment.getUsers().size() == 3);
        // The profile screen is the me tab's class: the stand-in navigator records the tap's target.
        HomeScreenTest.StandInNavigator navigator = HomeScreenTest.StandInNavigator.install(activity.navController.getValue());
        likes.onUserClick("u3");
        // The tap targets the profile screen with the liker's id as otherId.
        assertEquals(R.id.resume_fragment, navigator.target);
        assertEquals("u3", navigator.arguments.getString("otherId"));
    }

    private void notification(String id, String postId) {
        Map<String, Object> n = new HashMap<>();
        n.put("type", "like");
        n.put("from", user("u1"));
        n.put("to", user(me));
        n.put("objectId", postId);
        // Writing the notification also writes its post to posts/<postId>, authored by me.
        n.put("post", post(postId, me, 1));
        n.put("unread", true);
        n.put("createdAt", 5L);
        put("postNotifications/" + id, n);
    }

    @Test
    public void openingNewNotificationsMarksThemRead() {
        open(() -> {});
        // The notifications are written after the tab opened, so the activity picks them up from
        // its listener.
        notification("n1", "p1");
        notification("n2", "p2");
        Stores.idleUntil(() -> activity.postNotifications.size() == 2);
        navigate(R.id.new_post_notifications_fragment, null);
        // Opening the screen marks both notifications read in the store, and the activity's list
        // of new ones then empties.
        Stores.idleUntil(() -> Boolean.FALSE.equals(Stores.doc("postNotifications/n1").get("unread"))
                && Boolean.FALSE.equals(Stores.doc("postNotifications/n2").get("unread")));
        Stores.idleUntil(() -> activity.postNotifications.isEmpty());
    }

    @Test
    public void aNotificationOpensItsPost() {
        open(() -> {});
        notification("n1", "p1");
        MyPostNotificationsFragment mine = (MyPostNotificationsFragment) navigate(R.id.my_post_notifications_fragment, null);
        // The notifications child fragment's root view is the list itself.
        RecyclerView list = laidOut((RecyclerView) mine.getChildFragmentManager().findFragmentById(R.id.notifications_fragment).requireView());
        Stores.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Laid out again after the item arrived, so the first row has a holder to tap.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The tap navigates to the post's detail, whose root view is a list holding that one post.
        PostDetailFragment detail = (PostDetailFragment) current();
        RecyclerView shown = (RecyclerView) detail.requireView();
        Stores.idleUntil(() -> shown.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("p1"), shownPosts(shown));
        assertTrue(laidOut(shown).findViewHolderForAdapterPosition(0) instanceof TimelineAdapter.ImagePostHolder);
    }
}
