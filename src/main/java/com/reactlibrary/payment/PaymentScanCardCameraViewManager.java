/*
 * Exposes PaymentScanCardCameraView to JavaScript as the native component "ScanCardCameraView".
 * The manager keeps the Activity it was constructed with and passes it to every view it creates.
 * The "hint" prop is forwarded straight to the view, and the two bubbling events onScannedCard and
 * onDismiss are declared so that JS handler props with those names receive them.
 */
package com.reactlibrary.payment;

import android.app.Activity;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class PaymentScanCardCameraViewManager extends SimpleViewManager<PaymentScanCardCameraView> {
    /**
     * JavaScript must look up the component by this exact name.
     */
    public static final String REACT_CLASS = "ScanCardCameraView";

    //==============================================================================================
    // Variables
    //==============================================================================================

    private Activity mActivity;

    //==============================================================================================
    // Initialize
    //==============================================================================================

    public PaymentScanCardCameraViewManager(Activity pActivity) {
        // Held for the manager's lifetime, so every view instance shares this same Activity.
        this.mActivity = pActivity;
    }

    //==============================================================================================
    // Overridden Methods
    //==============================================================================================

    @Override
    public PaymentScanCardCameraView createViewInstance(final ThemedReactContext pContext) {
        return new PaymentScanCardCameraView(pContext, this.mActivity);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    //==============================================================================================
    // Props and Events
    //==============================================================================================

    @ReactProp(name = "hint")
    public void setHint(PaymentScanCardCameraView pView, String pHint) {
        // React calls this whenever the prop changes, and passes null when the prop is removed, so
        // the view receives null as well.
        pView.setHint(pHint);
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Each entry maps a native event name to the JS prop registered under "bubbled"; both
        // sides use the same name, so a view must dispatch events named exactly onScannedCard or
        // onDismiss to reach those props.
        return MapBuilder.builder()
                .put(
                        "onScannedCard",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onScannedCard")))
                .put(
                        "onDismiss",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onDismiss")))
                .build();
    }
}
