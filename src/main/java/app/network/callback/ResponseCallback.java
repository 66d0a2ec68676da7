/*
 * Receives a request's outcome; onError does nothing unless overridden.
 */
package app.network.callback;

public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T result);

    public void onError(Exception exception) {

    }

}
