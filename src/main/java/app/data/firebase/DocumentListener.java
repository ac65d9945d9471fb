package app.data.firebase;

import app.model.UserProfile;

/**
 * Converts each snapshot to a UserProfile for a two-argument callback.
 */
public final class DocumentListener<T> implements d.f.e.s.j_2 {
    public final o.n.b.p_2 callback;

    @Override
    public void a(Object obj, d.f.e.s.o_2 error) {
        d.f.e.s.i_2 snapshot = (d.f.e.s.i_2) obj;
        // A null snapshot gives a null profile. The error is passed on unchanged either way.
        UserProfile userProfile = snapshot != null ? d.f.e.s.l0.e.x1(snapshot, UserProfile.class) : null;
        this.callback.a(userProfile, error);
    }

    public DocumentListener(o.n.b.p_2 callback) {
        this.callback = callback;
    }
}
