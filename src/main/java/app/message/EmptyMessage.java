/*
 * Event based on BaseEvent2 that carries no data of its own.
 */
package app.message;

import app.event.BaseEvent2;

public class EmptyMessage extends BaseEvent2 {

    public EmptyMessage() {

    }
}
