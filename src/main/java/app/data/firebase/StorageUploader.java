package app.data.firebase;

import d.f.e.b0.a0;
import d.f.e.b0.h_2;
import d.f.e.b0.i0;
import d.f.e.b0.i_2;
import l.c.b0.e.f.a.a_2;
import l.c.s_2;
import l.c.u;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a task on the storage child at path with the byte array and the optional metadata, then
 * hands the emitter either a string read from the result's metadata or the exception.
 */
public final class StorageUploader<T> implements u<String> {
    public final String path;
    public final h_2 metadata;
    public final byte[] bytes;

    @Override
    public final void a(final s_2<String> emitter) {
        FirebaseRefs refs = FirebaseRefs.INSTANCE;
        i_2 ref = FirebaseRefs.storageRef.d(path);
        Intrinsics.checkNotNullExpressionValue(ref, "Config.storageRef.child(path)");
        h_2 uploadMetadata = metadata;
        a0 task;
        // Both branches build the same task, and null metadata is passed through as null. In
        // either branch a null byte array is rejected before the task is created.
        if (uploadMetadata == null) {
            byte[] data = this.bytes;
            i.a0.t.e(data != null, "bytes cannot be null");
            task = new i0(ref, null, data);
            task.K();
        } else {
            byte[] data = this.bytes;
            i.a0.t.e(data != null, "bytes cannot be null");
            i.a0.t.e(true, "metadata cannot be null");
            task = new i0(ref, uploadMetadata, data);
            task.K();
        }
        Intrinsics.checkNotNullExpressionValue(task, "if (metadata == null) {\n\u2026, metadata)\n            }");
        // On success the result must carry metadata, or this listener throws. A null string field
        // becomes "", so the emitter never gets null.
        task.u(new d.f.b.d.o.f() {
            @Override
            public void b(Object res) {
                i0.b info = (i0.b) res;
                s_2 target = emitter;
                Intrinsics.checkNotNullExpressionValue(info, "it");
                h_2 metadata = info.c;
                if (metadata == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(metadata, "it.metadata!!");
                String url = metadata.a;
                if (url == null) {
                    url = "";
                }
                ((a_2) target).b(url);
            }
        });
        // Failure forwards the exception unchanged. A null exception throws instead.
        task.t(new d.f.b.d.o.e() {
            @Override
            public final void onFailure(Exception it) {
                if (it == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                ((a_2) emitter).a(it);
            }
        });
    }

    public StorageUploader(String path, h_2 metadata, byte[] bytes) {
        this.path = path;
        this.metadata = metadata;
        this.bytes = bytes;
    }
}
