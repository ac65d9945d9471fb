/*
 * Consumer that, on each API message, appends the target id of the stored Follow to the blocked
 * users of the BlockList cached in CloudRepository, then posts a RefreshEvent on the default
 * EventBus.
 */
package app.block;

import kotlin.collections.CollectionsKt;
import app.events.RefreshEvent;
import app.data.firebase.CloudRepository;
import app.model.ApiMessage;
import app.model.BlockList;
import app.model.Follow;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class BlockUserHandler<T> implements Consumer<ApiMessage> {
    public final Follow request;

    public BlockUserHandler(Follow request) {
        this.request = request;
    }

    @Override
    public void accept(ApiMessage apiMessage) {
        BlockList blockList = CloudRepository.INSTANCE.blockList;
        // With no cached list nothing is recorded, but the event is still posted; an id already
        // present is appended again.
        if (blockList != null) {
            blockList.setBlockedUsers(CollectionsKt.plus(blockList.getBlockedUsers(), CollectionsKt.listOf(this.request.getTo().getId())));
        }
        EventBus.getDefault().post(new RefreshEvent());
    }
}
