package app.auth;

import com.google.android.gms.tasks.Task;

/**
 * Provides a token, either as a {@link Task} or directly.
 */
public interface TokenProvider {

    /**
     * Asynchronous form; getToken is the direct form.
     */
    Task<String> requestToken();

    String getToken();

    void clearToken();
}
