/*
 * Error callback for the visit request; it ignores the Throwable.
 */
package com.zero.zerodate.relationship

import io.reactivex.functions.Consumer

internal object VisitErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {}
}
