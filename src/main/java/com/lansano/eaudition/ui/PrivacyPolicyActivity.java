package com.lansano.eaudition.ui;

/**
 * The page of the "url" extra, as WebviewActivity shows it.
 */
public class PrivacyPolicyActivity extends WebviewActivity {
}
