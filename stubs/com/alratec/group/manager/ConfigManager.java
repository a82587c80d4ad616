// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group.manager;

import com.alratec.group.model.AdSlotsBean;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, AdSlotsBean> configs = new HashMap<>();

    public void putConfig(String adType, AdSlotsBean config) {
        configs.put(adType, config);
    }

    public AdSlotsBean getConfig(String adType) {
        return configs.get(adType);
    }
}
