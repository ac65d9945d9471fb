// Stand-in for the app's REST server (not available): the endpoints behind ApiService, written against the Firestore stand-in.
package zerodate.server;

import com.google.firebase.messaging.FirebaseMessagingService;

import static zerodate.server.ApiServer.asMap;
import static zerodate.server.ApiServer.bad;
import static zerodate.server.ApiServer.col;
import static zerodate.server.ApiServer.copy;
import static zerodate.server.ApiServer.data;
import static zerodate.server.ApiServer.exists;
import static zerodate.server.ApiServer.find;
import static zerodate.server.ApiServer.id;
import static zerodate.server.ApiServer.increment;
import static zerodate.server.ApiServer.m;
import static zerodate.server.ApiServer.map;
import static zerodate.server.ApiServer.message;
import static zerodate.server.ApiServer.notFound;
import static zerodate.server.ApiServer.now;
import static zerodate.server.ApiServer.str;
import static zerodate.server.ApiServer.update;
import static zerodate.server.ApiServer.withId;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

/** One method per endpoint; each gets the request body and returns the reply object. */
final class Endpoints {
    private Endpoints() {
    }

    static Object call(String endpoint, Map<String, Object> b) {
        switch (endpoint) {
            case "POST posts/posts": return createPost(b);
            case "DELETE posts/posts": return deletePost(b);
            case "POST posts/comment": return addComment(b);
            case "POST posts/delete_comment": return deleteComment(b);
            case "POST posts/reply_comment": return replyComment(b);
            case "POST posts/delete_reply_comment": return deleteReply(b);
            case "POST posts/like": return likePost(b);
            case "POST posts/delete_like": return unlikePost(b);
            case "POST relationships/likes": return like(b);
            case "DELETE relationships/likes": return unlike(b);
            case "POST relationships/update_like": return updateLike(b);
            case "POST relationships/visitors": return visit(b);
            case "POST relationships/update_visitor": return updateVisitor(b);
            case "POST blocks/block": return block(b, true);
            case "POST blocks/unblock": return block(b, false);
            case "POST blockPosts/block": return blockPost(b);
            case "POST users/users": return createUser(b);
            case "POST users/update_user": return updateUser(b);
            case "POST users/welcome": return welcome(b);
            case "POST userSecrets/update": return updateSecrets(b);
            case "POST chats/start_conversation": return startConversation(b);
            case "POST chats/send_message": return sendMessage(b);
            default: throw notFound("no endpoint " + endpoint);
        }
    }

    // ---- Posts ----

    private static Object createPost(Map<String, Object> b) {
        Map<String, Object> post = copy(map(b, "post"));
        String userId = id(post, "user");
        post.remove("id");
        post.put("likesCount", 0L);
        post.put("commentsCount", 0L);
        if (!(post.get("createdAt") instanceof Number)) post.put("createdAt", now());
        DocumentReference ref = col("posts").document();
        ApiServer.await(ref.set(post));
        Map<String, Object> saved = withId(post, ref.getId());
        DocumentReference user = col("users").document(userId);
        if (exists(user)) update(user, m("userInfo.lastPost", saved));
        return saved;
    }

    private static Object deletePost(Map<String, Object> b) {
        String postId = str(map(b, "post"), "id");
        DocumentReference ref = col("posts").document(postId);
        Map<String, Object> post = data(ref);
        if (post == null) throw notFound("no post " + postId);
        for (String c : new String[]{"postComments", "postLikes"}) {
            for (DocumentSnapshot s : find(col(c).whereEqualTo("post.id", postId))) ApiServer.await(col(c).document(s.getId()).delete());
        }
        ApiServer.await(ref.delete());
        // The author's lastPost no longer points at a deleted post.
        if (post.get("user") instanceof Map && asMap(post.get("user")).get("id") instanceof String) {
            DocumentReference user = col("users").document((String) asMap(post.get("user")).get("id"));
            DocumentSnapshot s = ApiServer.await(user.get());
            if (s.exists() && s.get("userInfo.lastPost.id") != null && postId.equals(s.get("userInfo.lastPost.id"))) {
                update(user, m("userInfo.lastPost", null));
            }
        }
        return withId(post, postId);
    }

