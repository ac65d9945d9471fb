// Stand-in for Mobile Vision's Face (not served): one detected face.
package com.google.android.gms.vision.face;

public class Face {
    private final int id;

    Face(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
