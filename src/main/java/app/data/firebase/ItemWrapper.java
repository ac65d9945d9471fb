/*
 * Holds one UserProfile in a final field, fixed at construction.
 */
package app.data.firebase;

import app.model.UserProfile;

public final class ItemWrapper {
    public final UserProfile item;

    public ItemWrapper(UserProfile item) {
        this.item = item;
    }
}