    private static Object addComment(Map<String, Object> b) {
        Map<String, Object> comment = copy(map(b, "postComment"));
        String postId = id(comment, "post");
        Map<String, Object> from = map(comment, "user");
        DocumentReference postRef = col("posts").document(postId);
        Map<String, Object> post = data(postRef);
        if (post == null) throw notFound("no post " + postId);
        comment.remove("id");
        comment.put("isDeleted", false);
        comment.put("replies", new LinkedHashMap<>());
        comment.putIfAbsent("likesCount", 0L);
        if (!(comment.get("createdAt") instanceof Number)) comment.put("createdAt", now());
        DocumentReference ref = col("postComments").document();
        ApiServer.await(ref.set(comment));
        increment(postRef, "commentsCount", 1);
        notify("comment", from, post.get("user"), ref.getId(), comment.get("post"), comment.get("text"), comment.get("createdAt"));
        return withId(comment, ref.getId());
    }

    private static Object deleteComment(Map<String, Object> b) {
        String commentId = str(map(b, "postComment"), "id");
        DocumentReference ref = col("postComments").document(commentId);
        Map<String, Object> comment = data(ref);
        if (comment == null) throw notFound("no comment " + commentId);
        if (!Boolean.TRUE.equals(comment.get("isDeleted"))) {
            update(ref, m("isDeleted", true));
            comment.put("isDeleted", true);
            if (comment.get("post") instanceof Map && asMap(comment.get("post")).get("id") instanceof String) {
                increment(col("posts").document((String) asMap(comment.get("post")).get("id")), "commentsCount", -1);
            }
        }
        return withId(comment, commentId);
    }

    private static Object replyComment(Map<String, Object> b) {
        String commentId = str(b, "postCommentId");
        Map<String, Object> reply = copy(map(b, "commentReply"));
        Map<String, Object> from = map(reply, "from");
        id(reply, "to");
        DocumentReference ref = col("postComments").document(commentId);
        Map<String, Object> comment = data(ref);
        if (comment == null) throw notFound("no comment " + commentId);
        String replyId = col("postComments").document().getId();
        reply.put("id", replyId);
        reply.put("isDeleted", false);
        reply.putIfAbsent("likesCount", 0L);
        if (!(reply.get("createdAt") instanceof Number)) reply.put("createdAt", now());
        update(ref, m("replies." + replyId, reply));
        Object post = b.get("post") instanceof Map ? b.get("post") : comment.get("post");
        notify("reply", from, reply.get("to"), commentId, post, reply.get("text"), reply.get("createdAt"));
        return reply;
    }

    private static Object deleteReply(Map<String, Object> b) {
        String commentId = str(b, "postCommentId");
        String replyId = str(map(b, "commentReply"), "id");
        DocumentReference ref = col("postComments").document(commentId);
        Map<String, Object> comment = data(ref);
        if (comment == null) throw notFound("no comment " + commentId);
        if (!(comment.get("replies") instanceof Map) || !asMap(comment.get("replies")).containsKey(replyId)) {
            throw notFound("no reply " + replyId);
        }
        update(ref, m("replies." + replyId + ".isDeleted", true));
        return message("reply deleted");
    }

    private static Object likePost(Map<String, Object> b) {
        Map<String, Object> like = map(b, "postLike");
        String liker = like.get("from") instanceof Map ? "from" : "user";
        Map<String, Object> from = map(like, liker);
        String userId = id(like, liker);
        Map<String, Object> postIn = map(like, "post");
        String postId = id(like, "post");
        DocumentReference postRef = col("posts").document(postId);
        Map<String, Object> post = data(postRef);
        if (post == null) throw notFound("no post " + postId);
        List<DocumentSnapshot> old = find(col("postLikes").whereEqualTo("post.id", postId).whereEqualTo("user.id", userId));
        if (!old.isEmpty()) return withId(old.get(0).getData(), old.get(0).getId());
        Object createdAt = like.get("createdAt") instanceof Number ? like.get("createdAt") : now();
        Map<String, Object> saved = copy(m("user", from, "from", from, "post", postIn, "createdAt", createdAt));
        DocumentReference ref = col("postLikes").document();
        ApiServer.await(ref.set(saved));
        increment(postRef, "likesCount", 1);
        notify("like", from, post.get("user"), postId, postIn, null, createdAt);
        return withId(saved, ref.getId());
    }

