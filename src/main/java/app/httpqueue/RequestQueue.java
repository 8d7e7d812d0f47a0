/*
 * Keeps one static, shared buffer of pending HTTP request objects, capped at 20 entries.
 */
package app.httpqueue;

import com.velrelor.task.http.HttpRequestObject;

import java.util.concurrent.LinkedBlockingDeque;

public class RequestQueue {
    public static LinkedBlockingDeque<HttpRequestObject> queue = new LinkedBlockingDeque<>(20);//双端队列


    public synchronized static void enqueue(HttpRequestObject object) {
        // offer does not block: when 20 requests are already queued it returns false and this
        // request is dropped.
        queue.offer(object);
    }

    //出队
    public static HttpRequestObject dequeue() {
        // poll returns null at once when the queue is empty.
        return queue.poll();
    }
}
