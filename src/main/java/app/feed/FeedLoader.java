/*
 * Pairs a final task request builder, set at construction, with two public mutable slots: an error
 * info and a feed list response.
 */
package app.feed;

import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;

import com.elvitia.detail.bean.FeedListResponse;

public class FeedLoader
{
    public final TaskRequestBuilder taskStarter;
    public ErrorInfo task;
    public FeedListResponse feedList;

    public FeedLoader(TaskRequestBuilder taskStarter)
    {
        this.taskStarter = taskStarter;
    }
}
