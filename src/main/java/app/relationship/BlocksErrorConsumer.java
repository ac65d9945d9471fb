package app.relationship;

import com.zero.zerodate.R;
import com.zero.zerodate.relationship.BlocksFragment;

import io.reactivex.functions.Consumer;

/**
 * Failure handler for loading blocks. The throwable is not inspected, and every error gets
 * R.string.error_message.
 */
public final class BlocksErrorConsumer<T> implements Consumer {
    public final BlocksFragment fragment;

    public BlocksErrorConsumer(BlocksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        d.f.e.s.l0.e.k1(this.fragment, R.string.error_message);
        d.f.e.s.l0.e.t1(this.fragment);
    }
}
