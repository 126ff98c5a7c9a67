package im.lepu.stardecor.appCore;

import android.app.Application;

import io.reactivex.plugins.RxJavaPlugins;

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
        // A screen left while its image still downloads disposes the request, and the download's
        // interruption can then no longer be delivered; it is logged instead of ending the app.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }
}
