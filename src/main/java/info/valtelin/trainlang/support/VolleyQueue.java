/*
 * Keeps one Volley RequestQueue that all callers share. The queue is created on the first
 * getQueue, and stopQueue stops and discards it so the next getQueue builds a fresh one.
 * cancelRequests cancels queued requests by tag, or all of them when the tag is null or empty, and
 * does nothing while no queue exists.
 */
package info.valtelin.trainlang.support;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Volleyのリクエスト・キューのシングルトン
 */
public class VolleyQueue {

    private static RequestQueue queue;

    private static final Object queueLock = new Object();

    // キューを取得する
    public static RequestQueue getQueue(Context context) {
        synchronized (queueLock) {
            if (queue == null) {
                // The context is used only here, on first creation; calls made while a queue
                // exists ignore the context they pass.
                queue = Volley.newRequestQueue(context);
            }
            return queue;
        }
    }

    // キューを解放する
    public static void stopQueue() {
        if (queue != null) {
            queue.stop();
            // Clearing the reference means a later getQueue creates and starts a new queue rather
            // than returning the stopped one.
            queue = null;
        }
    }

    // タグに指定した識別子のついたリクエストを中止する
    // 識別子がnull or 空の場合は全部止める
    public  static void cancelRequests(final String tag) {
        if (queue == null) {
            return;
        }
        if (tag == null || tag.equals("")) {
            // 全部キャンセル
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        } else {
            // Cancels only requests whose tag equals this string.
            queue.cancelAll(tag);
        }
    }
}
