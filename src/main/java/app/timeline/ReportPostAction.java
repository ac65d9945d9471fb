/*
 * Navigation action from the timeline to the report screen that carries two strings, info and me.
 * Both go into the arguments bundle under those same keys. Equality, hashing and the text form all
 * use both fields.
 */
package app.timeline;

import androidx.navigation.NavDirections;
import app.util.StringHelper;

import android.os.Bundle;

import com.zero.zerodate.R;

import kotlin.jvm.internal.Intrinsics;

public final class ReportPostAction implements NavDirections {
	public final String info;
	public final String me;

	public ReportPostAction(String info, String me) {
		this.info = info;
		this.me = me;
	}

	@Override
	public boolean equals(Object other) {
		// The same instance is equal at once; otherwise both fields must match, and two nulls
		// count as equal.
		if (this != other) {
			if (other instanceof ReportPostAction) {
				ReportPostAction action = (ReportPostAction)other;
				if (Intrinsics.areEqual(this.info, action.info) && Intrinsics.areEqual(this.me, action.me)) {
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
		String info = this.info;
		int infoHash;
		if (info != null) {
			infoHash = info.hashCode();
		} else {
			infoHash = 0;
		}

		// The hash uses the usual multiplier of 31, with null counting as 0, so info and me both
		// null give 0.
		int result = infoHash * 31;
		String me = this.me;
		int meHash;
		if (me != null) {
			meHash = me.hashCode();
		} else {
			meHash = 0;
		}

		return result + meHash;
	}

	@Override
	public String toString() {
		StringBuilder builder = StringHelper.builderWith("ActionTimelineFragmentToReportFragment(info=");
		builder.append(this.info);
		builder.append(", me=");
		return StringHelper.finishWithStrings(builder, this.me, ")");
	}

	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();
		bundle.putString("info", this.info);
		bundle.putString("me", this.me);
		return bundle;
	}

	@Override
	public int getActionId() {
		return R.id.action_timeline_fragment_to_report_fragment;
	}
}
