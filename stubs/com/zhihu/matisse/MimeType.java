// Stand-in for Matisse's MimeType (not served): the image types a picker may offer.
package com.zhihu.matisse;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), BMP("image/x-ms-bmp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
