/*
 * Checks that FaceDetectionSource, used as the source of a Single over a bitmap, answers false for
 * a drawn photo with no skin-coloured region and true for one with a single region; photo builds
 * those bitmaps pixel by pixel.
 */
package app.detect;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectionSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A 200 px photo with the given number of skin-coloured face regions. */
    public static Bitmap photo(int faces) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // A pixel is skin-coloured when x mod 100 lies in 20..79, y lies in 60..139 and
                // its 100-px column is below faces. So photo(0) has no skin pixels, photo(1) has
                // one 60 by 80 block at x 20..79, and at most two blocks fit in the 200 px width.
                boolean face = x % 100 >= 20 && x % 100 < 80 && y >= 60 && y < 140 && x / 100 < faces;
                bitmap.setPixel(x, y, face ? Color.rgb(224, 172, 140) : Color.rgb(40, 60, 120));
            }
        }
        return bitmap;
    }

    private boolean check(Bitmap bitmap) {
        // blockingGet waits on the test thread for the source's answer and rethrows any error, so
        // a failing detector fails the test.
        return Single.create(new FaceDetectionSource<>(bitmap, context)).blockingGet();
    }

    @Test
    public void onlyAPhotoWithAFacePasses() {
        assertEquals(false, check(photo(0)));
        assertEquals(true, check(photo(1)));
    }
}
