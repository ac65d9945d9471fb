/*
 * Success consumer that ignores the Unit value; LikeUserConsumer pairs it with ErrorConsumer.
 */
package app.main;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class UnitConsumer<T> implements Consumer<Unit> {
    public static final UnitConsumer INSTANCE = new UnitConsumer();

    @Override
    public void accept(Unit t) {
    }
}
