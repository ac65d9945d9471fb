// Stand-in for Mobile Vision's FaceDetector (not served). It finds faces as skin-coloured regions:
// each connected region of skin-toned pixels that covers at least 1% of the frame counts as one
// face. With prominentFaceOnly only the largest such region is reported.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.util.ArrayDeque;

/**
 * Unlike the library, which finds faces with a trained model, any large skin-toned area, such as a
 * hand or an arm, counts as a face here, and a face that is not skin-toned is missed.
 */
public class FaceDetector {
    private static final int GRID = 160;

    private boolean prominentFaceOnly;
    private boolean released;

    public boolean isOperational() {
        return !released;
    }

    public void release() {
        released = true;
    }

    public SparseArray<Face> detect(Frame frame) {
        if (released) {
            throw new IllegalStateException("Cannot use detector after release()");
        }
        Bitmap bitmap = frame.getBitmap();
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / GRID);
        int w = bitmap.getWidth() / step;
        int h = bitmap.getHeight() / step;
        boolean[] skin = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                skin[y * w + x] = isSkin(bitmap.getPixel(x * step, y * step));
            }
        }
        SparseArray<Face> faces = new SparseArray<>();
        boolean[] seen = new boolean[w * h];
        int minArea = Math.max(4, w * h / 100);
        Face largest = null;
        int largestArea = 0;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) {
                continue;
            }
            int area = 0;
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int i = queue.poll();
                int x = i % w;
                int y = i / w;
                area++;
                int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int n : next) {
                    if (n >= 0 && skin[n] && !seen[n]) {
                        seen[n] = true;
                        queue.add(n);
                    }
                }
            }
            if (area < minArea) {
                continue;
            }
            Face face = new Face(faces.size());
            faces.append(face.getId(), face);
            if (area > largestArea) {
                largest = face;
                largestArea = area;
            }
        }
        if (prominentFaceOnly && largest != null) {
            SparseArray<Face> prominent = new SparseArray<>();
            prominent.append(largest.getId(), largest);
            return prominent;
        }
        return faces;
    }

    private static boolean isSkin(int pixel) {
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);
        int spread = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && spread > 15 && r - g > 15 && r > b;
    }

    public static class Builder {
        private final FaceDetector detector = new FaceDetector();

        public Builder(Context context) {
        }

        /**
         * The flag is ignored in this stub, so a face id is only the order of its region within
         * one frame, with no tracking across frames as the library gives.
         */
        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public Builder setProminentFaceOnly(boolean prominentFaceOnly) {
            detector.prominentFaceOnly = prominentFaceOnly;
            return this;
        }

        public FaceDetector build() {
            return detector;
        }
    }
}
