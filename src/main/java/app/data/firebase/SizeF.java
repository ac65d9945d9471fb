/*
 * Holds an immutable width and height pair as floats.
 */
package app.data.firebase;

public final class SizeF {
    public final float width;
    public final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
