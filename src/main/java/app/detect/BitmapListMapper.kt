/*
 * Casts each element of a combined result array to Bitmap, keeping the array's order.
 */
package app.detect

import android.graphics.Bitmap
import io.reactivex.functions.Function

object BitmapListMapper : Function<Array<Any?>, List<Bitmap>> {
    override fun apply(list: Array<Any?>): List<Bitmap> = list.map { it as Bitmap }
}
