/*
 * open adds NEW_TASK for a non-Activity context, which Android needs to start an activity from
 * one.
 */
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the game-box SDK's page: a placeholder naming the user it would serve. */
public class YwSDK_WebActivity extends Activity {

    public static void open(Context context) {
        Intent intent = new Intent(context, YwSDK_WebActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setGravity(Gravity.CENTER);
        page.setText("游戏盒子\n用户 " + YwSDK.mediaUserId);
        setContentView(page);
    }
}
