/*
 * Saves values as Gson JSON strings in a private SharedPreferences file, keyed by PreferenceKey
 * names. put overwrites any earlier value under the same key.
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsStore {

    public final <T> void put(PreferenceKey<T> key, T value) {
        if (key == null) {
            // A null key throws before anything is serialized or written.
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }

        // The result of gson.toJson is cast to String; any other type throws ClassCastException.
        Object json = this.gson.toJson(value);
        String keyName = key.name;
        // apply updates the in-memory preferences immediately and writes to disk in the
        // background, without reporting failure.
        this.preferences.edit().putString(keyName, (String) json).apply();
    }


    public SharedPrefsStore(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        this.gson = new Gson();
        this.preferences = context.getSharedPreferences("com.zero.zerodate", Context.MODE_PRIVATE);
    }

    public final Gson gson;
    public final SharedPreferences preferences;
}