    private static Object unlikePost(Map<String, Object> b) {
        Map<String, Object> like = map(b, "postLike");
        String userId = like.get("from") instanceof Map ? id(like, "from") : id(like, "user");
        String postId = id(like, "post");
        List<DocumentSnapshot> old = find(col("postLikes").whereEqualTo("post.id", postId).whereEqualTo("user.id", userId));
        if (old.isEmpty()) throw notFound("user " + userId + " does not like post " + postId);
        for (DocumentSnapshot s : old) {
            ApiServer.await(col("postLikes").document(s.getId()).delete());
            increment(col("posts").document(postId), "likesCount", -1);
        }
        return withId(old.get(0).getData(), old.get(0).getId());
    }

    /** A postNotifications document, unless the user acts on their own post or comment. */
    private static void notify(String type, Map<String, Object> from, Object to, String objectId, Object post, Object text, Object createdAt) {
        if (!(to instanceof Map) || !(from.get("id") instanceof String)) return;
        if (Objects.equals(from.get("id"), asMap(to).get("id"))) return;
        Map<String, Object> n = m("type", type, "from", from, "to", to, "objectId", objectId, "post", post,
                "unread", true, "createdAt", createdAt instanceof Number ? createdAt : now());
        if (text != null) n.put("description", text);
        ApiServer.await(col("postNotifications").document().set(copy(n)));
    }

    // ---- Likes between users and visits ----

    /** likes/<fromId>_<toId>; the like's own id when it carries one. */
    private static DocumentReference pairDoc(String collection, Map<String, Object> item) {
        Object id = item.get("id");
        if (id instanceof String && !((String) id).isEmpty()) return col(collection).document((String) id);
        return col(collection).document(id(item, "from") + "_" + id(item, "to"));
    }

    private static Object like(Map<String, Object> b) {
        Map<String, Object> like = copy(map(b, "like"));
        String from = id(like, "from"), to = id(like, "to");
        like.remove("id");
        DocumentReference ref = col("likes").document(from + "_" + to);
        DocumentReference reverse = col("likes").document(to + "_" + from);
        boolean existed = exists(ref), mutual = exists(reverse);
        if (!(like.get("createdAt") instanceof Number)) like.put("createdAt", now());
        like.putIfAbsent("unread", true);
        like.put("likeEachOther", mutual);
        ApiServer.await(ref.set(like));
        if (mutual) update(reverse, m("likeEachOther", true));
        if (!existed) increment(col("users").document(to), "userInfo.likesCount", 1);
        return withId(like, ref.getId());
    }

    private static Object unlike(Map<String, Object> b) {
        DocumentReference ref = pairDoc("likes", map(b, "like"));
        Map<String, Object> like = data(ref);
        if (like == null) throw notFound("no like " + ref.getId());
        ApiServer.await(ref.delete());
        String from = id(like, "from"), to = id(like, "to");
        DocumentReference reverse = col("likes").document(to + "_" + from);
        if (exists(reverse)) update(reverse, m("likeEachOther", false));
        increment(col("users").document(to), "userInfo.likesCount", -1);
        like.put("likeEachOther", false);
        return withId(like, ref.getId());
    }

    private static Object updateLike(Map<String, Object> b) {
        Map<String, Object> fields = copy(map(b, "like"));
        DocumentReference ref = pairDoc("likes", fields);
        if (!exists(ref)) throw notFound("no like " + ref.getId());
        fields.remove("id");
        update(ref, fields);
        return withId(data(ref), ref.getId());
    }

    private static Object visit(Map<String, Object> b) {
        Map<String, Object> visit = copy(map(b, "visitor"));
        String from = id(visit, "from"), to = id(visit, "to");
        visit.remove("id");
        if (!(visit.get("createdAt") instanceof Number)) visit.put("createdAt", now());
        visit.put("unread", true);
        visit.put("updatedAt", visit.get("createdAt"));
        ApiServer.await(col("visitors").document(from + "_" + to).set(visit));
        return message("visit recorded");
    }

