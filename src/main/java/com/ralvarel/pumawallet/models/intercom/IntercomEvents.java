/*
 * Gson fills the event list, and populateEventMap must then be called once before getEventName,
 * which otherwise throws because eventMap is null. When several pairs share a key, the later pair
 * wins; an unknown key gives null.
 */
package com.ralvarel.pumawallet.models.intercom;

import java.util.HashMap;
import java.util.List;

/**
 * The Intercom events, as a list of app event key and Intercom event name pairs.
 */
public class IntercomEvents {

    private List<Event> events;
    private transient HashMap<String, String> eventMap;

    /**
     * Builds the lookup that getEventName reads.
     */
    public void populateEventMap() {
        eventMap = new HashMap<>();
        for (Event event : events) {
            eventMap.put(event.key, event.name);
        }
    }

    public String getEventName(String key) {
        return eventMap.get(key);
    }

    private static class Event {
        private String key;
        private String name;
    }
}
