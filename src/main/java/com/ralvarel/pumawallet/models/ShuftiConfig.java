package com.ralvarel.pumawallet.models;

/**
 * The Shufti settings of one environment. Read from remote config with Gson; the slice reads none of its fields.
 */
public class ShuftiConfig {
}
