/*
 * Gson fills data from the JSON data object; {"data": {"en": {"merchant": [{}]}}} gives one
 * merchant banner under en.
 */
package com.ralvarel.pumawallet.models.banners;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The banner API answer: locale, then group name, then the group's banners.
 */
public class BannerResponse {

    private HashMap<String, HashMap<String, LinkedList<Banner>>> data;

    public HashMap<String, HashMap<String, LinkedList<Banner>>> getData() {
        return data;
    }
}
