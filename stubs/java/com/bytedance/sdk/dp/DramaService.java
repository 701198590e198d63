// Part of the drama SDK stand-in: the drama content service behind DPSdk.factory(). It serves the
// catalogue in dp_dramas.tsv (on the class path) by category, heat, recommendation and search, and
// keeps the viewer's watch history and the episodes unlocked by the SDK's own unlock prompt in its
// own preferences, the way the service keeps them on its side.
package com.bytedance.sdk.dp;

import android.content.SharedPreferences;

import com.bytedance.sdk.dp.utils.HostContext;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

final class DramaService {
    static final DramaService INSTANCE = new DramaService();

    private static final class Entry {
        long id;
        String title;
        String category;
        int total;
        int status;
        int heat;
    }

    private List<Entry> catalogue;

    /**
     * The catalogue comes from a file bundled on the class path in this stub, unlike the SDK,
     * which fetches its dramas from its online service.
     */
    private synchronized List<Entry> catalogue() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            try (InputStream in = DramaService.class.getResourceAsStream("/dp_dramas.tsv");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    Entry entry = new Entry();
                    entry.id = Long.parseLong(f[0]);
                    entry.title = f[1];
                    entry.category = f[2];
                    entry.total = Integer.parseInt(f[3]);
                    entry.status = Integer.parseInt(f[4]);
                    entry.heat = Integer.parseInt(f[5]);
                    catalogue.add(entry);
                }
            } catch (Exception e) {
                throw new IllegalStateException("drama catalogue unreadable", e);
            }
        }
        return catalogue;
    }

    private SharedPreferences prefs() {
        return HostContext.getContext().getSharedPreferences("dp_drama_service", 0);
    }

    List<String> categories() {
        LinkedHashSet<String> categories = new LinkedHashSet<>();
        for (Entry entry : catalogue()) {
            categories.add(entry.category);
        }
        return new ArrayList<>(categories);
    }

    List<DPDrama> byCategory(String category, int page, int count) {
        List<Entry> found = new ArrayList<>();
        for (Entry entry : catalogue()) {
            if (entry.category.equals(category)) {
                found.add(entry);
            }
        }
        return page(found, page, count);
    }

    List<DPDrama> byHeat(int page, int count) {
        List<Entry> sorted = new ArrayList<>(catalogue());
        sorted.sort(Comparator.comparingInt((Entry entry) -> entry.heat).reversed());
        return page(sorted, page, count);
    }

    /** Dramas the viewer has not watched come first, each part by heat. */
    List<DPDrama> byRecommend(int page, int count) {
        JSONObject watched = watched();
        List<Entry> sorted = new ArrayList<>(catalogue());
        sorted.sort(Comparator.comparingInt((Entry entry) -> watched.has(String.valueOf(entry.id)) ? 1 : 0)
                .thenComparing(Comparator.comparingInt((Entry entry) -> entry.heat).reversed()));
        return page(sorted, page, count);
    }

    List<DPDrama> search(String query, boolean fuzzy) {
        List<Entry> found = new ArrayList<>();
        String q = query.trim();
        for (Entry entry : catalogue()) {
            if (!q.isEmpty() && (fuzzy ? entry.title.contains(q) || entry.category.equals(q) : entry.title.equals(q))) {
                found.add(entry);
            }
        }
        return page(found, 1, found.size());
    }

    boolean hasMore(int size, int page, int count) {
        return page * count < size;
    }

    int size(String category) {
        if (category == null) {
            return catalogue().size();
        }
        int n = 0;
        for (Entry entry : catalogue()) {
            n += entry.category.equals(category) ? 1 : 0;
        }
        return n;
    }

    DPDrama drama(long id) {
        for (Entry entry : catalogue()) {
            if (entry.id == id) {
                return toDrama(entry);
            }
        }
        return null;
    }

    /** Latest first; each drama carries the episode last watched and when. */
    synchronized List<DPDrama> history(int page, int count) {
        JSONObject watched = watched();
        List<DPDrama> all = new ArrayList<>();
        for (Entry entry : catalogue()) {
            JSONObject record = watched.optJSONObject(String.valueOf(entry.id));
            if (record != null) {
                DPDrama drama = toDrama(entry);
                drama.actionTime = record.optLong("time");
                all.add(drama);
            }
        }
        all.sort(Comparator.comparingLong((DPDrama drama) -> drama.actionTime).reversed());
        int from = Math.min(all.size(), (page - 1) * count);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    int historySize() {
        return watched().length();
    }

    synchronized void recordPlay(long id, int index) {
        try {
            JSONObject watched = watched();
            watched.put(String.valueOf(id), new JSONObject().put("index", index).put("time", System.currentTimeMillis()));
            prefs().edit().putString("watched", watched.toString()).apply();
        } catch (Exception ignored) {
        }
    }

    int unlockedUpTo(long id) {
        return prefs().getInt("unlocked_" + id, 0);
    }

    void unlock(long id, int upTo) {
        prefs().edit().putInt("unlocked_" + id, upTo).apply();
    }

    private JSONObject watched() {
        try {
            return new JSONObject(prefs().getString("watched", "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private List<DPDrama> page(List<Entry> entries, int page, int count) {
        List<DPDrama> dramas = new ArrayList<>();
        int from = Math.max(0, (page - 1) * count);
        for (int i = from; i < Math.min(entries.size(), from + count); i++) {
            dramas.add(toDrama(entries.get(i)));
        }
        return dramas;
    }

    private DPDrama toDrama(Entry entry) {
        DPDrama drama = new DPDrama();
        drama.id = entry.id;
        drama.title = entry.title;
        drama.type = entry.category;
        drama.total = entry.total;
        drama.status = entry.status;
        // Always empty in this stub, unlike the SDK, which gives the URL of the drama's cover
        // picture.
        drama.coverImage = "";
        JSONObject record = watched().optJSONObject(String.valueOf(entry.id));
        drama.index = record == null ? 1 : record.optInt("index", 1);
        return drama;
    }
}
