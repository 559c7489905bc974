package com.ralvarel.pumawallet.base;

import android.app.Activity;

/**
 * The app's common activity type.
 */
public abstract class BaseActivity extends Activity {
}
