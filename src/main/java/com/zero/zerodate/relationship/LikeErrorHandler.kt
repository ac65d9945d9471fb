/*
 * Swallows every Throwable passed to it, so errors have no effect.
 */
package com.zero.zerodate.relationship

import io.reactivex.functions.Consumer

object LikeErrorHandler : Consumer<Throwable> {

    // errors are ignored
    override fun accept(t: Throwable) { }
}
