/*
 * Kotlin function object that takes an exception and discards it, returning Unit; INSTANCE is a
 * shared instance to reuse.
 */
package app.signup.input.bestphoto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreExceptionFunction extends Lambda<Unit> implements Function1<Exception, Unit> {
    public static final IgnoreExceptionFunction INSTANCE = new IgnoreExceptionFunction();

    public IgnoreExceptionFunction() {
        // Declares arity 1 to Kotlin's Lambda base, matching Function1.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Exception exc) {
        return Unit.INSTANCE;
    }
}
