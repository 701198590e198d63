// Stand-in for the drama content service's catalogue: the dramas in stubs/data/dramas.json.
package com.bytedance.sdk.dp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

final class DramaCatalogue {
    private static List<DPDrama> sDramas;

    private DramaCatalogue() {
    }

    static synchronized List<DPDrama> all() {
        if (sDramas == null) {
            List<DPDrama> dramas = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(new String(Files.readAllBytes(new File("stubs/data/dramas.json").toPath()),
                        StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    DPDrama drama = new DPDrama();
                    drama.id = item.getLong("id");
                    drama.title = item.getString("title");
                    drama.total = item.optInt("total");
                    drama.status = item.optInt("status");
                    dramas.add(drama);
                }
            } catch (Exception e) {
                throw new IllegalStateException("catalogue unreadable", e);
            }
            sDramas = dramas;
        }
        return sDramas;
    }
}
