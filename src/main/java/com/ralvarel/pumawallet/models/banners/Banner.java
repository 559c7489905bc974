package com.ralvarel.pumawallet.models.banners;

/**
 * One banner of a slider group. Read from remote config with Gson; the slice reads none of its fields.
 */
public class Banner {
}
