/*
 * Moves every entry of the old history preferences file into the new history file, then empties
 * the old file. The class is reached through one shared instance.
 */
package com.alralin.nounsdk.proguard.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.alralin.nounsdk.proguard.core.EventTracker;

import java.util.Map;

/**
 * 升级迁移：把旧版本的历史记录（luckycat_history_old）搬到新文件 luckycat_history。
 */
public class HistoryDataMigrator {
    private static final HistoryDataMigrator INSTANCE = new HistoryDataMigrator();

    public static HistoryDataMigrator getInstance() {
        return INSTANCE;
    }

    public void migrate() {
        Context context = EventTracker.getInstance().getContext();
        SharedPreferences old = context.getSharedPreferences("luckycat_history_old", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = context.getSharedPreferences("luckycat_history", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, ?> entry : old.getAll().entrySet()) {
            // Each value is stored as its string form, so a number or boolean entry comes back as
            // text.
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.apply();
        old.edit().clear().apply();
    }
}
