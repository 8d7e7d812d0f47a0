package app.common.task;

/**
 * A cache of task results by task parameter.
 */
public interface CacheStore<Param, Result> {
    Result get(Param param);

    void put(Param param, Result result);

    boolean contains(Param param);
}
