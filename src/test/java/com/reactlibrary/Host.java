/*
 * Plays the React Native host in Robolectric tests. It builds a visible Activity and a
 * BridgeReactContext whose getJSModule returns an emitter that appends each event to events. show
 * builds a view through a manager, gives it id 11, applies the hint prop and sets it as content so
 * that it attaches and starts the scanner. answer then delivers an activity result through the
 * context's listeners. JavaArguments only takes effect in a test class that names it in @Config.
 */
package com.reactlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.reactlibrary.payment.PaymentScanCardCameraView;
import com.reactlibrary.payment.PaymentScanCardCameraViewManager;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

/** The host's part for tests and HostExample: its JavaScript side records the events it gets. */
public class Host {

    /**
     * Record equality compares id, name and data, so tests can compare whole event lists with
     * List.equals.
     */
    public record Event(int viewId, String name, WritableMap data) {}

    /** Stands in for the native map, which cannot load here. */
    @Implements(Arguments.class)
    public static class JavaArguments {
        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }
    }

    public final List<Event> events = new ArrayList<>();
    /**
     * setup() runs the activity through to resumed and visible; show relies on a view set as
     * content being attached at once.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final BridgeReactContext appContext = new BridgeReactContext(activity) {
        @Override
        public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
            // type.cast assumes only RCTEventEmitter is ever asked for; any other module type
            // throws ClassCastException. Every emitter returned writes to the same events list.
            return type.cast(new RCTEventEmitter() {
                public void receiveEvent(int viewId, String name, WritableMap data) {
                    events.add(new Event(viewId, name, data));
                }

                // Touch events are dropped.
                public void receiveTouches(String name, WritableArray touches, WritableArray indices) {}
            });
        }
    };

    /** Shows <ScanCardCameraView hint={hint}/> as tag 11; gives the activity it started. */
    public IntentForResult show(PaymentScanCardCameraViewManager manager, String hint) {
        // The themed context wraps appContext, so the view registers its listener on the same
        // context that answer calls.
        PaymentScanCardCameraView view = manager.createViewInstance(new ThemedReactContext(appContext, activity));
        // The id 11 is the viewId every recorded event carries.
        view.setId(11);
        // Props are applied before setContentView so the hint is already set when attaching starts
        // the scanner.
        ViewManagerPropertyUpdater.updateProps(manager, view, new ReactStylesDiffMap(JavaOnlyMap.of("hint", hint)));
        activity.setContentView(view);
        // Returns the next activity started for a result, or null if none was started.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    public void answer(int requestCode, int resultCode, Intent data) {
        // Reaches only listeners still registered, so a view that was detached gets nothing.
        appContext.onActivityResult(activity, requestCode, resultCode, data);
    }
}
