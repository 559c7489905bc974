package com.ralvarel.pumawallet.models;

/**
 * The account registration settings. Read from remote config with Gson; the slice reads none of its fields.
 */
public class AccountRegistrationConfig {
}
