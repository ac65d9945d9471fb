package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import o.n.c.Intrinsics;

public final class SharedPrefsStore {

    public final <T> void put(PreferenceKey<T> key, T value) {
        if (key == null) {
            Intrinsics.e("key");
            throw null;
        }

        // The result of gson.f is cast to String; any other type throws ClassCastException.
        Object it = this.gson.f(value);
        String keyName = key.name;
        // apply() updates memory at once and writes to disk asynchronously.
        this.preferences.edit().putString(keyName, (String) it).apply();
    }


    public SharedPrefsStore(Context context) {
        if (context == null) {
            Intrinsics.e("context");
            throw null;
        }
        this.gson = new d.f.g.j_2();
        // Mode 0 is MODE_PRIVATE; changing the file name leaves earlier values behind in the old
        // file.
        this.preferences = context.getSharedPreferences("com.zero.zerodate", 0);
    }

    public final d.f.g.j_2 gson;
    public final SharedPreferences preferences;
}
