package com.zero.zerodate.relationship

import app.model.Match
import io.reactivex.functions.Consumer

/**
 * A single stateless instance serves every like subscription.
 */
object LikeSuccessHandler : Consumer<Match> {

    // the result is not used
    override fun accept(t: Match) {}

}
