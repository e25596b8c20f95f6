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

        val baseUrl = "https://$host"
    }
}
