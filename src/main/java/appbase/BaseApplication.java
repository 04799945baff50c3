package appbase;

import android.app.Application;

/**
 * Base of HiltApplication.
 */
public abstract class BaseApplication extends Application {}
