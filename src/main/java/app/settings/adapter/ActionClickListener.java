package app.settings.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handles a click on a settings action row. It runs the item's action callback when one is set and
 * does nothing when the action is null.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final SettingActionItem settingItem;

    public ActionClickListener(SettingActionItem settingActionItem) {
        this.settingItem = settingActionItem;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> action = this.settingItem.action;
        if (action != null) {
            action.invoke();
        }
    }
}
