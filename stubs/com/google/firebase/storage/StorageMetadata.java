// Stand-in for Firebase Storage's metadata (not served).
package com.google.firebase.storage;

/**
 * Holds only a path and content type, unlike Firebase Storage's metadata, which also carries name,
 * size and custom metadata.
 */
public class StorageMetadata {
    private final String path;
    private final String contentType;

    StorageMetadata(String path, String contentType) {
        this.path = path;
        this.contentType = contentType;
    }

    public String getPath() {
        return path;
    }

    public String getContentType() {
        return contentType;
    }

    public static class Builder {
        private String contentType;

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(null, contentType);
        }
    }
}
