@file:JvmName("JsonExtensions")

package app.detect

import com.google.gson.Gson

/** ObjectJsonKt's shared Gson, as Kotlin callers name it. */
val gson: Gson get() = ObjectJsonKt.gson

/** ObjectJsonKt.object2json, as the extension that Kotlin callers use. */
fun Any.toJson(): String = ObjectJsonKt.object2json(this)
