/*
 * Initializes the SDK on a Robolectric activity whose model, OS release, android_id and active
 * network address are set beforehand, then checks that DeviceInfo and AppGlobal report exactly
 * those values. The screen size comes from the configured qualifiers: 360x640 dp at xhdpi, a
 * density of 2, gives 720*1280 pixels. Removing the active network info afterwards shows that the
 * address is read again on each call and turns into an empty string.
 */
package com.fentenix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.provider.Settings;

import com.fentenix.env.AppGlobal;
import com.fentenix.sdk.main.FenteNix;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceInfoTest {
    @Test
    public void initGivesTheDeviceFacts() throws Exception {
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setVersionRelease("15");
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Android forwards System's android_id to Secure; Robolectric keeps them apart, so set it where the code reads it.
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress(InetAddress.getByName("10.20.30.40"), 24));
        // Gives the active network one IPv4 address with a /24 prefix, which is the address both
        // getters must return.
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);

        FenteNix.init(activity, 1, "3001");
        DeviceInfo info = DeviceInfo.getInstance();
        assertEquals("Pixel 9", info.getModel());
        assertEquals("15", info.getOsVersion());
        assertEquals("a1b2c3", info.getAndroidId());
        assertEquals("720*1280", AppGlobal.getScreenSize());
        assertEquals("10.20.30.40", info.getNetworkAddress());
        assertEquals("10.20.30.40", AppGlobal.getNetworkAddress());
        // The same DeviceInfo instance now reports no address, so the value is read on each call
        // and not cached from init.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("", info.getNetworkAddress());
    }
}
