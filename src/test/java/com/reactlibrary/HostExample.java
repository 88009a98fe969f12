/*
 * Acts as a React Native host and prints what JavaScript would receive. It builds the GPS module
 * and the scan view manager from their packages and calls each GPS method with a callback that
 * prints its arguments. It then shows the scanner, prints its instructions, answers once with a
 * card and once with a cancel, and prints the recorded events. It asserts nothing; its only output
 * is printed.
 */
package com.reactlibrary;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.reactlibrary.gps.PruoneGpsModule;
import com.reactlibrary.gps.PruoneGpsPackage;
import com.reactlibrary.payment.PaymentScanCardCameraViewManager;
import com.reactlibrary.payment.PaymentScanCardPackage;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

/** The start: a React Native host's part, printing what JavaScript gets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.JavaArguments.class)
public class HostExample {

    @Test
    public void run() {
        Host host = new Host();
        // get(0) relies on the GPS package giving exactly one module of this type, which
        // PruoneGpsTest checks.
        PruoneGpsModule gps = (PruoneGpsModule) new PruoneGpsPackage().createNativeModules(host.appContext).get(0);
        PaymentScanCardCameraViewManager manager = (PaymentScanCardCameraViewManager)
                new PaymentScanCardPackage(host.activity).createViewManagers(host.appContext).get(0);
        System.out.println("module: " + gps.getName());
        Callback print = args -> System.out.println("  callback " + Arrays.toString(args));
        gps.sampleMethod("hello", 42, print);
        // Longitude comes first and latitude second; PruoneGpsTest expects "true" for this point
        // and "false" for the next.
        gps.isInsideHK(114.1694, 22.3193, print); // Mong Kok
        gps.isInsideHK(114.0579, 22.5431, print); // Shenzhen
        // Both points share latitude 22.3040 and differ only in longitude.
        gps.isInsideWKT(114.1650, 22.3040, print); // West Kowloon station
        gps.isInsideWKT(114.1700, 22.3040, print); // Jordan

        IntentForResult scanner = host.show(manager, "Hold your card in the frame");
        System.out.println("scanner instructions: " + scanner.intent.getStringExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS));
        CreditCard card = new CreditCard("4111111111111111", 8, 2029, "123", null, null);
        // With a scan result in the data, this gives onScannedCard; the view never looks at the
        // result code.
        host.answer(scanner.requestCode, CardIOActivity.RESULT_CARD_INFO, new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, card));
        // Null data gives onDismiss.
        host.answer(scanner.requestCode, Activity.RESULT_CANCELED, null);
        // Prints onScannedCard and then onDismiss, both for view id 11, in the order they arrived.
        host.events.forEach(event -> System.out.println("event " + event));
    }
}
