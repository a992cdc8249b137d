package com.brivono.calculate.areas.activities;

/**
 * The main map screen as the splash and the intro slides open it.
 */
public class AdmobAdsActivity extends LocationActivity {
}
