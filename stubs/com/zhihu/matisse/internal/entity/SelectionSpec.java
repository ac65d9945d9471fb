// Stand-in for Matisse's SelectionSpec (not served): the picker options that SelectionCreator sets
// and MatisseActivity reads.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;

import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public int maxSelectable = 1;

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.mimeTypeSet = null;
        INSTANCE.maxSelectable = 1;
        return INSTANCE;
    }
}
