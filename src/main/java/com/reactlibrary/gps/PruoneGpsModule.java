/*
 * Exposes a React Native native module named "PruoneGps" whose methods answer JavaScript only
 * through callbacks. The two point-in-polygon methods rebuild a fixed vertex list on every call,
 * test the given point with PolyUtil.containsLocation and report the result to the callback. No
 * state is shared between calls apart from the stored context, so the methods can be called in any
 * order.
 */
package com.reactlibrary.gps;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public class PruoneGpsModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public PruoneGpsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this exact string, so renaming it breaks every JS
        // caller.
        return "PruoneGps";
    }

    @ReactMethod
    public void sampleMethod(String stringArgument, int numberArgument, Callback callback) {
        // The callback gets a single string argument, with no leading null error slot unlike the
        // two polygon checks below.
        callback.invoke("Received numberArgument: " + numberArgument + " stringArgument: " + stringArgument);
    }

    @ReactMethod
    public void isInsideHK( double longitude, double latitude, Callback callback ){
      LatLng latLng = new LatLng( latitude, longitude );

      // Vertices are listed in order around the boundary and the first one is not repeated at the
      // end, because containsLocation treats the polygon as closed.
      List<LatLng> points = new ArrayList<LatLng>();
      points.add(new LatLng(22.5139700,114.0862800));
			points.add(new LatLng(22.5236000,114.0910000));
			points.add(new LatLng(22.5270800,114.0944500));
			points.add(new LatLng(22.5240500,114.1069800));
			points.add(new LatLng(22.5250100,114.1101200));
			points.add(new LatLng(22.5275000,114.1215900));
			points.add(new LatLng(22.5340400,114.1303900));
			points.add(new LatLng(22.5365300,114.1387300));
			points.add(new LatLng(22.5350200,114.1470700));
			points.add(new LatLng(22.5373900,114.1522400));
			points.add(new LatLng(22.5426200,114.1603400));
			points.add(new LatLng(22.5461800,114.1769300));
			points.add(new LatLng(22.5456100,114.1917500));
			points.add(new LatLng(22.5446400,114.2022600));
			points.add(new LatLng(22.5457000,114.2116100));
			points.add(new LatLng(22.5471500,114.2207900));
			points.add(new LatLng(22.5434300,114.2206100));
			points.add(new LatLng(22.5402300,114.2194100));
			points.add(new LatLng(22.5346700,114.2323100));
			points.add(new LatLng(22.5348900,114.2640400));
			points.add(new LatLng(22.4639500,114.3362700));
			points.add(new LatLng(22.4136400,114.3818300));
			points.add(new LatLng(22.3563200,114.4338700));
			points.add(new LatLng(22.1939200,114.2413200));
			points.add(new LatLng(22.1800600,114.1091700));
			points.add(new LatLng(22.2018100,113.9773600));
			points.add(new LatLng(22.2074100,113.8861900));
			points.add(new LatLng(22.2003100,113.8509500));
			points.add(new LatLng(22.2199100,113.8321900));
			points.add(new LatLng(22.2994400,113.8873700));
			points.add(new LatLng(22.4081200,113.9017500));
			points.add(new LatLng(22.4223900,113.9177200));
			points.add(new LatLng(22.4273000,113.9357600));
			points.add(new LatLng(22.4515500,113.9593800));
			points.add(new LatLng(22.4660700,113.9790400));
			points.add(new LatLng(22.4791700,113.9948700));
			points.add(new LatLng(22.4863500,113.9960900));
			points.add(new LatLng(22.4899300,114.0009900));
			points.add(new LatLng(22.4870900,114.0126000));
			points.add(new LatLng(22.4839400,114.0295100));
			points.add(new LatLng(22.4811800,114.0338900));
			points.add(new LatLng(22.4804000,114.0400300));
			points.add(new LatLng(22.4903400,114.0430500));
			points.add(new LatLng(22.4964100,114.0475700));
			points.add(new LatLng(22.4979200,114.0537900));
			points.add(new LatLng(22.5015400,114.0581700));
			points.add(new LatLng(22.5028000,114.0661200));
			points.add(new LatLng(22.5061300,114.0738100));
      // Passing false makes the polygon edges rhumb lines rather than great-circle segments.
      boolean inside = PolyUtil.containsLocation( latLng, points, false ); 
      // Follows the error-first callback convention with null, and sends the result as the string
      // "true" or "false" rather than a boolean, so JS must compare strings.
      callback.invoke(null, inside?"true":"false" );
    }

    @ReactMethod
    public void isInsideWKT( double longitude, double latitude, Callback callback ){
      // Same longitude-first to latitude-first swap as in isInsideHK.
      LatLng latLng = new LatLng( latitude, longitude );

      // Eleven vertices, also closed implicitly by containsLocation.
      List<LatLng> points = new ArrayList<LatLng>();

      points.add( new LatLng( 22.30290, 114.16407) );
      points.add( new LatLng( 22.30115, 114.16438) );
      points.add( new LatLng( 22.30136, 114.16635) );
      points.add( new LatLng( 22.30386, 114.16587) );
      points.add( new LatLng( 22.30526, 114.16549) );
      points.add( new LatLng( 22.30618, 114.16518) );
      points.add( new LatLng( 22.30649, 114.16405) );
      points.add( new LatLng( 22.30602, 114.16383) );
      points.add( new LatLng( 22.30562, 114.16371) );
      points.add( new LatLng( 22.30512, 114.16359) );
      points.add( new LatLng( 22.30460, 114.16362) );


      // Uses the same rhumb-line edge test as isInsideHK.
      boolean inside = PolyUtil.containsLocation( latLng, points, false ); 
      // The result is again a string, with a null first argument.
      callback.invoke(null, inside?"true":"false" );
    }


}
