package app.detect

import com.google.gson.Gson

/**
 * One shared Gson instance serves every call; a Gson instance can be used from several
 * threads.
 */
@JvmField
val gson = Gson()

fun object2json(receiver: Any?): String = gson.toJson(receiver)

fun Any.toJson(): String = object2json(this)
