/*
 * Every subclass instance reads the single shared ApiService when it is constructed.
 */
package com.ralvarel.pumawallet.di.modules;

import com.ralvarel.pumawallet.services.api.ApiService;

/**
 * Gives its subclasses the app's services.
 */
public abstract class ModuleInjector {

    protected final ApiService apiService = ApiService.getInstance();
}
