/*
 * Arguments of the timeline screen: whether it shows the viewer's own timeline, and the user
 * string. fromBundle rebuilds them from a bundle and throws IllegalArgumentException for a missing
 * key or a null user. equals, hashCode and toString compare and print both fields.
 */
package app.timeline;

import androidx.navigation.NavArgs;
import app.util.StringHelper;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineFragmentArgs implements NavArgs {
	public final boolean isMe;

	public TimelineFragmentArgs(boolean isMe, String user) {
		this.isMe = isMe;
		this.user = user;
	}

	public final String user;

	public static final TimelineFragmentArgs fromBundle(Bundle bundle) {
		if (bundle == null) {
			Intrinsics.checkNotNullParameter(null, "bundle");
			throw null;
		}
		// The presence of isMe is checked before it is read, because getBoolean alone would return
		// false for a missing key and hide that it is absent.
		if (!StringHelper.containsKeyWithLoader(TimelineFragmentArgs.class, bundle, "isMe")) {
			throw (new IllegalArgumentException("Required argument \"isMe\" is missing and does not have an android:defaultValue"));
		} else {
			boolean isMe = bundle.getBoolean("isMe");
			if (!bundle.containsKey("user")) {
				throw (new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue"));
			} else {
				String user = bundle.getString("user");
				// A user key that is present but holds null is also rejected, since user must be
				// non-null.
				if (user == null) {
					throw (new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value."));
				} else {
					return new TimelineFragmentArgs(isMe, user);
				}
			}
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof TimelineFragmentArgs) {
				TimelineFragmentArgs args = (TimelineFragmentArgs)other;
				if (this.isMe == args.isMe && Intrinsics.areEqual(this.user, args.user)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// isMe adds 31 when true and 0 when false, and the user hash is then added.
		int result = (this.isMe ? 1 : 0) * 31;
		String user = this.user;
		return result + (user != null ? user.hashCode() : 0);
	}

	@Override
	public String toString() {
		StringBuilder builder = StringHelper.builderWith("TimelineFragmentArgs(isMe=");
		builder.append(this.isMe);
		builder.append(", user=");
		return StringHelper.finishWithStrings(builder, this.user, ")");
	}
}
