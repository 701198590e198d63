// Stand-in for the Alog native log writer: keeps each line in its buffer and writes the buffer to
// the Android log on flush.
package com.ad.android.alog;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Alog {
    private final List<String[]> buffer = new ArrayList<>();
    private final List<Integer> levels = new ArrayList<>();

    /** level 0..5 stands for verbose..assert. */
    public synchronized void a(int level, String tag, String msg, long threadId, long timestamp) {
        levels.add(level);
        buffer.add(new String[]{tag, "[" + threadId + "] " + msg});
    }

    public synchronized void a() {
        for (int i = 0; i < buffer.size(); i++) {
            Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, levels.get(i) + Log.VERBOSE)),
                    buffer.get(i)[0], buffer.get(i)[1]);
        }
        buffer.clear();
        levels.clear();
    }
}
