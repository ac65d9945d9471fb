/*
 * Adds the post of the given PostLike to the cached block list in CloudRepository when an
 * ApiMessage arrives, then posts a RefreshEvent on the default EventBus. Nothing is read from the
 * message beyond the cast.
 */
package app.events;

import app.data.firebase.CloudRepository;
import app.model.ApiMessage;
import app.model.BlockList;
import app.model.PostLike;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class BlockPostConsumer<T> implements Consumer {
    @Override
    public final void accept(Object value) {
        ApiMessage it = (ApiMessage) value;
        BlockList blockList = CloudRepository.INSTANCE.blockList;
        // With no list loaded, the block list is left alone but the refresh still happens.
        if (blockList != null) {
            Collection blockedPosts = blockList.getBlockedPosts();
            String postId = this.postLike.getPost().getId();
            // A loaded list with null blocked posts makes accept throw here, so no RefreshEvent is
            // posted.
            if (blockedPosts == null) {
                Intrinsics.checkNotNullParameter(null, "$this$plus");
                throw null;
            }

            // Copies into a new list rather than mutating the old one. For example, 3 blocked ids
            // become a list of 4 with postId last. Duplicates are not checked, so blocking the
            // same post twice appends it twice.
            ArrayList<String> updated = new ArrayList<>(blockedPosts.size() + 1);
            updated.addAll(blockedPosts);
            updated.add(postId);

            blockList.setBlockedPosts(updated);
        }

        EventBus.getDefault().post(new RefreshEvent());
    }

    public BlockPostConsumer(PostLike postLike) {
        this.postLike = postLike;
    }

    public final PostLike postLike;
}
