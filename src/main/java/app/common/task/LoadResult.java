package app.common.task;

/**
 * What a Loader hands back: the result, the object it came from (for example a response trace),
 * and the error that ended the load, if any.
 */
public class LoadResult<ResultType> {

    public ResultType result;
    public Object source;
    public Throwable error;

    public LoadResult(ResultType result) {
        this(result, null, null);
    }

    public LoadResult(ResultType result, Object source) {
        this(result, source, null);
    }

    public LoadResult(ResultType result, Object source, Throwable error) {
        this.result = result;
        this.source = source;
        this.error = error;
    }

    public ResultType getResult() {
        return result;
    }

    public Object getSource() {
        return source;
    }

    public Throwable getError() {
        return error;
    }
}
