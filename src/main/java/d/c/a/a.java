package d.c.a;

import android.content.Context;

import app.image.request.ImageRequestManager;

import d.c.a.o.h_2;
import d.c.a.o.l_2;
import d.c.a.o.m_2;

public final class a implements l_2.b {

    // Creates the app's request manager for the given lifecycle.
    @Override
    public j_2 a(c glideContext, h_2 lifecycle, m_2 requestManagerTreeNode, Context context) {
        // A new manager is built on every call; nothing is cached here.
        return new ImageRequestManager(glideContext, lifecycle, requestManagerTreeNode, context);
    }
}
