package com.ralvarel.pumawallet.models.onboarding.onboarding;

/**
 * One onboarding screen. Read from remote config with Gson; the slice reads none of its fields.
 */
public class OnboardingScreenDetails {
}
