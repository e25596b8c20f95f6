/*
 * Shows one message passed in through the intent, either an interact message or an inform message,
 * by copying its title, time and content into the screen's text views. It then puts that message's
 * id into a map under "pushId" and sends a status-change request through the view model, with the
 * map wrapped as the "major" parameter. A successful result is announced on the event bus as a
 * SubmitSuccessEvent. The companion starters store the message under the same extra keys that
 * onCreate reads.
 */
package com.pridador.video.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import app.bus.EventBus as RxBus
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import app.http.PostJsonBodyBuilder
import com.cylara.video.R as VideoR
import com.pridador.video.bean.InformList
import com.pridador.video.bean.InteractMsg
import com.pridador.video.ui.message.viewmodel.MessageViewModel
import app.api.result.ApiResult

class MessageDetailActivity: BaseActivity() {
    private var userToken: String by Preference("userToken", "", "userInfo")
    private val viewModel: MessageViewModel by viewModels()
    /**
     * Holds at most one entry, "pushId"; if neither extra is present the request is still sent
     * with this map empty.
     */
    private val majorParams by lazy {
        HashMap<String, Any>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)
        findViewById<ImageView>(VideoR.id.iv_title_back).setOnClickListener {
            finish()
        }

        // 判断互动消息
        val interactData = intent.getParcelableExtra<InteractMsg>("interact_data")
        interactData?.apply {
            findViewById<TextView>(VideoR.id.tv_msg_title).text = this.title.toString()
            findViewById<TextView>(VideoR.id.tv_time).text = this.createTime.toString()
            findViewById<TextView>(VideoR.id.tv_msg_content).text = this.content.toString()
            majorParams.put("pushId", this.id)
        }

        // 判断通知消息
        val informData = intent.getParcelableExtra<InformList>("inform_data")
        // Runs after the interact block, so if both extras were set, the inform message's text and
        // id replace the interact ones.
        informData?.apply {
            findViewById<TextView>(VideoR.id.tv_msg_title).text = this.title.toString()
            findViewById<TextView>(VideoR.id.tv_time).text = this.createTime.toString()
            findViewById<TextView>(VideoR.id.tv_msg_content).text = this.content.toString()
            majorParams.put("pushId", this.id)
        }

        // Sent on every onCreate, including when the activity is recreated.
        viewModel.changeMsgStatus(userToken, PostJsonBodyBuilder()
            .addParam("major", majorParams)
            .toRequestBody())

        viewModel.msgResult.observe(this) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Only a success result posts the event; every other result is ignored.
                    RxBus.instance.post(SubmitSuccessEvent())
                }
                else -> {}
            }
        }
    }

    companion object {
        fun startFromInteract(context: Context, data: InteractMsg) {
            val intent = Intent(context, MessageDetailActivity::class.java)
            intent.putExtra("interact_data", data)
            context.startActivity(intent)
        }

        fun startFromInform(context: Context, data: InformList) {
            val intent = Intent(context, MessageDetailActivity::class.java)
            intent.putExtra("inform_data", data)
            context.startActivity(intent)
        }
    }

    /**
     * Carries no fields; subscribers react to the event type alone.
     */
    class SubmitSuccessEvent
}
