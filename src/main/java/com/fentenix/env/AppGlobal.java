/*
 * Static, Activity-bound store of app and device facts. init must run first: it stores the
 * Activity, sets debugMode from the debuggable flag, marks the class initialized and makes a fresh
 * random UUID. Most getters then cache their first result in a public static field and return it
 * afterwards. Those that go through getSystemService get null while no Activity is set. Network
 * facts come from ModuleRegistry.
 */
package com.fentenix.env;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.fentenix.env.util.HashUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public final class AppGlobal {
	public static String TAG="Global";
	/**
	 * 是否为DEBUG模式
	 */
	private static boolean debugMode = false;

	/**
	 * Logs when unset but still returns null, so callers must check.
	 */
	public static final Activity getActivity() {
		if (activity == null)
			Log.e(TAG, "Global's Context is NULL");
		return activity;
	}
	private static Activity activity;
	public static final Object getSystemService(String s) {
		Object obj = null;
		if (activity != null)
			obj = activity.getSystemService(s);
		return obj;
	}



	/**
	 * Calling this again replaces the Activity and makes a new uuid. Values already cached in the
	 * static fields are kept.
	 */
	public static final void init(Activity context) {
		activity = context;
		try {
			// The bit test is non-zero only when the app was built debuggable. Any exception
			// leaves debugMode false.
			debugMode = (context.getApplicationInfo().flags
					& ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			if (debugMode)
				Log.w("Global", "HEY MAN!! DEBUG is ON");
		} catch (Exception e) {
			debugMode = false;
		}

		initialized = true;

		//生成UUID
		uuid = UUID.randomUUID().toString();
		Log.d(TAG, "sUUID:" + uuid);

	}

	public static final Looper getMainLooper() {
		Looper obj = null;

		if (activity != null)
			obj = activity.getMainLooper();

		return obj;
	}

	public static final String getPackageName() {
		String obj = null;

		if (activity != null)
			obj = activity.getPackageName();

		return obj;
	}

	public static final File getFilesDir() {
		File obj = null;

		if (activity != null)
			obj = activity.getFilesDir();

		return obj;
	}
	
	
	public static String uuid;

	public static final String getUuid() {
		return uuid;
	}
	
	public static boolean initialized = false;

	public static boolean isInitialized() {
		return initialized;
	}
	
	public static String deviceId;

	/**
	 * Without an Activity the service is null, and the resulting exception is caught, so "N/A" is
	 * cached for good.
	 */
	public static String getDeviceId() {
		if (deviceId != null)
			return deviceId;
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try {
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			deviceId = "N/A";
		}
		return deviceId;
	}
	
	
	public static String ipAddress;
	/**
	 * No connection gives "". A mobile connection gives ModuleRegistry's address. Any other
	 * connection gives the wlan0 IPv4 address, which may be null.
	 */
	public static String getNetworkAddress() {
		return ModuleRegistry.INSTANCE.isNetworkConnected()
					? ( ModuleRegistry.INSTANCE.isMobileNetwork() ? ModuleRegistry.INSTANCE.network.getAddress() : readIpAddress())
					: "";
	}
	
	public static String screenSize;

	/**
	 * Needs init first, because without an Activity wm is null and the call throws. The result
	 * reads width*height in pixels, for example "1080*1920".
	 */
	public static String getScreenSize() {
		if (screenSize != null)
			return screenSize;

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		screenSize = new StringBuilder(String.valueOf(metrics.widthPixels))
				.append("*").append(metrics.heightPixels).toString();

		return screenSize;
	}

	
	/**
	 * Chains calls with no null checks, so the registry config must already be loaded.
	 */
	public static String getAppKey() {
		return ModuleRegistry.INSTANCE.getConfig().getApp().getKey();
	}
	
	
	/**
	 * Maps a null session id to "", so callers always get a string.
	 */
	public static String getSessionId() {
		String ret = ModuleRegistry.INSTANCE.getSessionId();
		return null == ret ? "" : ret;
	}
	
	public static String cpuInfo;
	/**
	 * The first line is split on whitespace and the tokens from index 2 on are joined, each
	 * followed by a space. For example "Processor : ARMv7 rev 2" gives "ARMv7 rev 2 ". Only
	 * IOException is caught. After it, whatever res[0] holds, possibly "", is cached and never
	 * read again.
	 */
	public static String getCpuInfo() {
		if (cpuInfo != null)
			return cpuInfo;
		String[] res = { "", "" };
		try {
			BufferedReader reader = new BufferedReader(new FileReader(
					"/proc/cpuinfo"), 8192);
			String[] info = reader.readLine().split("\\s+");
			for (int index = 2; index < info.length; index++) {
				res[0] = new StringBuilder().append(res[0]).append(info[index])
						.append(" ").toString();
			}
			info = reader.readLine().split("\\s+");
			res[1] = new StringBuilder().append(res[1]).append(info[2])
					.toString();
			reader.close();
		} catch (IOException e) {
			Log.e(TAG, "getCpuInfo fail", e);
		}
		cpuInfo = res[0];
		return cpuInfo;
	}
	
	public static JSONObject diskInfo;
	public static JSONObject getDiskInfo() {
		try {
			if (diskInfo != null)
				return diskInfo;
			diskInfo = new JSONObject();

			long externalSpace = 0;
			String externalStorageStat = Environment.getExternalStorageState();
			// External space is counted only when storage is mounted, read-only or not. Otherwise
			// it stays 0.
			if (Environment.MEDIA_MOUNTED.equals(externalStorageStat)
					|| Environment.MEDIA_MOUNTED_READ_ONLY
							.equals(externalStorageStat)) {
				externalSpace = DiskStats.of(Environment
						.getExternalStorageDirectory()).getSpace();
			}

			long internalSpace = DiskStats.of(getFilesDir()).getSpace();

			diskInfo.put("external", externalSpace);
			// The key spelling "innernal" is what readers of this JSON must use.
			diskInfo.put("innernal", internalSpace);
			return diskInfo;
		} catch (Exception e) {
			Log.e(TAG, "get disk space fail", e);
		}
		return null;

	}
	
	
	public static String model;

	public static String getModel() {
		if (model != null)
			return model;
		model = android.os.Build.MODEL;
		return model;

	}
	public static String manufacturer;

	public static String getManufacturer() {
		if (manufacturer != null)
			return manufacturer;

		manufacturer = android.os.Build.MANUFACTURER;
		return manufacturer;

	}
	
	public static String osName;

	public static String getOsName() {
		if (osName != null)
			return osName;

		// Prefixes the release string, so release "9" becomes "Android 9".
		osName = new StringBuilder().append("Android ").append(android.os.Build.VERSION.RELEASE)
				.toString();

		return osName;
	}
	
	public static final String getBuildDisplay() {
		return android.os.Build.DISPLAY;
	}

	
	public static String getTimeZoneName() {
		// Not cached. false asks for the standard-time short name even during daylight saving
		// time.
		return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
	}
	
	public static String uniqueId;

	/**
	 * Concatenates the device id, the Android id ("" if unavailable) and ModuleRegistry's network
	 * address, then hashes the result with HashUtil. The hash is cached on first use, so later
	 * changes to those inputs do not alter it.
	 */
	public static String getUniqueId() {
		if (uniqueId != null)
			return uniqueId;

		String androidId = activity == null ? null
				: Settings.System.getString(
						activity.getContentResolver(),
						Settings.Secure.ANDROID_ID);
		if (androidId == null)
			androidId = "";

		String raw = new StringBuilder().append(getDeviceId())
				.append(androidId)
				.append(ModuleRegistry.INSTANCE.network.getAddress()).toString();

		uniqueId = HashUtil.hash(raw);
		return uniqueId;

	}
	
	public static boolean isDebugMode() {
		return debugMode;
	}
	
	public static GsmCellLocation getCellLocation2() {
		try {
			boolean accessFineLocation = false;
			boolean accessCoarseLocation = false;
			PackageManager pm = activity.getPackageManager();
			accessFineLocation = pm.checkPermission(
					"android.permission.ACCESS_FINE_LOCATION",
					AppGlobal.getPackageName()) == PackageManager.PERMISSION_GRANTED;

			accessCoarseLocation = pm.checkPermission(
					"android.permission.ACCESS_COARSE_LOCATION",
					AppGlobal.getPackageName()) == PackageManager.PERMISSION_GRANTED;

			// Both the fine and the coarse location permission must be granted. Otherwise the
			// method returns null.
			if (accessFineLocation && accessCoarseLocation) {
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// A non-GSM cell location fails this cast. The resulting exception is caught, and
				// the method returns null.
				return (GsmCellLocation) tm.getCellLocation();
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	public static Location getLastKnownLocation(){
		try{
			boolean accessFineLocation = false;
			boolean accessCoarseLocation = false;
			PackageManager pm = activity.getPackageManager();
			accessFineLocation = pm.checkPermission(
					"android.permission.ACCESS_FINE_LOCATION",
					AppGlobal.getPackageName()) == PackageManager.PERMISSION_GRANTED;

			accessCoarseLocation = pm.checkPermission(
					"android.permission.ACCESS_COARSE_LOCATION",
					AppGlobal.getPackageName()) == PackageManager.PERMISSION_GRANTED;

			if (accessFineLocation && accessCoarseLocation) {
				LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
				Criteria mCriteria = new Criteria();
				// An empty Criteria and enabledOnly=true pick any enabled provider. Any exception,
				// including none being available, is swallowed, and the method returns null.
				String bestProvider = lm.getBestProvider(mCriteria, true); 
				return lm.getLastKnownLocation(bestProvider);
			}
		}
		catch(Exception e){
			
		}
		return null;
	}
	
	// First IPv4 address of the wlan0 interface, cached once found
	private static String readIpAddress() {
		// Only a found address is cached, so a null result makes the next call scan the interfaces
		// again.
		if (ipAddress != null)
			return ipAddress;

		try {
			ArrayList<NetworkInterface> interface_list = Collections
					.list(NetworkInterface.getNetworkInterfaces());

			for (NetworkInterface intf : interface_list) {
				if (intf.getDisplayName().equals("wlan0")) {
					ArrayList<InetAddress> ia_list = Collections
							.list(intf.getInetAddresses());

					// The first IPv4 address on wlan0 wins, and IPv6 entries are skipped.
					for (InetAddress address : ia_list) {
						if (address instanceof Inet4Address) {
							ipAddress = address.getHostAddress();
							return ipAddress;
						}
					}
				}
			}
		} catch (SocketException e) {
			Log.e(TAG, "getHardwareAddress fail", e);
		}

		return null;
	}
	

	
	

}
