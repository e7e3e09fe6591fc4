/*
 * Lazily created singleton that, once init has stored the application context, reads device facts
 * through it. These include the telephony device id, the Android id, the model, the OS release and
 * a network address. Most of these are looked up once and then served from fields. It also keeps a
 * free-form list of items and extra strings. init must run before addItem, because items stays
 * null until then. getSystemService, registerReceiver and getAndroidId fall back to null or ""
 * while no context is set.
 */
package com.fentenix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fentenix.utils.ConfigResult;
import com.fentenix.utils.Logger;
import com.fentenix.utils.SdkRuntime;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class DeviceInfo {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile DeviceInfo instance;
    public static final String TAG = DeviceInfo.class.getSimpleName();
    public int counter = 0;
    private Context context;
    public ArrayList items;
    private String deviceId;
    private String ipAddress;
    private String macAddress = null;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from each creating one.
     */
    public static DeviceInfo getInstance() {
        if(instance == null)
        {
            synchronized (DeviceInfo.class) {
                if(instance == null)
                    instance = new DeviceInfo();
            }
        }
        return instance;
    }

    /**
     * Returns "" instead of throwing when SdkRuntime has no config loaded yet.
     */
    public static String getChannelId() {
        ConfigResult configResult = SdkRuntime.INSTANCE.getConfig();
        if(configResult != null)
            return configResult.getChannel().getId();
        else
            return "";
    }

    public static String getAppId() {
        return SdkRuntime.INSTANCE.getAppId();
    }

    // First IPv4 address of the wlan0 interface, cached once found
    private String getIpAddress() {
        // Only a found address is cached. A null result is not stored, so the interface scan runs
        // again on the next call.
        if(ipAddress != null){
            return ipAddress;
        }else{
            try{
                ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

                Iterator iterator = interfaces.iterator();
                // The do/while loop walks the interfaces, skips any not named wlan0, and returns
                // the first IPv4 address on wlan0. IPv6 addresses are passed over.
                do{
                    if(!iterator.hasNext())
                        break;
                    NetworkInterface networkInterface = (NetworkInterface)iterator.next();
                    if(!networkInterface.getDisplayName().equals("wlan0"))
                        continue;
                    ArrayList<InetAddress> addresses = Collections.list(networkInterface.getInetAddresses());
                    Iterator addressIterator = addresses.iterator();
                    while(addressIterator.hasNext()){
                        InetAddress inetaddress = (InetAddress)addressIterator.next();
                        if(inetaddress instanceof Inet4Address){
                            ipAddress = inetaddress.getHostAddress();
                            return ipAddress;
                        }
                    }

                }while(true);
            }catch (SocketException socketException) {
                android.util.Log.e(TAG, "getHardwareAddress fail", socketException);
            }
            // Reached when no wlan0 IPv4 address exists or the scan threw SocketException.
            return null;
        }
    }

    /**
     * Returns null instead of registering when init has not yet supplied a context.
     */
    public final Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentfilter) {
        Intent intent = null;
        if(DeviceInfo.this.context != null)
            intent = context.registerReceiver(broadcastReceiver, intentfilter);
        return intent;
    }

    public final Object getSystemService(String s) {
        Object obj = null;
        if(DeviceInfo.this.context != null)
            obj = context.getSystemService(s);
        return obj;
    }
    /**
     * Storing the application context keeps the long-lived singleton from holding an Activity.
     * Each call also replaces items, so repeating init drops items added earlier.
     */
    public final void init(Context context){
        this.context = context.getApplicationContext();
        items = new ArrayList();

    }
    public final void addItem(Object obj){
        items.add(obj);
    }

    public final Context getContext(){
        return context;
    }
    public String extra = "";

    public final void setExtra(String s){
        extra = s;
    }
    public String extraData = "";

    public final String getDeviceId() {
        if(deviceId != null){
            return deviceId;
        }else {
            // With no context, getSystemService returns null. The null pointer exception on the
            // next line is then caught below, so the result becomes "N/A".
            TelephonyManager telephonyManager = (TelephonyManager)getSystemService("phone");
            try {
                deviceId = telephonyManager.getDeviceId();
            }
            catch(Exception exception) {
                // The fallback is stored in deviceId, so after one failure every later call
                // returns "N/A" without asking again.
                deviceId = "N/A";
                Logger.error("get device id fail" + exception.toString());
            }
            return deviceId;
        }

    }
    /**
     * Three cases: no connection gives "", a non-mobile connection gives the wlan0 IPv4 address
     * (possibly null), and a mobile connection gives SdkRuntime's network address.
     */
    public final String getNetworkAddress(){
        String str;
        if(SdkRuntime.INSTANCE.isNetworkConnected()) {
            if (!SdkRuntime.INSTANCE.isMobileNetwork()) {
                str = getIpAddress();
            } else {
                str = SdkRuntime.INSTANCE.network.getAddress();
            }
        }else {
            str = "";
        }
        return  str;
    }
    private String model;

    public final String getModel() {
        if(model != null){
            return model;
        }
        else {
            model = Build.MODEL;
            return model;
        }
    }
    private String osVersion;

    public final String getOsVersion() {
        if(osVersion !=  null){
            return osVersion;
        }
        else{
            osVersion = Build.VERSION.RELEASE;
            return osVersion;
        }
    }

    /**
     * Not cached: the setting is read on every call, and "" is returned when there is no context
     * or the setting is null.
     */
    public final String getAndroidId() {
        String s;
        String s1;
        if(context != null) {
            s = Settings.System.getString(DeviceInfo.this.context.getContentResolver(), "android_id");
            if(s == null)
                s1 = "";
            else
                s1 = s;
        } else {
            s1 = "";
        }
        return s1;
    }
    /**
     * Guards against both an uninitialised list and an empty one, returning null in either case.
     */
    public final Object getFirstItem(){
        if(items != null && items.size() > 0)
            return items.get(0);
        else {
            return null;
        }
    }


}
