package app.report.ui;

import com.zero.zerodate.R;
import com.zero.zerodate.report.ReportFragment;

import d.f.e.s.l0.e;

import l.c.a0.d_2;

public final class ReportErrorConsumer<T> implements d_2 {
    public final ReportFragment fragment;

    public ReportErrorConsumer(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    /**
     * The error object is ignored; every failure shows the same generic message.
     */
    @Override
    public void d(Object obj) {
        // hide the progress indicator, then show the error message
        e.t1(this.fragment);
        e.k1(this.fragment, R.string.error_message);
    }
}
