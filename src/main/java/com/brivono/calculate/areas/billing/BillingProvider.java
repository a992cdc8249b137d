package com.brivono.calculate.areas.billing;

/**
 * A simple interface to allow access to the billing manager object.
 */
public interface BillingProvider {
    /**
     * Implemented by the host so the adapter can start purchase flows through its BillingManager.
     */
    BillingManager getBillingManager();
}
