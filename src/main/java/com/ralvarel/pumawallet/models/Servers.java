/*
 * Gson-filled model of one brand's servers: the default environment name and a list of
 * environments, each a string map. After parsing, initEnvironments must be called once to build
 * the name index; until then environmentsByName is null and both URL getters throw. All lookups go
 * by each environment's SERVER_NAME.
 */
package com.ralvarel.pumawallet.models;

import com.google.gson.annotations.SerializedName;
import com.ralvarel.pumawallet.services.firebase.FirebaseRemoteConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The servers of one brand: the default environment's name and every environment.
 */
public class Servers {

    @SerializedName(FirebaseRemoteConfigService.SERVERS.DEFAULT)
    private String defaultServer;
    @SerializedName(FirebaseRemoteConfigService.SERVERS.ENVIRONMENTS)
    private List<Environment> environments;
    /**
     * transient keeps Gson from reading or writing the index, so it comes only from
     * initEnvironments.
     */
    private transient HashMap<String, Environment> environmentsByName;

    /**
     * Indexes the environments by name; the URL getters need it.
     */
    public void initEnvironments() {
        environmentsByName = new HashMap<>();
        // A null environments list throws here; when two environments share a SERVER_NAME, the
        // later one stays in the index.
        for (Environment environment : environments) {
            environmentsByName.put(environment.getServerName(), environment);
        }
    }

    public List<Environment> getEnvironments() {
        return environments;
    }

    public String getDefaultServer() {
        return defaultServer;
    }

    /**
     * The environment's URLs in their given order; its name is left out.
     */
    public ArrayList<String> getServerUrls(String environmentName) {
        ArrayList<String> urls = new ArrayList<>();
        Environment environment = environmentsByName.get(environmentName);
        if (environment != null) {
            for (Map.Entry<String, String> entry : environment.entrySet()) {
                if (!FirebaseRemoteConfigService.SERVERS.SERVER_NAME.equals(entry.getKey())) {
                    urls.add(entry.getValue());
                }
            }
        }
        return urls;
    }

    public String getServerUrl(String environmentName, String key) {
        Environment environment = environmentsByName.get(environmentName);
        // Null both for an unknown environment and for a key the environment lacks.
        return environment == null ? null : environment.get(key);
    }
}
