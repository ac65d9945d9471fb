package app.tracking;

import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import d.f.b.d.i.a.hk;

import o.n.b.p_2;
import o.n.c.Intrinsics;
import o.n.c.n_2;

public final class AdLoaderListener implements d.f.b.d.a.r.j_2.a {
    @Override
    public final void a(d.f.b.d.a.r.j_2 ad) {
        // When the fragment is detached, ad.a() is called and the callback is skipped.
        if (fragment.isDetached()) {
            ad.a();
        } else {
            p_2 onLoaded = callback;
            Intrinsics.b(ad, "it");
            d.f.b.d.a.c loaded = (d.f.b.d.a.c) adRef.e;
            boolean adLoaded = false;
            // A RemoteException is only logged; adLoaded stays false and the callback still runs.
            try {
                adLoaded = loaded != null && loaded.b.z();
            } catch (RemoteException exception) {
                hk.t4("Failed to check if ad is loading.", exception);
            }
            onLoaded.a(ad, adLoaded);
        }
    }


    public AdLoaderListener(Fragment fragment, p_2 callback, n_2 adRef) {
        this.fragment = fragment;
        this.callback = callback;
        this.adRef = adRef;
    }

    public final Fragment fragment;
    public final p_2 callback;
    public final n_2 adRef;
}
