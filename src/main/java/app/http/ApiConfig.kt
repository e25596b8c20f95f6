package app.http

import app.context.AppContextHolder

class ApiConfig {

    companion object {
        /**
         * The host is picked once, from the running package name, when the companion is first
         * loaded.
         */
        private val host: String = when {
            AppContextHolder.getInstance().application.packageName == "com.cylara.video" -> {
                "media.service.example"
            }
            else -> {
                "service.example"
            }
        }

        /**
         * The system property "app.http.baseUrl" points the app at another server, such as the
         * backend stand-in on this machine.
         */
        val baseUrl: String = System.getProperty("app.http.baseUrl") ?: "https://$host"
    }
}
