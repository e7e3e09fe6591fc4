// Stand-in for the FenteNix payment SDK: runtime state. Network state comes from Android's
// ConnectivityManager; no config arrives, as there is no SDK server.
package com.fentenix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;

import com.fentenix.DeviceInfo;

import java.net.Inet4Address;

public final class SdkRuntime {
    public static final SdkRuntime INSTANCE = new SdkRuntime();
    public final Network network = new Network();
    private String appId;

    public ConfigResult getConfig() { return null; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) DeviceInfo.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkInfo activeNetworkInfo() {
        ConnectivityManager manager = connectivity();
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = activeNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isMobileNetwork() {
        NetworkInfo info = activeNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static final class Network {
        /** First IPv4 address of the active network's link, or null. */
        public String getAddress() {
            ConnectivityManager manager = connectivity();
            LinkProperties properties = manager == null ? null : manager.getLinkProperties(manager.getActiveNetwork());
            if (properties != null)
                for (LinkAddress address : properties.getLinkAddresses())
                    if (address.getAddress() instanceof Inet4Address)
                        return address.getAddress().getHostAddress();
            return null;
        }
    }
}
