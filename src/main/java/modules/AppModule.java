package modules;

/**
 * The app's module instance, held by AppComponentImpl, whose providers build the database, DAOs
 * and SharedPreferences themselves.
 */
public final class AppModule {}
