// Stand-in for Matisse (com.zhihu.matisse, not served): the entry to the picker's options.
package com.zhihu.matisse;

import androidx.fragment.app.Fragment;

import java.util.Set;

public final class Matisse {
    private Matisse() {
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse();
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mimeTypes);
    }
}
