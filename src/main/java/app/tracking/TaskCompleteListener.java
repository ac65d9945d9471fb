/*
 * Completion listener for an instance-ID task. It calls ChatUtils.registerPushToken only when the
 * task succeeded, so failed or cancelled tasks are ignored. One shared instance is created in the
 * static initializer.
 */
package app.tracking;


import app.util.ChatUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCompleteListener<TResult> implements OnCompleteListener<InstanceIdResult> {

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        // A null task throws before its result is checked.
        if (task == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }

        if (task.isSuccessful()) {
            ChatUtils.registerPushToken();
        }

    }
    public static final TaskCompleteListener instance;

    static {
        TaskCompleteListener listener = new TaskCompleteListener<>();
        instance = listener;
    }
}
