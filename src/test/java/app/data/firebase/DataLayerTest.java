/*
 * Exercises the Firebase data layer under Robolectric, using helpers from Stores. signUp and
 * signIn create and authenticate users, await blocks on a Single, and awaitResult hands back a
 * failure as its result, which the instanceof checks rely on. doc reads a stored document, and
 * idleUntil waits for a condition. Each test that signs up uses its own phone number. Several
 * tests write into the shared CloudRepository singleton (currentUser, blockList), so that state
 * carries over to later tests in the same run.
 */
package app.data.firebase;

import static app.data.firebase.Stores.await;
import static app.data.firebase.Stores.awaitResult;
import static app.data.firebase.Stores.doc;
import static app.data.firebase.Stores.signIn;
import static app.data.firebase.Stores.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import app.detect.ValueHolder;
import app.model.AgeRangeKt;
import app.model.BlockList;
import app.model.Chat;
import app.model.Conversation;
import app.model.ChatMessage;
import app.model.Comment;
import app.model.Image;
import app.model.Match;
import app.model.Post;
import app.model.FeedPost;
import app.model.PostFilter;
import app.model.ReactionType;
import app.model.Reply;
import app.model.Repost;
import app.model.User;
import app.model.UserProfile;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.storage.FirebaseStorage;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final CloudRepository cloud = CloudRepository.INSTANCE;

    /**
     * Goes back the given number of years and one more day, so this year's birthday has already
     * passed. For age 30 that gives an age of exactly 30, not a boundary case on the birthday
     * itself.
     */
    private static long birthdayForAge(int age) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -age);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * Sets the author's birthday before each post so the post is created at that age. The same
     * author object is changed in place by each call.
     */
    private static FeedPost post(User author, String type, int age) {
        author.setBirthday(birthdayForAge(age));
        FeedPost post = new FeedPost(author, "text", null, ReactionType.Companion.from(type), null);
        return await(new PostRepository().createPost(post));
    }

    @Test
    public void signOutClearsTheCachedUser() {
        UserProfile me = signUp("+15550001", "Ann", "female", birthdayForAge(30));
        cloud.saveCurrentUser(me);
        AtomicReference<Object> done = new AtomicReference<>();
        // signOut reports through a callback that receives null on success. The test stores "ok"
        // or the error and idles until one of them arrives.
        new UserRepository().signOut(error -> {
            done.set(error == null ? "ok" : error);
            return kotlin.Unit.INSTANCE;
        });
        Stores.idleUntil(() -> done.get() != null);
        assertEquals("ok", done.get());
        assertNull(cloud.currentUser);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // After sign-out the stored entry must be the string "null". The default "" would fail
        // this check, so an absent entry does not pass.
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("com.zero.zerodate", Context.MODE_PRIVATE).getString("user", "");
        assertEquals("null", saved);
    }

    @Test
    public void currentUserLoadsFromCacheThenFromTheStore() {
        UserRepository users = new UserRepository();
        // Before anyone signs in, loading the current user must fail with LoadFailedException.
        assertTrue(awaitResult(Single.create(new CurrentUserSource(users, Source.DEFAULT))) instanceof LoadFailedException);
        String uid = signIn("+15550002");
        // Signed in but not yet signed up: the cache fetch succeeds with an empty holder.
        assertNull(await(Single.create(new CacheFetcher<>(users))).value);

        UserProfile created = signUp("+15550002", "Bea", "female", birthdayForAge(25));
        assertEquals(uid, created.getId());
        ValueHolder<UserProfile> cached = await(Single.create(new CacheFetcher<>(users)));
        assertEquals("Bea", cached.value.getUserInfo().getName());
        // Loading with Source.DEFAULT must also fill cloud.currentUser, which the next assertion
        // checks.
        ValueHolder<UserProfile> loaded = await(Single.create(new CurrentUserSource<>(users, Source.DEFAULT)));
        assertEquals(uid, loaded.value.getId());
        assertEquals(uid, cloud.currentUser.getId());
    }

    @Test
    public void usersAreCreatedAndUpdatedWithTheirAgeRecomputed() {
        UserProfile me = signUp("+15550003", "Cat", "female", birthdayForAge(30));
        assertEquals("Cat", doc("users/" + me.getId()).get("userInfo.name"));

        me.getUserInfo().setName("Cathy");
        // Moving the birthday back to 40 years ago must make the stored age 40 and its matching
        // age index, not leave 30.
        me.getUserInfo().setBirthday(birthdayForAge(40));
        await(new UserRepository().updateUser(me));
        UserProfile stored = await(new UserRepository().getUser(me.getId()));
        assertEquals("Cathy", stored.getUserInfo().getName());
        assertEquals(40, stored.getUserInfo().getAge());
        assertEquals(AgeRangeKt.getToAgeIndex(40), stored.getUserInfo().getAgeIndex());
    }

    @Test
    public void postsAreSearchedByGenderTypeAndAgeWithoutBlockedOnes() {
        UserProfile me = signUp("+15550004", "Dan", "male", birthdayForAge(30));
        User woman = new User(me);
        woman.setId("w1");
        woman.setGender("female");
        // The test expects the age-30 and age-31 posts of type other to match a filter for age 30.
        // The age-40 post and the emoji post must not match, and the later, age-31 post must come
        // first.
        FeedPost match = post(woman, "other", 30);
        FeedPost blocked = post(woman, "other", 31);
        post(woman, "other", 40);
        post(woman, "emoji", 30);
        // A post by the signed-in male user, of the right type and age, must be left out by the
        // female filter.
        post(me.getBasic(), "other", 30);

        PostRepository posts = new PostRepository();
        List<FeedPost> found = await(posts.searchPosts(new PostFilter("female", 30, "other")));
        assertEquals(Arrays.asList(blocked.getId(), match.getId()), Arrays.asList(found.get(0).getId(), found.get(1).getId()));
        assertEquals(2, found.size());

        BlockList blockList = new BlockList(me.getId());
        blockList.setBlockedPosts(Arrays.asList(blocked.getId()));
        // Setting blockList on the shared singleton is enough for the next search to skip that
        // post id.
        cloud.blockList = blockList;
        found = await(posts.searchPosts(new PostFilter("female", 30, "other")));
        assertEquals(1, found.size());
        assertEquals(match.getId(), found.get(0).getId());
    }

    @Test
    public void aPostIsLikedCommentedRepliedToAndDeleted() {
        UserProfile me = signUp("+15550005", "Eve", "female", birthdayForAge(28));
        PostRepository posts = new PostRepository();
        FeedPost post = await(posts.createPost(new FeedPost(me, "first post", null, ReactionType.Other, null)));
        String path = "posts/" + post.getId();
        assertTrue(doc(path).exists());

        User liker = new User(me);
        liker.setId("other-user");
        await(posts.addLike(new Repost(liker, new Post(post))));
        // Stored counts come back as Long, hence 1L. A like raises likesCount to 1 and removing it
        // brings it back to 0.
        assertEquals(1L, doc(path).get("likesCount"));
        Repost found = await(posts.getLike("other-user", post.getId()));
        await(posts.removeLike(found));
        assertEquals(0L, doc(path).get("likesCount"));
        // After removal the like lookup must fail with LoadFailedException rather than succeed
        // empty.
        assertTrue(awaitResult(posts.getLike("other-user", post.getId())) instanceof LoadFailedException);

        Comment comment = await(posts.addComment(new Comment(liker, new Post(post), "nice")));
        assertEquals(1L, doc(path).get("commentsCount"));
        Reply reply = await(posts.replyToComment(comment.getId(), new Reply(me.getBasic(), liker, "thanks"), new Post(post)));
        assertEquals("thanks", doc("postComments/" + comment.getId()).get("replies." + reply.getId() + ".text"));
        await(posts.deleteReply(comment.getId(), reply));
        // Deleting a reply keeps it in the replies map and marks it isDeleted. Deleting a comment
        // removes it from getComments and lowers commentsCount to 0.
        assertEquals(true, doc("postComments/" + comment.getId()).get("replies." + reply.getId() + ".isDeleted"));
        assertEquals(1, await(posts.getComments(post.getId())).size());
        await(posts.deleteComment(comment));
        assertEquals(0, await(posts.getComments(post.getId())).size());
        assertEquals(0L, doc(path).get("commentsCount"));

        await(posts.deletePost(post));
        assertFalse(doc(path).exists());
    }

    @Test
    public void aConversationIsStartedAndAMessageSent() {
        UserProfile me = signUp("+15550006", "Fay", "female", birthdayForAge(26));
        User other = new User(me);
        other.setId("zed");
        ConversationRepository conversations = new ConversationRepository();
        // The conversation is created through a mapper applied to the auth token, and its owner
        // must be the user who signed up.
        Conversation chat = await(cloud.getAuthToken().flatMap(new MapsRequestMapper<>(conversations, me.getBasic(), other)));
        assertEquals(me.getId(), chat.getOwner());

        AtomicReference<List<Conversation>> seen = new AtomicReference<>();
        // Watches the recipient's conversations. The list arrives through the callback, so the
        // test idles until it is non-empty.
        conversations.observeConversations("zed", (list, error) -> {
            seen.set(list);
            return kotlin.Unit.INSTANCE;
        });
        ChatMessage message = ChatMessage.Companion.textMessage(Util.autoId(), me.getBasic(), other, "hi there");
        await(cloud.getAuthToken().flatMap(new IdRequestMapper<>(conversations, message)));
        Stores.idleUntil(() -> seen.get() != null && !seen.get().isEmpty());
        Conversation theirs = seen.get().get(0);
        // One message leaves the recipient one unread message. UnreadCountUpdater must then bring
        // the stored count down to 0.
        assertEquals(1, theirs.getUnreadMessageCount());
        assertEquals("hi there", theirs.getLastMessage().getText());
        await(Single.create(new UnreadCountUpdater(theirs.getId())));
        assertEquals(0L, doc("conversations/" + theirs.getId()).get("unreadMessageCount"));
    }

    @Test
    public void aUserIsLikedMatchedVisitedBlockedAndUnblocked() {
        UserProfile me = signUp("+15550007", "Gil", "male", birthdayForAge(33));
        User other = new User(me);
        other.setId("hana");
        LikeRepository likes = new LikeRepository();
        // Two matches, one in each direction, must make getLikeStatus report a mutual like.
        await(cloud.getAuthToken().flatMap(new JsonFetchMapper<>(likes, new Match(me.getBasic(), other))));
        await(cloud.getAuthToken().flatMap(new JsonFetchMapper<>(likes, new Match(other, me.getBasic()))));
        Match mine = await(likes.getLikeStatus(me.getId(), "hana"));
        assertTrue(mine.isLikeEachOther());
        mine.unread = false;
        await(cloud.getAuthToken().flatMap(new MergeMapper<>(likes, mine, me.getBasic(), other)));
        assertEquals(false, doc("likes/" + mine.getId()).get("unread"));
        // This call must delete the like document, after which the other direction no longer
        // counts as mutual.
        await(cloud.getAuthToken().flatMap(new MapWithIdMapper<>(likes, mine)));
        assertFalse(doc("likes/" + mine.getId()).exists());
        assertFalse(await(likes.getLikeStatus("hana", me.getId())).isLikeEachOther());

        ApiHolder api = new ApiHolder();
        await(cloud.getAuthToken().flatMap(new TokenRequestMapper<>(api, new Chat(me.getBasic(), other))));
        // The visit is stored under the visitor's id and the visited id joined by an underscore.
        assertTrue(doc("visitors/" + me.getId() + "_hana").exists());

        RelationRepository relations = new RelationRepository();
        await(relations.block(other, me.getBasic()));
        // Blocking adds the other id to the blocker's blockedUsers list. Unblocking must leave an
        // empty list, not a missing field.
        assertEquals(Arrays.asList("hana"), doc("userPreferences/" + me.getId()).get("blockedUsers"));
        await(relations.unblock(other, me.getBasic()));
        assertEquals(Arrays.asList(), doc("userPreferences/" + me.getId()).get("blockedUsers"));
    }

    @Test
    public void anUploadedImageKeepsItsPathAndScaledSize() {
        signUp("+15550008", "Hal", "male", birthdayForAge(35));
        Bitmap bitmap = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        // With 1000 as the size argument, a 2000 by 1000 bitmap keeps its 2 to 1 ratio and comes
        // back 1000 by 500. Its path is a hex-and-dash name ending in .jpg under the users folder.
        Image image = await(cloud.uploadImage(bitmap, 1000, "users", "photo"));
        assertTrue(image.getPath(), image.getPath().matches("zerodate/images/users/[0-9a-f-]+\\.jpg"));
        assertEquals(1000, image.getWidth());
        assertEquals(500, image.getHeight());
        // Reads up to 1 << 20 bytes, that is 1 MiB, back from storage to check that the file is
        // not empty.
        byte[] stored = FirebaseStorage.getInstance().getReference().child(image.getPath()).getBytes(1 << 20).getResult();
        assertTrue(stored.length > 0);
    }

    @Test
    public void theTokenCallFailsWhenNobodyIsSignedIn() {
        // With a non-null but empty profile cached and nobody signed in, the token call must fail
        // and clear currentUser.
        cloud.currentUser = new UserProfile();
        assertTrue(awaitResult(cloud.getAuthToken()) instanceof LoadFailedException);
        assertNull(cloud.currentUser);
    }
}
