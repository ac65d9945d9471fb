package app.data.firebase;

import java.util.List;

public final class PostsSuccessListener<T> implements l.c.a0.d_2 {
    public final PostsListener listener;
    public final d.f.e.s.o_2 exception;

    @Override
    public void d(Object obj) {
        this.listener.callback.a((List) obj, this.exception);
    }

    public PostsSuccessListener(PostsListener postsListener, d.f.e.s.o_2 exception) {
        this.listener = postsListener;
        this.exception = exception;
    }
}
