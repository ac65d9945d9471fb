/*
 * A no-op success consumer for Unit results, shared through one static instance created when the
 * class loads, so subscribers can ignore successful emissions.
 */
package com.zero.zerodate.report;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class ReportSuccessConsumer<T> implements Consumer<Unit> {
    public static final ReportSuccessConsumer instance;

    @Override
    public void accept(Unit it) {
    }

    static {
        instance = new ReportSuccessConsumer<>();
    }
}
