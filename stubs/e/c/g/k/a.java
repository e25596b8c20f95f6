package e.c.g.k;

/**
 * Stand-in for the novel reader SDK's settings, under the name the app builds them by: app name,
 * version, channel, settings file and so on, set through the builder b_2.
 */
public class a {
    String appName;
    String versionName;
    int versionCode;
    String channel;
    String settingsFile;

    public String describe() {
        return "appName=" + appName + " version=" + versionName + "(" + versionCode + ") channel=" + channel
                + " settings=" + settingsFile;
    }

    public static class b_2 {
        private final a config = new a();

        /** App name. */
        public b_2 a(String appName) {
            config.appName = appName;
            return this;
        }

        /** Version code. */
        public b_2 b(int versionCode) {
            config.versionCode = versionCode;
            return this;
        }

        /** Version name. */
        public b_2 c(String versionName) {
            config.versionName = versionName;
            return this;
        }

        /** Channel. */
        public b_2 e(String channel) {
            config.channel = channel;
            return this;
        }

        public b_2 f(boolean value) {
            return this;
        }

        public b_2 g(boolean value) {
            return this;
        }

        /** Settings file in the app's assets. */
        public b_2 h(String settingsFile) {
            config.settingsFile = settingsFile;
            return this;
        }

        public b_2 i(String value) {
            return this;
        }

        public b_2 j(int value) {
            return this;
        }

        public a d() {
            return config;
        }
    }
}
