/*
 * Stores a freshly loaded BlockList in the shared CloudRepository.INSTANCE. On failure the list
 * arrives as null, and the block list stored earlier stays in place. The error argument is not
 * read, and INSTANCE is the shared copy.
 */
package app.main;

import app.model.BlockList;
import app.data.firebase.CloudRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BlockListLoadedHandler extends Lambda<Unit> implements Function2<BlockList, Throwable, Unit> {
    public static final BlockListLoadedHandler INSTANCE = new BlockListLoadedHandler();

    public BlockListLoadedHandler() {
        super(2);
    }

    @Override
    public Unit invoke(BlockList blockList, Throwable error) {
        if(blockList != null) {
            CloudRepository.INSTANCE.blockList = blockList;
        }

        return Unit.INSTANCE;
    }
}
