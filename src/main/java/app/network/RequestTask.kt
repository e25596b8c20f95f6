/*
 * A Runnable that posts one batch of events through a fresh RequestClient and reports the outcome
 * to a listener.
 */
package app.network

import app.config.UriConfig
import com.bytedance.bdtracker.i_2

class RequestTask(uriConfig: UriConfig, request: RequestParams, aid: String, requestListener: RequestListener<i_2>  ) :
    Runnable {
    private var client: RequestService? = null
    private var params: RequestParams? = null
    private var listener: RequestListener<i_2>? = null
    private var aid: String? = null

    init {
        this.client = RequestClient(uriConfig)
        this.params = request
        this.aid = aid
        this.listener = requestListener
    }

    override fun run() {

        val resp = this.client!!.postEvents(this.params!!, this.aid!!)
        if (resp != null) {
            val data = resp.data
            // Code 0 with null data calls neither listener method; any other code passes the
            // server's code and message to onFailure.
            if (resp.code == 0) {
                if (data != null) {
                    this.listener!!.onSuccess(data)
                }
            } else {
                this.listener!!.onFailure(resp.code, resp.message)
            }
        } else {
            // A null reply, which postEvents returns when the body is not valid JSON, is reported
            // as code -1 with an empty message.
            this.listener!!.onFailure(-1, "")
        }
    }
}
