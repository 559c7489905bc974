package com.ralvarel.pumawallet.models.aboutapp;

/**
 * One about-app entry. Read from remote config with Gson; the slice reads none of its fields.
 */
public class AboutAppModel {
}
