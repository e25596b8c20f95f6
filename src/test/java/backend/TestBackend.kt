package backend

/** The backend stand-in, started once per test JVM on loopback, with the app pointed at it. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer().start().also {
            System.setProperty("app.http.baseUrl", it.url())
            System.setProperty("app.http.wxapiUrl", it.url())
        }
    }
}
