/*
 * Turns log values into text. The static block registers a formatter for INTENT, THROWABLE, THREAD
 * and STACKTRACE values. format(type, message) handles the two text types, JSON and BORDER, and
 * returns any other message unchanged. A caller looks up formatters by type for object payloads,
 * and uses format for message text.
 */
package com.alralin.adclog;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * Text forms of the log types AlogMessageHandler understands.
 */
public class LogFormatter {
    public enum LogType {BORDER, JSON, BUNDLE, INTENT, THROWABLE, THREAD, STACKTRACE}

    public interface Formatter<T> {
        String format(T value);
    }

    /**
     * Raw Formatter type, so a value of the wrong class for its entry fails only when format runs,
     * with a ClassCastException from the generic bridge method.
     */
    public static final Map<LogType, Formatter> formatters = new EnumMap<>(LogType.class);

    static {
        formatters.put(LogType.INTENT, new IntentFormatter());
        formatters.put(LogType.THROWABLE, new Formatter<Throwable>() {
            @Override
            public String format(Throwable value) {
                return Log.getStackTraceString(value);
            }
        });
        formatters.put(LogType.THREAD, new Formatter<Thread>() {
            @Override
            public String format(Thread value) {
                // A thread named worker with id 12 gives Thread: worker (id 12).
                return "Thread: " + value.getName() + " (id " + value.getId() + ")";
            }
        });
        formatters.put(LogType.STACKTRACE, new Formatter<StackTraceElement[]>() {
            @Override
            public String format(StackTraceElement[] value) {
                StringBuilder sb = new StringBuilder();
                for (StackTraceElement element : value) {
                    // The length check puts a newline before each element but the first, and an
                    // empty array gives an empty string.
                    sb.append(sb.length() == 0 ? "" : "\n").append("\tat ").append(element);
                }
                return sb.toString();
            }
        });
    }

    /** BORDER boxes the lines of message; JSON indents an object or array, other text stays as it is. */
    public static String format(LogType type, String message) {
        // Null stays null for every type, before any parsing is tried.
        if (message == null) {
            return null;
        }
        if (type == LogType.JSON) {
            // Trimming is used only to detect the opening bracket, and each fallback returns the
            // original untrimmed message.
            String text = message.trim();
            try {
                if (text.startsWith("{")) {
                    // Indents four spaces per level, so {"a":1} becomes three lines with "a": 1
                    // indented by four.
                    return new JSONObject(text).toString(4);
                }
                if (text.startsWith("[")) {
                    return new JSONArray(text).toString(4);
                }
            } catch (JSONException e) {
                // Text that starts like JSON but does not parse is logged as given, not dropped.
                return message;
            }
            return message;
        }
        if (type == LogType.BORDER) {
            StringBuilder sb = new StringBuilder("╔═══════════════════════════\n");
            // split drops trailing empty strings, so "a\n" gives a single boxed row, and an empty
            // message still gives one empty row.
            for (String line : message.split("\n")) {
                sb.append("║ ").append(line).append('\n');
            }
            return sb.append("╚═══════════════════════════").toString();
        }
        return message;
    }
}
