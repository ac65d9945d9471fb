package com.zero.zerodate.report;

import io.reactivex.functions.Consumer;

/**
 * Shared instance; accept is empty, so write errors go unreported.
 */
public final class ReportErrorConsumer<T> implements Consumer<Throwable> {
    public static final ReportErrorConsumer instance = new ReportErrorConsumer<>();

    @Override
    public void accept(Throwable it) {

    }
}
