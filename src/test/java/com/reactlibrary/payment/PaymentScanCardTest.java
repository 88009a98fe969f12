/*
 * Tests the card scan package through Host. It checks that the package registers no modules and a
 * manager named ScanCardCameraView exporting both events. It also checks that a shown view opens
 * CardIOActivity with its hint, and that a card and a cancel give the two events for view id 11. A
 * result with another request code, or one that arrives after the view is detached, must give no
 * event.
 */
package com.reactlibrary.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyMap;
import com.reactlibrary.Host;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Set;

/**
 * The shadow is needed because the view calls Arguments.createMap, and the native map cannot load
 * here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.JavaArguments.class)
public class PaymentScanCardTest {

    private final Host host = new Host();
    private final PaymentScanCardPackage payment = new PaymentScanCardPackage(host.activity);
    private final PaymentScanCardCameraViewManager manager =
            (PaymentScanCardCameraViewManager) payment.createViewManagers(host.appContext).get(0);

    @Test
    public void registersScanCardCameraViewWithBothEvents() {
        assertTrue(payment.createNativeModules(host.appContext).isEmpty());
        assertEquals("ScanCardCameraView", manager.getName());
        // The key set must match exactly, so exporting any further event fails this test.
        assertEquals(Set.of("onScannedCard", "onDismiss"),
                manager.getExportedCustomBubblingEventTypeConstants().keySet());
    }

    @Test
    public void shownViewOpensTheScannerWithItsHint() {
        Intent intent = host.show(manager, "Card here").intent;
        assertEquals(CardIOActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Card here", intent.getStringExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS));
    }

    @Test
    public void aCardGivesOnScannedCardAndACancelGivesOnDismiss() {
        // A null hint still starts the scanner; only the request code is used here.
        int code = host.show(manager, null).requestCode;
        CreditCard card = new CreditCard("4111111111111111", 8, 2029, "123", null, null);
        host.answer(code, CardIOActivity.RESULT_CARD_INFO, new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, card));
        host.answer(code, Activity.RESULT_CANCELED, null);

        // The expected expiry values are 8.0 and 2029.0, because the test relies on JavaOnlyMap
        // storing the view's putInt values as doubles.
        assertEquals(List.of(new Host.Event(11, "onScannedCard", JavaOnlyMap.of("cardNumber", "4111111111111111",
                        "expiryMonth", 8.0, "expiryYear", 2029.0, "cvv", "123")),
                new Host.Event(11, "onDismiss", null)), host.events);
    }

    @Test
    public void otherRequestsAndHiddenViewsGiveNoEvent() {
        int code = host.show(manager, null).requestCode;
        // The view's request-code check ignores this result.
        host.answer(code + 1, Activity.RESULT_CANCELED, null);
        // Replacing the content detaches the scanner view, which removes its listener, so the
        // correctly coded result that follows reaches nothing.
        host.activity.setContentView(new android.view.View(host.activity));
        host.answer(code, Activity.RESULT_CANCELED, null);
        assertTrue(host.events.isEmpty());
    }
}
