package info.valtelin.trainlang.support;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * リクエスト途中でCancelできるようにするためのカスタムポリシー
 * サーバーエラー(5xx)のときはリトライせずすぐ投げる
 * Canceledならリトライせずすぐ投げる
 * それ以外のときは1秒Sleepのあとリトライ（普通のリトライ）
 */
public class CancelableRetryPolicy extends DefaultRetryPolicy {

    private Request<?> request;

    public CancelableRetryPolicy(Request<?> request) {
        // Initial timeout, retry count and backoff multiplier are the Volley defaults.
        super(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        this.request = request;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        NetworkResponse networkResponse = error.networkResponse;
        // Any 5xx status ends retries at once; responses outside 500..599 and errors with no
        // response fall through.
        if (networkResponse != null && networkResponse.statusCode
            >= 500 && networkResponse.statusCode < 600) {

            // サーバーエラーならリトライ不要
            throw error;
        }

        // A request cancelled during a retry stops here instead of sleeping and trying again.
        if (request != null && request.isCanceled()) {
            throw error;
        }

        // 1秒考える
        try {
            // Blocks the calling network thread for one second before each retry; an interrupt,
            // as when the queue stops, ends the retries and is kept for the dispatcher to see.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw error;
        }

        // The superclass counts attempts, grows the timeout and throws once retries are used up.
        super.retry(error);
    }
}
