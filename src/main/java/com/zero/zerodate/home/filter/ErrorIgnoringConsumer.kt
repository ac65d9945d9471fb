package com.zero.zerodate.home.filter

import l.c.a0.d_2

/**
 * Drops every error passed to it, so callers see no failure.
 */
object ErrorIgnoringConsumer : d_2<Throwable> {
    override fun d(t: Throwable) {
        // Errors are ignored.
    }
}
