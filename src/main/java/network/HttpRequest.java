/*
 * Wraps one HTTPS GET call. The constructor fixes a base URL and query map, and addHeader collects
 * request headers. sendGetRequest builds the final URL with buildUrl, opens the connection, sends
 * the headers and reads the whole body as UTF-8 text into an HttpResponse along with the status
 * code. Headers must be added before sendGetRequest; each send opens and closes its own
 * connection, so the same request can be sent again.
 */
package network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {

    public final String baseUrl;
    public final Map<String, String> queryParams;
    /**
     * Filled only by addHeader; putting the same key twice keeps the last value.
     */
    public final HashMap headers;

    public HttpRequest(String baseUrl, Map<String, String> queryParams) {
        this.baseUrl = baseUrl;
        this.queryParams = queryParams;
        headers = new HashMap<>();
    }

    // Helper method to build the URL with query parameters
    public final String buildUrl(String baseUrl, Map<String, String> queryParams) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();

        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            if (query.length() > 0) {
                query.append("&");
            }
            // Keys are appended as given and only values are URL-encoded as UTF-8; a null value
            // yields "key=". Pairs follow the map's iteration order.
            query.append(entry.getKey()).append("=").append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }

        String queryString = query.toString();
        // An empty map returns baseUrl unchanged; a null map throws NullPointerException at
        // entrySet.
        if (queryString.isEmpty()) {
            return baseUrl;
        }

        return baseUrl.contains("?") ? baseUrl + (baseUrl.endsWith("&") ? queryString : "&" + queryString) : baseUrl + "?" + queryString;
    }

    // Performs the GET request and returns the response code and body
    public final HttpResponse sendGetRequest() throws IOException{
        InputStream inputStream = null;
        HttpsURLConnection urlConnection = null;
        int responseCode;
        try {
            String url = buildUrl(baseUrl, queryParams);
            // The built URL is logged only when verbose logging is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "GET Request URL: " + url, null);
            }
            URL requestUrl = new URL(url);
            // The cast requires an https URL; an http URL yields a plain HttpURLConnection and
            // fails with ClassCastException.
            urlConnection = (HttpsURLConnection) requestUrl.openConnection();
            // Ten seconds each for connecting and for each read; either timeout surfaces as an
            // IOException from this method.
            urlConnection.setReadTimeout(10000 /* milliseconds */);
            urlConnection.setConnectTimeout(10000 /* milliseconds */);
            urlConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                urlConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            urlConnection.connect();
            responseCode = urlConnection.getResponseCode();
            // HttpURLConnection's getInputStream throws IOException for error status codes (400
            // and above), so those responses reach the caller as an exception rather than an
            // HttpResponse.
            inputStream = urlConnection.getInputStream();
            // convert inputstream to string
            String jsonString = null;
            if (inputStream != null) {
                BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // read returns the number of chars it filled, up to 8192, and -1 at the end of the
                // stream; only that many chars are appended each time.
                char[] chars = new char[1024 * 8];
                StringBuilder builder = new StringBuilder();
                int bytesRead;
                while ((bytesRead = rd.read(chars)) != -1) {
                    builder.append(chars, 0, bytesRead);
                }
                jsonString = builder.toString();
            }
            // The body is null only when no input stream was returned.
            return new HttpResponse(responseCode, jsonString);
        } finally {
            // Always close the InputStream to release resources
            if (inputStream != null) {
                inputStream.close();
            }
            // Disconnecting after the stream is closed releases the connection on both the success
            // and the exception paths.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Returns this so calls can be chained before sendGetRequest.
     */
    public final HttpRequest addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

}
