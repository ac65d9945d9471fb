/*
 * Callback for the likes load: a non-null match list replaces the activity's likes and refreshes
 * its badges, while the error argument is never read.
 */
package app.main;

import com.zero.zerodate.main.MainActivity;

import app.model.Match;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LikesLoadedHandler extends Lambda<Unit> implements Function2<List<? extends Match>, Throwable, Unit> {
    public final MainActivity activity;

    public LikesLoadedHandler(MainActivity activity) {
        // Arity 2 matches the two parameters of invoke.
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<? extends Match> matches, Throwable error) {
        // A null list, as on error, keeps the old likes and skips the badge refresh.
        if(matches != null) {
            // Stored before updateBadges runs, so a badge refresh that reads likes sees the new
            // list.
            this.activity.likes = matches;
            MainActivity.updateBadges(this.activity);
        }

        return Unit.INSTANCE;
    }
}
