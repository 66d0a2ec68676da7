/*
 * Follows the same parse path as the array callback but expects result.data to be a JSON object.
 * onSuccess is final here, so subclasses only implement onResult and may override onError.
 */
package app.network.callback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonObjectCallback extends ResponseCallback<String> {

    private JSONObject response;

    public abstract void onResult(Exception exception, JSONObject result);

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
    }

    @Override
    public final void onSuccess(String result) {
        try {
            // Parse response to JSON
            response = new JSONObject(result);
            // Get API result
            response = response.getJSONObject("result");
            // Get data
            JSONObject data = response.getJSONObject("data");

            // length counts keys, so {"result":{"data":{}}} takes the no-result branch with the
            // empty object.
            if (data.length() > 0) {
                onResult(null, data);
            } else {
                onResult(new JsonObjectNoResultException("No result"), data);
            }

        } catch (JSONException e) {
            // Bad JSON or a missing result or data key lands here, and the caller gets no object.
            onResult(new IllegalStateException("Result error"), null);
        }
    }

    protected static class JsonObjectNoResultException extends Exception {
        JsonObjectNoResultException(String msg) {
            super(msg);
        }
    }

}
