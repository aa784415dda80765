/*
 * Drives the job step's company-address picker in MapsActivity under Robolectric, with the
 * platform Geocoder replaced by a shadow that answers only near one point. The shadow also
 * records, for each point it looks up, whether the lookup ran on the main thread. Each test first
 * walks an applicant through the earlier application steps to the job step, then opens the map
 * screen from the company address field. That shared record lets a test wait until a lookup has
 * happened and then check which thread made it.
 */
package com.quarotec.easyloan.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.identity.ApplicationStepsTestCase;
import com.quarotec.easyloan.ui.job.JobInfoActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/** MapsActivity picks the company address for the job step. */
@Config(shadows = MapsStepTest.DeviceGeocoder.class)
public class MapsStepTest extends ApplicationStepsTestCase {

    /** The device's geocoding service: a street in Bangkok for points in Bangkok, else nothing. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /** For each point looked up, whether the lookup ran on the main thread. */
        static final Map<String, Boolean> onMainThread = new ConcurrentHashMap<>();

        /**
         * Robolectric calls this instead of Geocoder.getFromLocation for every lookup while the
         * shadow is configured. max is ignored, and at most one address is returned.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // Keys are rounded to four decimals with Locale.US, so the separator is always a dot
            // and tests can look keys up as literals: 13.73, 100.52 becomes "13.7300,100.5200".
            onMainThread.put(String.format(Locale.US, "%.4f,%.4f", lat, lon), Looper.myLooper() == Looper.getMainLooper());
            // Points more than 0.2 degrees away on either axis get no address. For 13.7563,
            // 100.5018 the offsets are 0.0063 and 0.0018, so an address is built.
            if (Math.abs(lat - 13.75) > 0.2 || Math.abs(lon - 100.5) > 0.2) {
                return Collections.emptyList();
            }
            Address a = new Address(Locale.US);
            a.setLatitude(lat);
            a.setLongitude(lon);
            // The address line ends with the same four-decimal point, so the text on screen shows
            // exactly which point was geocoded.
            a.setAddressLine(0, String.format(Locale.US, "Rama IV Rd, Bangkok %.4f,%.4f", lat, lon));
            return Collections.singletonList(a);
        }
    }

    /**
     * Runs the borrow, identity, face and personal steps in that order, each taking the screen the
     * previous one returned. It then picks index 2 of the type-of-work chooser.
     */
    private static JobInfoActivity workingJobStep(String mobile) {
        JobInfoActivity job = personal(face(identity(borrow(mobile))));
        pick(job, job.findViewById(R.id.type_of_work), 2);
        return job;
    }

    @Test
    public void deviceLocationIsGeocodedAndReturnedToTheJobStep() {
        JobInfoActivity job = workingJobStep("0811700041");

        MapsActivity maps = companyAddress(job);
        assertEquals("Rama IV Rd, Bangkok 13.7563,100.5018", text(maps, R.id.mTvAddress));
        assertEquals("Rama IV Rd, Bangkok 13.7563,100.5018", text(job, R.id.company_address));
    }

    @Test
    public void panningLooksTheNewCentreUpOffTheMainThread() {
        JobInfoActivity job = workingJobStep("0811700043");
        job.findViewById(R.id.company_address).performClick();
        MapsActivity maps = follow(job, MapsActivity.class);
        // The device location is looked up on connecting and again when the camera settles on it.
        await(() -> DeviceGeocoder.onMainThread.containsKey("13.7563,100.5018") && text(maps, R.id.mTvAddress).length() > 0);
        // idleAWhile always returns true, so this condition re-checks the text only after
        // background work has had real time and the main looper a chance to run.
        await(() -> idleAWhile() && text(maps, R.id.mTvAddress).equals("Rama IV Rd, Bangkok 13.7563,100.5018"));
        GoogleMap map = ReflectionHelpers.getField(maps, "googleMap");
        // The map is read from the activity's googleMap field by reflection, and its camera is
        // moved directly.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.73, 100.52), 15.0f));
        await(() -> text(maps, R.id.mTvAddress).equals("Rama IV Rd, Bangkok 13.7300,100.5200"));
        // Comparing with FALSE, not just checking for absence, means the entry must exist: the new
        // centre was looked up, and the lookup ran off the main looper.
        assertEquals(Boolean.FALSE, DeviceGeocoder.onMainThread.get("13.7300,100.5200"));
    }

    /**
     * Sleeps 300 ms of wall time so worker threads can finish, then idles the main looper with
     * idleFor(100). An interrupt fails the test. It returns true only so it can sit at the head of
     * an await condition.
     */
    private static boolean idleAWhile() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idleFor(100);
        return true;
    }

    @Test
    public void emptyAddressIsRefused() {
        JobInfoActivity job = workingJobStep("0811700042");
        job.findViewById(R.id.company_address).performClick();
        MapsActivity maps = follow(job, MapsActivity.class);
        ((EditText) maps.findViewById(R.id.mTvAddress)).setText("");
        maps.findViewById(R.id.use).performClick();
        assertEquals(maps.getString(R.string.please_enter_the_location), toast());
        assertFalse(maps.isFinishing());
        // 0 is Activity.RESULT_CANCELED, the code when no result has been set, so no address went
        // back to the job step.
        assertEquals(0, shadowOf(maps).getResultCode());
    }
}