    private static Object updateVisitor(Map<String, Object> b) {
        Map<String, Object> fields = copy(map(b, "visitor"));
        DocumentReference ref = pairDoc("visitors", fields);
        if (!exists(ref)) throw notFound("no visitor " + ref.getId());
        fields.remove("id");
        // The app sends the visit as a Chat map, which has no unread flag: opening it reads it.
        fields.putIfAbsent("unread", false);
        update(ref, fields);
        return withId(data(ref), ref.getId());
    }

    // ---- Blocks ----

    private static Object block(Map<String, Object> b, boolean block) {
        Map<String, Object> item = copy(map(b, "block"));
        String from = id(item, "from"), to = id(item, "to");
        item.remove("id");
        DocumentReference ref = col("blocks").document(from + "_" + to);
        if (block) {
            if (!(item.get("createdAt") instanceof Number)) item.put("createdAt", now());
            ApiServer.await(ref.set(item));
        } else {
            ApiServer.await(ref.delete());
        }
        preference(from, "blockedUsers", to, block);
        return message(block ? "user blocked" : "user unblocked");
    }

    private static Object blockPost(Map<String, Object> b) {
        Map<String, Object> item = map(b, "blockPost");
        preference(id(item, "from"), "blockedPosts", id(item, "post"), true);
        return message("post blocked");
    }

    /** Adds id to (or removes it from) a list of userPreferences/{userId}. */
    private static void preference(String userId, String field, String id, boolean add) {
        DocumentReference ref = col("userPreferences").document(userId);
        Map<String, Object> prefs = data(ref);
        if (prefs == null) {
            prefs = m("blockedUsers", new ArrayList<>(), "blockedPosts", new ArrayList<>());
            ApiServer.await(ref.set(prefs));
        }
        LinkedHashSet<Object> ids = new LinkedHashSet<>();
        if (prefs.get(field) instanceof List) ids.addAll((List<?>) prefs.get(field));
        if (add) ids.add(id);
        else ids.remove(id);
        update(ref, m(field, new ArrayList<>(ids)));
    }

    // ---- Users ----

    private static Object createUser(Map<String, Object> b) {
        String id = str(b, "id");
        Map<String, Object> user = copy(map(b, "user"));
        Map<String, Object> info = map(user, "userInfo");
        user.put("id", id);
        info.put("id", id);
        for (String key : new String[]{"createdAt", "lastActive"}) {
            if (!(info.get(key) instanceof Number) || ((Number) info.get(key)).longValue() <= 0) info.put(key, now());
        }
        user.put("verificationNeeded", false);
        info.put("isHidden", false); // a new profile is visible, as UserInfo's constructor has it
        ApiServer.await(col("users").document(id).set(user));
        return user;
    }

    private static Object updateUser(Map<String, Object> b) {
        String id = str(b, "id");
        DocumentReference ref = col("users").document(id);
        if (!exists(ref)) throw notFound("no user " + id);
        update(ref, copy(map(b, "user")));
        return message("user updated");
    }

    /** The Assistant likes a new user. */
    private static Object welcome(Map<String, Object> b) {
        String id = str(b, "id");
        Map<String, Object> profile = data(col("users").document(id));
        if (profile == null) profile = map(b, "user");
        if (!(profile.get("userInfo") instanceof Map)) throw bad("user " + id + " has no userInfo");
        Map<String, Object> assistantProfile = data(col("users").document("Assistant"));
        Map<String, Object> assistant = assistantProfile != null && assistantProfile.get("userInfo") instanceof Map
                ? basic(assistantProfile, "Assistant")
                : m("id", "Assistant", "name", "小助手", "profilePhoto", "zerodate/images/users/Assistant.jpg",
                        "birthday", 725929200000L, "gender", "female");
        assistant.remove("language"); // as User.Companion.getAssistant()
        Map<String, Object> like = copy(m("from", assistant, "to", basic(profile, id), "createdAt", now(),
                "unread", true, "likeEachOther", false));
        ApiServer.await(col("likes").document("Assistant_" + id).set(like));
        return message("welcome");
    }

