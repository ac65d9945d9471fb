/*
 * Immutable, parcelable snapshot of a user for display, with id, photo and name required and
 * location and last-active time optional. It can be built from all fields, from a User with the
 * optional fields empty and both profile flags false, or from a Parcel through CREATOR.
 * writeToParcel and the creator must keep exactly the same field order. equals, hashCode and
 * toString cover all nine fields.
 */
package app.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class BasicUserViewModel implements Parcelable {
    /**
     * The creator the platform uses to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new BasicUserCreator();
    public final long birthday;
    public final String id;
    /**
     * Null when unknown, and written to the parcel behind a presence flag.
     */
    public final Long lastActive;
    /**
     * Nullable. Only the full constructor and the parcel path can set it.
     */
    public final LocationViewModel location;
    public final String name;
    public final boolean qualifiedProfile;
    public final boolean showUnreadBadge;
    public final String profilePhoto;
    public final boolean verified;

    public static final class BasicUserCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Stays null and is passed as lastActive when the presence flag read below is 0.
            Long noLastActive = null;
            if (in == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            // Reads follow the order used by writeToParcel: id, photo, name, birthday, then a
            // presence int for location.
            String id = in.readString();
            String profilePhoto = in.readString();
            String name = in.readString();
            long birthday = in.readLong();
            LocationViewModel location;
            if (in.readInt() != 0) {
                location = (LocationViewModel) LocationViewModel.CREATOR.createFromParcel(in);
            } else {
                location = null;
            }
            // Java evaluates arguments left to right, so the four readInt calls read
            // showUnreadBadge, verified, qualifiedProfile and then the lastActive presence flag,
            // in the order they were written. Reordering the arguments would assign values to the
            // wrong fields. Any non-zero int reads as true.
            BasicUserViewModel basicUserViewModel = new BasicUserViewModel(id, profilePhoto, name, birthday, location, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0 ? Long.valueOf(in.readLong()) : noLastActive);
            return basicUserViewModel;
        }

        @Override
        public final Object[] newArray(int size) {
            return new BasicUserViewModel[size];
        }
    }

    public BasicUserViewModel(String id, String profilePhoto, String name, long birthday, LocationViewModel location, boolean showUnreadBadge, boolean verified, boolean qualifiedProfile, Long lastActive) {
        // id, profilePhoto and name must be non-null, and each null one throws an exception naming
        // it. location and lastActive may be null.
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if (profilePhoto == null) {
            Intrinsics.checkNotNullParameter(null, "profilePhoto");
            throw null;
        }
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        this.id = id;
        this.profilePhoto = profilePhoto;
        this.name = name;
        this.birthday = birthday;
        this.location = location;
        this.showUnreadBadge = showUnreadBadge;
        this.verified = verified;
        this.qualifiedProfile = qualifiedProfile;
        this.lastActive = lastActive;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeString(this.id);
            parcel.writeString(this.profilePhoto);
            parcel.writeString(this.name);
            parcel.writeLong(this.birthday);
            // Optional values are preceded by a 1 or 0 marker, so the reader knows whether the
            // value follows. For example, a null location writes just 0, and the next field comes
            // right after it.
            if (this.location != null) {
                parcel.writeInt(1);
                this.location.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            // Booleans are written as the ints 1 or 0.
            parcel.writeInt(this.showUnreadBadge ? 1 : 0);
            parcel.writeInt(this.verified ? 1 : 0);
            parcel.writeInt(this.qualifiedProfile ? 1 : 0);
            if (this.lastActive != null) {
                parcel.writeInt(1);
                parcel.writeLong(this.lastActive.longValue());
                return;
            }
            parcel.writeInt(0);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    /**
     * Builds from a User by copying id, photo, name and birthday. location and lastActive become
     * null, and verified and qualifiedProfile become false, whatever the user holds.
     */
    public BasicUserViewModel(User other, boolean showUnreadBadge) {
        if (other == null) {
            Intrinsics.checkNotNullParameter(null, "other");
            throw null;
        }
        String id = other.getId();
        String profilePhoto = other.getProfilePhoto();
        String name = other.getName();
        long birthday = other.getBirthday();
        // The copied User values go through the same non-null checks as in the full constructor.
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if (profilePhoto == null) {
            Intrinsics.checkNotNullParameter(null, "profilePhoto");
            throw null;
        }
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        this.id = id;
        this.profilePhoto = profilePhoto;
        this.name = name;
        this.birthday = birthday;
        this.location = null;
        this.showUnreadBadge = showUnreadBadge;
        this.verified = false;
        this.qualifiedProfile = false;
        this.lastActive = null;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("BasicUserViewModel(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", profilePhoto=");
        stringBuilder.append(this.profilePhoto);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", birthday=");
        stringBuilder.append(this.birthday);
        stringBuilder.append(", location=");
        stringBuilder.append(this.location);
        stringBuilder.append(", showUnreadBadge=");
        stringBuilder.append(this.showUnreadBadge);
        stringBuilder.append(", verified=");
        stringBuilder.append(this.verified);
        stringBuilder.append(", qualifiedProfile=");
        stringBuilder.append(this.qualifiedProfile);
        stringBuilder.append(", lastActive=");
        stringBuilder.append(this.lastActive);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        int lastActiveHash = 0;
        // Uses the 31-multiplier hash over the fields in declaration order, with a null field
        // counting as 0. Objects that are equal by equals therefore hash alike.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String profilePhoto = this.profilePhoto;
        hashCode = (hashCode + (profilePhoto != null ? profilePhoto.hashCode() : 0)) * 31;
        String name = this.name;
        hashCode = (hashCode + (name != null ? name.hashCode() : 0)) * 31;
        long birthday = this.birthday;
        // The long birthday is folded into an int by XORing its high and low 32 bits. For example,
        // 4294967296 (high word 1, low word 0) folds to 1.
        hashCode = (hashCode + ((int) (birthday ^ (birthday >>> 32)))) * 31;
        LocationViewModel location = this.location;
        hashCode = (hashCode + (location != null ? location.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.showUnreadBadge ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.verified ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.qualifiedProfile ? 1 : 0)) * 31;
        Long lastActive = this.lastActive;
        if (lastActive != null) {
            lastActiveHash = lastActive.hashCode();
        }
        // lastActive is added last, without a further multiplication by 31.
        return hashCode + lastActiveHash;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise all nine fields must match, with nullable
        // fields compared null-safely.
        if (this != obj) {
            if (obj instanceof BasicUserViewModel) {
                BasicUserViewModel basicUserViewModel = (BasicUserViewModel) obj;
                if (Intrinsics.areEqual(this.id, basicUserViewModel.id) && Intrinsics.areEqual(this.profilePhoto, basicUserViewModel.profilePhoto) && Intrinsics.areEqual(this.name, basicUserViewModel.name) && this.birthday == basicUserViewModel.birthday && Intrinsics.areEqual(this.location, basicUserViewModel.location) && this.showUnreadBadge == basicUserViewModel.showUnreadBadge && this.verified == basicUserViewModel.verified && this.qualifiedProfile == basicUserViewModel.qualifiedProfile && Intrinsics.areEqual(this.lastActive, basicUserViewModel.lastActive)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
