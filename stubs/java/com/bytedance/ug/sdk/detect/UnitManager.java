// Stand-in for the detection kit's unit registry: the units the self-test page lists and runs,
// each added once, by name.
package com.bytedance.ug.sdk.detect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UnitManager {
    public static final UnitManager INSTANCE = new UnitManager();
    private final Map<String, IUnit> units = new LinkedHashMap<>();

    public synchronized void add(IUnit unit) {
        units.put(unit.name(), unit);
    }

    public synchronized List<IUnit> getUnits() {
        return new ArrayList<>(units.values());
    }
}
