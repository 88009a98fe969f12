/*
 * Exposes the card scanner to React Native as a package with no native modules and a single view
 * manager. The Activity passed at construction goes to that manager, and through it to the views,
 * which start the scanner from it.
 */
package com.reactlibrary.payment;

import android.app.Activity;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the ScanCardCameraView manager, built with the app's Activity, and no native modules.
 */
public class PaymentScanCardPackage implements ReactPackage {

    private final Activity mActivity;

    public PaymentScanCardPackage(Activity pActivity) {
        this.mActivity = pActivity;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // An empty list, so the package adds no native module.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Each call builds a new manager, all sharing the same Activity.
        return Arrays.<ViewManager>asList(new PaymentScanCardCameraViewManager(this.mActivity));
    }

}
