/*
 * Static lookup from well-known folder names to icon values, held in a map.
 */
package com.lorvolia.m.app.common.model;

import java.util.HashMap;
import java.util.Map;

public class WellKnowFolderIcons {

    private WellKnowFolderIcons() {

    }

    private static Map<WellKnownFolderName, Integer> sIconsMap = new HashMap<WellKnownFolderName, Integer>();

    public final static boolean contains(WellKnownFolderName name) {
        return sIconsMap.containsKey(name);
    }

    /**
     * Returns null for a name that has no entry; contains tells the two cases apart.
     */
    public final static Integer getWellKnowFolderIcon(WellKnownFolderName name) {
        return sIconsMap.get(name);
    }
}
