// Stand-in for the FenteNix payment SDK: the config its server hands out (never here, so never filled).
package com.fentenix.utils;

public class ConfigResult {
    private Channel channel;
    private App app;

    public Channel getChannel() { return channel; }
    public App getApp() { return app; }

    public static class Channel {
        private String id;
        public String getId() { return id; }
    }

    public static class App {
        private String key;
        public String getKey() { return key; }
    }
}
