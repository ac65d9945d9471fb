/*
 * Turns the string emitted by an upload into an Image carrying the dimensions captured before the
 * upload.
 */
package app.data.firebase;

import app.model.Image;
import io.reactivex.functions.Function;

public final class ImageResultMapper implements Function<String, Image> {
    public final SizeF size;

    @Override
    public Image apply(String fileUrl) {
        // Casting truncates, so 333.7 becomes 333.
        return new Image(fileUrl, (int) size.width, (int) size.height);
    }

    public ImageResultMapper(SizeF size) {
        this.size = size;
    }
}
