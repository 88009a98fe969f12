/*
 * Checks that the GPS package registers one module, named PruoneGps, and no view managers, and
 * checks what each method passes to its callback. sampleMethod replies with a single message.
 * isInsideHK and isInsideWKT reply with null followed by "true" or "false" as a string. JUnit
 * makes a new instance for each test, so every test gets a fresh Host and module.
 */
package com.reactlibrary.gps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.reactlibrary.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Robolectric is needed because Host builds an Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PruoneGpsTest {

    private final Host host = new Host();
    private final List<NativeModule> modules = new PruoneGpsPackage().createNativeModules(host.appContext);
    private final PruoneGpsModule gps = (PruoneGpsModule) modules.get(0);
    private Object[] received;
    /**
     * Keeps only the last call's arguments, so each assertion checks the call just before it.
     */
    private final Callback keep = args -> received = args;

    @Test
    public void registersOneModuleNamedPruoneGpsAndNoViewManagers() {
        assertEquals(1, modules.size());
        assertEquals("PruoneGps", gps.getName());
        assertTrue(new PruoneGpsPackage().createViewManagers(host.appContext).isEmpty());
    }

    @Test
    public void sampleMethodEchoesBothArguments() {
        gps.sampleMethod("hello", 7, keep);
        // The message puts the number before the string, the reverse of the argument order.
        assertArrayEquals(new Object[] {"Received numberArgument: 7 stringArgument: hello"}, received);
    }

    @Test
    public void isInsideHKTakesLongitudeThenLatitude() {
        gps.isInsideHK(114.1694, 22.3193, keep); // Mong Kok
        // The result is the string "true", not a Boolean, and comes after a null first argument.
        assertArrayEquals(new Object[] {null, "true"}, received);
        gps.isInsideHK(114.0579, 22.5431, keep); // Shenzhen
        assertArrayEquals(new Object[] {null, "false"}, received);
    }

    @Test
    public void isInsideWKTKeepsToTheStationArea() {
        // At latitude 22.3040, 114.1650 falls inside the area and 114.1700 outside, so the
        // boundary lies between them.
        gps.isInsideWKT(114.1650, 22.3040, keep); // West Kowloon station
        assertArrayEquals(new Object[] {null, "true"}, received);
        gps.isInsideWKT(114.1700, 22.3040, keep); // Jordan
        assertArrayEquals(new Object[] {null, "false"}, received);
    }
}
