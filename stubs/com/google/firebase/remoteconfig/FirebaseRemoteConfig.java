/*
 * Stand-in for Firebase Remote Config, which no registry serves: only the members that the app
 * calls. The defaults come from the app's XML resource; fetchAndActivate() reads the template, a
 * JSON object of key to value, from the file that the system property
 * "firebase.remoteconfig.template" names, and fails as an offline fetch does without it.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    public static final String TEMPLATE_PROPERTY = "firebase.remoteconfig.template";
    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> activeValues = new HashMap<>();
    private final Map<String, String> defaultValues = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    /**
     * This stub needs no FirebaseApp, while the real getInstance throws when the default
     * FirebaseApp is not initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Ignores the stored settings' minimum fetch interval and answers true whenever the file
     * parses, where Firebase answers false if the fetched values were already active.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(TEMPLATE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return Tasks.forException(new IOException("The client is offline: no template is set"));
        }
        try (Reader reader = new FileReader(path, StandardCharsets.UTF_8)) {
            Map<String, String> fetched = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                fetched.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            activeValues.clear();
            activeValues.putAll(fetched);
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(new IOException("The client is offline: " + e.getMessage(), e));
        }
    }

    /**
     * Reads a defaults map: defaultsMap, then entry elements of one key and one value each.
     */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaultValues.clear();
        defaultValues.putAll(defaults);
        return Tasks.forResult(null);
    }

    /**
     * Deletes the active values and the defaults.
     */
    public synchronized Task<Void> reset() {
        activeValues.clear();
        defaultValues.clear();
        return Tasks.forResult(null);
    }

    private synchronized String getValue(String key) {
        String value = activeValues.get(key);
        return value != null ? value : defaultValues.get(key);
    }

    public String getString(String key) {
        String value = getValue(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getValue(key).trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getValue(key).trim());
        } catch (RuntimeException e) {
            return 0.0;
        }
    }

    /**
     * An active value that is not a true word gives false here, where Firebase also checks the
     * false words and otherwise falls back to the default.
     */
    public boolean getBoolean(String key) {
        String value = getValue(key);
        return value != null && TRUE.matcher(value.trim()).matches();
    }
}
