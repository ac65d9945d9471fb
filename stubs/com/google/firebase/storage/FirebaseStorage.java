// Stand-in for Firebase Storage (not served): keeps uploaded bytes in memory under their path, and
// makes the resized copies (thumb_<size>_<name>) that the app's server keeps beside an image.
package com.google.firebase.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    private static final Pattern THUMB = Pattern.compile("(.*/)?thumb_(\\d+)_([^/]+)");

    /** The stored bytes, or a copy of the original image scaled to the size a thumb_ name asks. */
    byte[] read(String path) {
        byte[] bytes = files.get(path);
        Matcher thumb = THUMB.matcher(path);
        if (bytes != null || !thumb.matches()) {
            return bytes;
        }
        byte[] original = files.get((thumb.group(1) == null ? "" : thumb.group(1)) + thumb.group(3));
        Bitmap bitmap = original == null ? null : BitmapFactory.decodeByteArray(original, 0, original.length);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Integer.parseInt(thumb.group(2)) / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 90, out);
        files.put(path, out.toByteArray());
        return out.toByteArray();
    }
}
