package e.c.g.k;

import android.app.Application;
import android.util.Log;
import com.bytedance.novel.pangolin.PangolinDocker;

/** Stand-in for the novel reader SDK's starter, under the name the app calls it by: init logs the settings. */
public class b_2 {
    public static final b_2 b = new b_2();

    public void a(PangolinDocker docker, Application application) {
        Log.i("PangolinDocker", "init " + docker.describe());
    }
}
