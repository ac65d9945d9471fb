/*
 * An Rx error consumer that discards every Throwable it receives, shared through one static
 * instance.
 */
package com.zero.zerodate.report;

import io.reactivex.functions.Consumer;

public final class ReportErrorIgnorer<T> implements Consumer<Throwable> {
    public static final ReportErrorIgnorer instance = new ReportErrorIgnorer<>();

    @Override
    public void accept(Throwable it) {

    }
}
