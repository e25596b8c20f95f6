package zalverio.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cylara.video.R;

/** Stand-in for the zalverio library's page listing the permissions of an app an ad offers. */
public class AdmobileAppPermissionsActivity extends FragmentActivity {
    public static void start(Context context, String permissions) {
        context.startActivity(new Intent(context, AdmobileAppPermissionsActivity.class).putExtra("permissions", permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admobile_activity_app_permissions);
        ((TextView) findViewById(R.id.admad_app_permissions)).setText(getIntent().getStringExtra("permissions"));
    }
}
