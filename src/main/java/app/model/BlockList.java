/*
 * Holds a document id with the lists of blocked post ids and blocked user ids, plus set views of
 * both for membership checks.
 */
package app.model;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class BlockList implements Identifiable {

    public String id;
    public List<String> blockedPosts;
    public List<String> blockedUsers;

    /**
     * Throws UninitializedPropertyAccessException until setId runs, as it must after the no-arg
     * constructor.
     */
    public String getId() {
        String id = this.id;
        if (id != null) {
            return id;
        }
        Intrinsics.throwUninitializedPropertyAccessException("id");
        throw null;
    }

    public final List<String> getBlockedPosts() {
        return this.blockedPosts;
    }

    /**
     * Returns a fresh HashSet on each call, so duplicate ids collapse and later edits to the set
     * do not reach the list.
     */
    public final Set<String> getBlockedPostsSet() {
        return new HashSet(this.blockedPosts);
    }

    public final List<String> getBlockedUsers() {
        return this.blockedUsers;
    }

    public final Set<String> getBlockedUsersSet() {
        return new HashSet(this.blockedUsers);
    }

    public final void setBlockedPosts(List<String> blockedPosts) {
        Intrinsics.checkNotNullParameter(blockedPosts, "<set-?>");
        this.blockedPosts = blockedPosts;
    }

    public final void setBlockedUsers(List<String> blockedUsers) {
        Intrinsics.checkNotNullParameter(blockedUsers, "<set-?>");
        this.blockedUsers = blockedUsers;
    }

    @Override
    public void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    /**
     * Both lists start as one shared empty list; callers such as BlockUserHandler replace a list
     * through its setter instead of adding to it.
     */
    public BlockList() {
        List<String> list = EmptyList.INSTANCE;
        this.blockedUsers = list;
        this.blockedPosts = list;
    }

    public BlockList(String id) {
        this();
        Intrinsics.checkNotNullParameter(id, "id");
        setId(id);
    }
}
