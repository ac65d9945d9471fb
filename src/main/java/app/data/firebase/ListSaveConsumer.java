package app.data.firebase;

import java.util.List;

public final class ListSaveConsumer<T> implements l.c.a0.d_2 {
    public final UserDocumentHandler owner;
    public final d.f.e.s.o_2 exception;

    public ListSaveConsumer(UserDocumentHandler owner, d.f.e.s.o_2 exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void d(Object obj) {
        List list = (List) obj;
        this.owner.delegate.a(list, this.exception);
    }
}
