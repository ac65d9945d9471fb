// Stand-in for Cloud Firestore (not served): a field path; toString() gives its dotted form.
package com.google.firebase.firestore;

/**
 * Segments are joined with no quoting, so of("a.b") equals of("a", "b") here, unlike in the
 * library.
 */
public final class FieldPath {
    private final String dotted;

    private FieldPath(String dotted) {
        this.dotted = dotted;
    }

    public static FieldPath of(String... segments) {
        if (segments == null || segments.length == 0) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        for (String segment : segments) {
            if (segment == null || segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid field name. Field names must not be null or empty.");
            }
        }
        return new FieldPath(String.join(".", segments));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && ((FieldPath) o).dotted.equals(dotted);
    }

    @Override
    public int hashCode() {
        return dotted.hashCode();
    }

    @Override
    public String toString() {
        return dotted;
    }
}
