/*
 * Turns a raw response string into the JSON array found at result.data and reports it through
 * onResult. A non-empty array arrives with a null exception. An empty one arrives with a
 * JsonArrayNoResultException. Malformed JSON or a missing key gives an IllegalStateException and a
 * null array.
 */
package app.network.callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonArrayCallback extends ResponseCallback<String> {

    /**
     * Overwritten on each onSuccess call, ending up as the inner result object.
     */
    private JSONObject response;

    public abstract void onResult(Exception exception, JSONArray result);

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Parse response to JSON
            response = new JSONObject(result);
            // Get API result
            response = response.getJSONObject("result");
            // Get data
            JSONArray data = response.getJSONArray("data");

            if (data.length() > 0) {
                onResult(null, data);
            } else {
                onResult(
                        new JsonArrayNoResultException("No result"),
                        data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            onResult(new IllegalStateException("Result error"), null);
        }
    }

    protected static class JsonArrayNoResultException extends Exception {

        JsonArrayNoResultException(String msg) {
            super(msg);
        }

    }

}
