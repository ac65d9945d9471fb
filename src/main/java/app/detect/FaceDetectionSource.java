package app.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseArray;

import app.tracking.Analytics;

import d.f.b.d.i.n.z6;
import d.f.b.d.p.d.e.a.h_2;

import java.nio.ByteBuffer;
import java.util.HashSet;

import l.c.s_2;
import l.c.u;

/**
 * Emits TRUE when exactly one face is found in the bitmap and FALSE otherwise.
 */
public final class FaceDetectionSource<T> implements u<Boolean> {
    public final Bitmap bitmap;
    public final Context context;

    @Override
    public final void a(s_2<Boolean> emitter) {
        Context context = this.context;
        h_2 options = new h_2();
        options.e = 0;
        options.f = 0;
        options.g = 0;
        options.h = true;
        options.i_3 = true;
        options.j = -1.0F;
        if (1 == 0) {
            throw new IllegalArgumentException("Invalid build options");
        }
        d.f.b.d.p.d.e.a.d_2 nativeDetector = new d.f.b.d.p.d.e.a.d_2(context, options);
        d.f.b.d.p.d.c detector = new d.f.b.d.p.d.c(nativeDetector, null);
        // When detector.d.a() is false, no detection runs: TRUE is emitted and the device model is
        // logged.
        if (detector.d.a()) {
            d.f.b.d.p.b metadata = new d.f.b.d.p.b();
            Bitmap bitmap = this.bitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            metadata.a = width;
            metadata.b = height;
            int frameWidth = bitmap.getWidth();
            int frameHeight = bitmap.getHeight();
            int pixelCount = frameWidth * frameHeight;
            int chromaWidth = (frameWidth + 1) / 2;
            // luma plane followed by interleaved chroma samples at half resolution
            ByteBuffer buffer = ByteBuffer.allocateDirect(((frameHeight + 1) / 2 * chromaWidth << 1) + pixelCount);
            int chromaIndex = pixelCount;
            for (int index = 0; index < pixelCount; index++) {
                // Example: index 7 in a width-3 frame is x=1, y=2.
                int x = index % frameWidth;
                int y = index / frameWidth;
                int pixel = bitmap.getPixel(x, y);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                float r = red;
                float g = green;
                float b = blue;
                // Luma is 0.299R + 0.587G + 0.114B. The (byte) cast keeps values above 127 as
                // their unsigned bit pattern.
                buffer.put(index, (byte) (int) (0.114F * b + (0.587F * g + r * 0.299F)));
                // Only pixels with even x and even y write chroma: one U byte, then one V byte,
                // each offset by 128. A grey pixel gives 128 for both.
                if (y % 2 == 0 && x % 2 == 0) {
                    int nextIndex = chromaIndex + 1;
                    buffer.put(chromaIndex, (byte) (int) (b * 0.5F + (-0.331F * g + -0.169F * r) + 128.0F));
                    chromaIndex = nextIndex + 1;
                    buffer.put(nextIndex, (byte) (int) (b * -0.081F + (g * -0.419F + r * 0.5F) + 128.0F));
                }
            }
            d.f.b.d.p.d.b[] detected;
            // Detection runs under the detector.e lock and throws if detector.f is false.
            synchronized (detector.e) {
                if (!detector.f) {
                    throw new IllegalStateException("Cannot use detector after release()");
                }
                d.f.b.d.p.d.e.a.d_2 handle = detector.d;
                z6 frameInfo = new z6();
                frameInfo.e = metadata.a;
                frameInfo.f = metadata.b;
                frameInfo.i_3 = 0;
                frameInfo.g = 0;
                frameInfo.h = 0L;
                detected = handle.e(buffer, frameInfo);
            }
            HashSet<Integer> usedIds = new HashSet<>();
            SparseArray<d.f.b.d.p.d.b> faces = new SparseArray<>(detected.length);
            int maxId = 0;
            // Duplicate ids are replaced by one above the highest seen so far: ids [5, 2, 2]
            // become [5, 2, 6].
            for (d.f.b.d.p.d.b face : detected) {
                int id = face.a;
                maxId = Math.max(maxId, id);
                if (usedIds.contains(id)) {
                    id = maxId + 1;
                    maxId = id;
                }
                usedIds.add(id);
                d.f.b.d.p.e idMapper = detector.c;
                int mappedId;
                // Unseen ids take the next value of a shared counter under a class-wide lock, so
                // mapped ids never collide. An id seen before reuses its earlier mapping.
                synchronized (d.f.b.d.p.e.c) {
                    mappedId = idMapper.a.get(id, -1);
                    if (mappedId == -1) {
                        mappedId = d.f.b.d.p.e.d;
                        d.f.b.d.p.e.d++;
                        idMapper.a.append(id, mappedId);
                        idMapper.b.append(mappedId, id);
                    }
                }
                faces.append(mappedId, face);
            }
            detector.a();
            // Zero faces and several faces both give FALSE.
            Boolean result = faces.size() == 1;
            ((l.c.b0.e.f.a.a_2) emitter).b(result);
        } else {
            ((l.c.b0.e.f.a.a_2) emitter).b(Boolean.TRUE);
            Analytics.holder.getInstance().logEventWithValue(Analytics.Event.FaceDetectorNotAvailable, Build.MODEL);
        }
    }

    public FaceDetectionSource(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.context = context;
    }
}
