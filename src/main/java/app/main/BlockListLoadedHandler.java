package app.main;

import app.model.BlockList;
import app.data.firebase.CloudRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConfigLoadedHandler extends Lambda<Unit> implements Function2<BlockList, Throwable, Unit> {
    public static final ConfigLoadedHandler INSTANCE = new ConfigLoadedHandler();

    public ConfigLoadedHandler() {
        super(2);
    }

    @Override
    public Unit invoke(BlockList config, Throwable error) {
        // A failed load keeps whatever block list CloudRepository already held; it is never set to
        // null here.
        if(config != null) {
            CloudRepository.INSTANCE.blockList = config;
        }

        return Unit.INSTANCE;
    }
}
