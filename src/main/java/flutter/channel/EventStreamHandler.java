/*
 * Holds the sink Flutter supplies when a Dart listener subscribes and clears it on cancel. send
 * forwards an object only while a listener is attached; otherwise the object is dropped.
 */
package flutter.channel;

import io.flutter.plugin.common.EventChannel;

public class EventStreamHandler implements EventChannel.StreamHandler{

    public EventChannel.EventSink sink;

    @Override
    public void onCancel(Object arguments) {
        this.sink = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        this.sink = events;
    }

    public void send(Object object){
        if(this.sink!=null)
            this.sink.success(object);
    }


}
