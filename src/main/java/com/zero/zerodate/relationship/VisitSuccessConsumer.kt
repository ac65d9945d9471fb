/*
 * Success callback for the visit request; the returned Chat goes unused.
 */
package com.zero.zerodate.relationship

import app.model.Chat
import io.reactivex.functions.Consumer

internal object VisitSuccessConsumer : Consumer<Chat> {
    override fun accept(chat: Chat?) {
    }
}
