package e.c.g.k;

import android.app.Application;
import android.util.Log;
import com.bytedance.novel.pangolin.PangolinDocker;

/** Stand-in for the novel reader SDK's starter, under the name the app calls it by: init logs the settings and keeps the docker. */
public class b_2 {
    public static final b_2 b = new b_2();

    private PangolinDocker docker;

    public PangolinDocker getDocker() {
        return docker;
    }

    public void a(PangolinDocker docker, Application application) {
        this.docker = docker;
        Log.i("PangolinDocker", "init " + docker.describe());
    }
}
