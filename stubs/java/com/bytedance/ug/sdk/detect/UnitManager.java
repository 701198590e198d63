// Stand-in for the detection kit's unit list: units are added once, by name.
package com.bytedance.ug.sdk.detect;

import java.util.LinkedHashMap;
import java.util.Map;

public class UnitManager {
    public static final UnitManager INSTANCE = new UnitManager();
    private final Map<String, IUnit> units = new LinkedHashMap<>();

    public synchronized void add(IUnit unit) {
        units.put(unit.name(), unit);
    }
}