    /** A user's basic map, as app.model.User.getJson writes it. */
    private static Map<String, Object> basic(Map<String, Object> profile, String id) {
        Map<String, Object> info = asMap(profile.get("userInfo"));
        Map<String, Object> user = m("id", id, "name", info.get("name"), "profilePhoto", info.get("profilePhoto"),
                "birthday", info.get("birthday") instanceof Number ? info.get("birthday") : 0L, "gender", info.get("gender"));
        if (profile.get("language") instanceof String) user.put("language", profile.get("language"));
        return user;
    }

    private static Object updateSecrets(Map<String, Object> b) {
        ApiServer.await(col("userSecrets").document(str(b, "id")).set(copy(map(b, "userSecret"))));
        return message("secrets updated");
    }

    // ---- Chats ----

    /** As app.model.ChatMessage: the two user ids sorted and joined. */
    private static String chatId(String a, String b) {
        return String.join("", new TreeSet<>(List.of(a, b)));
    }

    /** conversations/<chatId>_<ownerId>, created empty when missing. */
    private static DocumentReference conversation(String chatId, String owner, List<Object> users) {
        DocumentReference ref = col("conversations").document(chatId + "_" + owner);
        if (!exists(ref)) {
            long now = now();
            ApiServer.await(ref.set(copy(m("chatId", chatId, "owner", owner, "users", users, "createdAt", now,
                    "updatedAt", now, "unreadMessageCount", 0L, "isEmpty", true))));
        }
        return ref;
    }

    private static Object startConversation(Map<String, Object> b) {
        if (!(b.get("users") instanceof List) || ((List<?>) b.get("users")).size() < 2) throw bad("'users' must list two users");
        List<Object> users = new ArrayList<>(((List<?>) b.get("users")).subList(0, 2));
        Map<String, Object> holder = m("me", users.get(0), "other", users.get(1));
        String me = id(holder, "me"), other = id(holder, "other");
        String chatId = chatId(me, other);
        DocumentReference mine = conversation(chatId, me, users);
        conversation(chatId, other, users);
        return withId(data(mine), mine.getId());
    }

    private static Object sendMessage(Map<String, Object> b) {
        Map<String, Object> msg = copy(map(b, "message"));
        Map<String, Object> sender = map(msg, "sender"), receiver = map(msg, "receiver");
        String senderId = id(msg, "sender"), receiverId = id(msg, "receiver");
        String chatId = msg.get("chatId") instanceof String ? (String) msg.get("chatId") : chatId(senderId, receiverId);
        // The app sends the message's own (client-made) id; an id equal to the chat id names the chat.
        Object bodyId = b.get("id");
        String messageId = bodyId instanceof String && !((String) bodyId).isEmpty() && !bodyId.equals(chatId)
                ? (String) bodyId : col("messages").document().getId();
        msg.put("id", messageId);
        msg.put("chatId", chatId);
        if (!(msg.get("createdAt") instanceof Number)) msg.put("createdAt", now());
        msg.putIfAbsent("unread", true);
        msg.putIfAbsent("mediaType", msg.get("image") != null ? "image" : "text");
        ApiServer.await(col("messages").document(messageId).set(msg));
        List<Object> users = List.of(sender, receiver);
        for (String owner : new LinkedHashSet<>(List.of(senderId, receiverId))) {
            DocumentReference ref = conversation(chatId, owner, users);
            update(ref, copy(m("lastMessage", msg, "updatedAt", msg.get("createdAt"), "isEmpty", false)));
            if (owner.equals(receiverId) && !receiverId.equals(senderId)) increment(ref, "unreadMessageCount", 1);
        }
        // The receiver's devices get a push message, as the app's server sends one.
        Map<String, Object> target = data(col("users").document(receiverId));
        Object tokens = target == null ? null : target.get("fcmTokens");
        if (tokens instanceof List && !receiverId.equals(senderId)) {
            Object text = msg.get("text") != null ? msg.get("text") : "[图片]";
            for (Object token : (List<?>) tokens) FirebaseMessagingService.send(String.valueOf(token), String.valueOf(sender.get("name")), String.valueOf(text));
        }
        return msg;
    }
}
