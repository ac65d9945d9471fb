/*
 * Stores a loaded visitors list on VisitorsFragment and turns each Chat entry into a
 * BasicUserViewModel for the other user, relative to the fragment's meId. It gives those models to
 * the fragment's UsersFragment, updates the placeholder and closes the progress dialog.
 * usersFragment and placeholderView must be set before a result arrives, and so must meId when the
 * list is not empty; otherwise an uninitialized-property exception is thrown.
 */
package app.relationship;

import app.util.ChatUtils;

import kotlin.collections.CollectionsKt;
import android.widget.TextView;

import app.chat.model.BasicUserViewModel;
import app.model.Chat;
import app.model.Message;

import com.zero.zerodate.relationship.VisitorsFragment;
import com.zero.zerodate.user.list.UsersFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorsLoadConsumer<T> implements Consumer {
    public final VisitorsFragment fragment;

    public VisitorsLoadConsumer(VisitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        List list = (List) value;
        VisitorsFragment visitorsFragment = this.fragment;
        // A null list throws here, before visitorsFragment.visitors is replaced.
        Intrinsics.checkNotNullExpressionValue(list, "visitors");
        visitorsFragment.visitors = list;
        // For a List the capacity is its size, so 4 visitors presize to 4.
        ArrayList<BasicUserViewModel> users = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Each element must be a Chat; any other type throws ClassCastException.
            Message message = (Chat) iterator.next();
            String meId = this.fragment.meId;
            // meId is checked per element, so an empty list never needs it.
            if (meId != null) {
                users.add(message.otherBasicUserViewModel(meId));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("meId");
                throw null;
            }
        }
        UsersFragment usersFragment = this.fragment.usersFragment;
        if (usersFragment != null) {
            usersFragment.setUsers(users);
            TextView textView = this.fragment.placeholderView;
            if (textView != null) {
                // True exactly when visitors exist: 4 visitors give true, an empty list gives
                // false.
                ChatUtils.setGone(textView, !list.isEmpty());
                // Only this success path closes the dialog; the missing-view branches below throw
                // first.
                ChatUtils.hideProgressDialog(this.fragment);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("placeholderView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("usersFragment");
        throw null;
    }
}
