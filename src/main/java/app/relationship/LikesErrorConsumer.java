package app.relationship;

import com.zero.zerodate.R;
import com.zero.zerodate.relationship.LikesFragment;

import io.reactivex.functions.Consumer;

/**
 * Failure handler for loading likes. The throwable is not inspected, and every error gets
 * R.string.error_message.
 */
public final class LikesErrorConsumer<T> implements Consumer {
    public final LikesFragment fragment;

    public LikesErrorConsumer(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        d.f.e.s.l0.e.k1(this.fragment, R.string.error_message);
        d.f.e.s.l0.e.t1(this.fragment);
    }
}
