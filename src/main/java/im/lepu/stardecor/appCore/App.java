package im.lepu.stardecor.appCore;

import android.app.Application;

/**
 * The application; INSTANCE is the app-wide Context for code that has none at hand (toasts, the
 * server address setting).
 */
public class App extends Application {

    public static App INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }
}
