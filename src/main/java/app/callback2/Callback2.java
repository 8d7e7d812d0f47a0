package app.callback2;

/**
 * Generic over the result type D; with one method it can be a lambda.
 */
public  interface Callback2<D>
{

/**
 * Delivers a result together with an integer tag.
 */
void deliver(final D resultDataStruct,final int tag);



}
