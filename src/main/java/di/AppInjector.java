/*
 * Declares the single call that injects the application object.
 */
package di;

import com.video.free.videodownloader.App;

public interface AppInjector {
    void inject(App application);
}
