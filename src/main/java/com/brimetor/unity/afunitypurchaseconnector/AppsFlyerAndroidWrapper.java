/*
 * Every method is a static no-op with an empty body, so any call, including init or
 * startObservingTransactions, returns at once without side effects.
 */
package com.brimetor.unity.afunitypurchaseconnector;

public class AppsFlyerAndroidWrapper {

    public static void build(){
    }

    public static void setAutoLogInApps(boolean logAutoEvents){

    }
    public static void setAutoLogSubscriptions(boolean autoLogSubscriptions) {

    }

    public static void setPurchaseRevenueValidationListeners(boolean isDebug) {
    }

    public static void startObservingTransactions() {

    }

    public static void init(String devKey, int tag) {

    }
}
