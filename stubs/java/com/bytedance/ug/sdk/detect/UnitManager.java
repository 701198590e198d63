// Stand-in for the detection kit's unit registry: the units the self-test page lists and runs.
package com.bytedance.ug.sdk.detect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnitManager {
    public static final UnitManager INSTANCE = new UnitManager();
    private final List<IUnit> units = new CopyOnWriteArrayList<>();

    public void add(IUnit unit) {
        units.add(unit);
    }

    public List<IUnit> getUnits() {
        return units;
    }
}
