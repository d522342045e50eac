// Stand-in for the MoEngage SDK (not on the class path): event attributes, in the order added.
package com.moengage.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Properties {
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public Properties() {
    }

    public Properties addAttribute(String attributeName, Object attributeValue) {
        if (attributeName != null && !attributeName.trim().isEmpty()) attributes.put(attributeName, attributeValue);
        return this;
    }

    public Map<String, Object> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }
}
