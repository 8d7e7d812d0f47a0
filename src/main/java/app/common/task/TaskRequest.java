package app.common.task;

public class TaskRequest<Param, ResultType> {

    public Param param;
    public TaskCallback<ResultType> callback;
    /**
     * The weights of all requests in a chain are added up to give the dialog's total. Three
     * default requests give 300.
     */
    public int weight = 100;
    public long delayMillis;
    public Loader<Param, ResultType> loader;
    public CacheStore<Param, ResultType> worker;
    public TaskRequest<Param, ResultType> next;

}
