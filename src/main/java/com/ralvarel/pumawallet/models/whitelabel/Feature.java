package com.ralvarel.pumawallet.models.whitelabel;

/**
 * One white-label feature of the app config. Read from remote config with Gson; the slice reads none of its fields.
 */
public class Feature {
}
