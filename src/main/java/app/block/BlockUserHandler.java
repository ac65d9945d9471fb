package app.block;

import app.events.RefreshEvent;
import app.data.firebase.CloudRepository;
import app.model.ApiMessage;
import app.model.BlockList;
import app.model.Follow;
import d.f.e.s.l0.e;
import io.reactivex.functions.Consumer;
import o.k.f;
import r.a.a.EventBus;

/**
 * Handles the reply to a block request for request.getTo(); the ApiMessage content is not read.
 */
public final class BlockUserHandler<T> implements Consumer<ApiMessage> {
    public final Follow request;

    public BlockUserHandler(Follow request) {
        this.request = request;
    }

    @Override
    public void accept(ApiMessage apiMessage) {
        BlockList blockList = CloudRepository.INSTANCE.userProfile;
        // With no cached block list, only the refresh event is posted and nothing is updated
        // locally.
        if (blockList != null) {
            blockList.setBlockedUsers(f.e(blockList.getBlockedUsers(), e.x0(this.request.getTo().getId())));
        }
        EventBus.getDefault().post(new RefreshEvent());
    }
}
