package app.listener;

/**
 * 有效性判断
 *
 */
public interface ValidityChecker {

    /** 是否有效 **/
    boolean isValid();

}
