/*
 * Turns any object into a JSON string, using one shared Gson instance.
 */
package app.detect;

import com.google.gson.Gson;

public final class ObjectJsonKt {
    public static final Gson gson = new Gson();

    public static final String object2json(Object receiver) {
        String json = gson.toJson(receiver);
        return json;
    }
}
