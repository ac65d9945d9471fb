// Stand-in for Matisse's SelectionCreator (not served): sets the picker's options.
package com.zhihu.matisse;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

public final class SelectionCreator {
    private final SelectionSpec spec = SelectionSpec.getCleanInstance();

    SelectionCreator(Set<MimeType> mimeTypes) {
        spec.mimeTypeSet = mimeTypes;
    }

    /**
     * Ignored, as is imageEngine; Matisse keeps both in its selection spec.
     */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }
}
