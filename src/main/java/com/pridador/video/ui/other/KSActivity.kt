/*
 * Shows a content-page fragment from KsAdSDK for the push URL it is given. launch puts the URL
 * into the intent under "ks_id". onCreate builds the KsScene first, then loadContentPage reads
 * that extra, asks the SDK for a content page, and swaps its fragment into R.id.container.
 */
package com.pridador.video.ui.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.cylara.video.R

class KSActivity : FragmentActivity() {

    companion object Launcher {
        fun launch(context: Context, url: String) {
            val intent = Intent(context, KSActivity::class.java)
            intent.putExtra("ks_id", url)
            context.startActivity(intent)
        }
    }


    private lateinit var scene: KsScene

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ks)
        // Must run before loadContentPage, which reads the lateinit scene.
        scene = KsScene.Builder(5318000009).build()
        loadContentPage()

    }

    private fun loadContentPage() {

        val ksId = intent.getStringExtra("ks_id")
        val contentPage = KsAdSDK.getLoadManager().loadContentPageByPush(scene, ksId)
        //获取内容联盟的Fragment
        val fragment = contentPage.getFragment()

        // commitAllowingStateLoss lets the swap go ahead even after the activity state has been
        // saved.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .commitAllowingStateLoss()
    }
}
