// Stand-in for the FenteNix payment SDK: module registry; network state and config come from SdkRuntime.
package com.fentenix.env;

import com.fentenix.utils.ConfigResult;
import com.fentenix.utils.SdkRuntime;

import java.util.ArrayList;
import java.util.List;

public final class ModuleRegistry {
    public static final ModuleRegistry INSTANCE = new ModuleRegistry();
    public final SdkRuntime.Network network = SdkRuntime.INSTANCE.network;
    private final List<Listener> listeners = new ArrayList<>();

    public void register(Listener listener) { listeners.add(listener); }
    public boolean isNetworkConnected() { return SdkRuntime.INSTANCE.isNetworkConnected(); }
    public boolean isMobileNetwork() { return SdkRuntime.INSTANCE.isMobileNetwork(); }
    public ConfigResult getConfig() { return SdkRuntime.INSTANCE.getConfig(); }
    public String getSessionId() { return null; }
}
