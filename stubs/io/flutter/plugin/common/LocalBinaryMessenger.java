// Stand-in for the Flutter engine's message transport, kept in one process. A host calls send()
// to deliver a MethodCall to the handler registered for a channel; calls the plugin makes back
// through invokeMethod are recorded, printed and passed to an optional listener.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalBinaryMessenger implements BinaryMessenger {
    /** One call the plugin sent back on a channel. */
    public static class Event {
        public final String channel;
        public final String method;
        public final Object arguments;

        Event(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }

        @Override
        public String toString() {
            return channel + " " + method + " " + arguments;
        }
    }

    public interface Listener {
        void onEvent(Event event);
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<Event> events = new ArrayList<>();
    private Listener listener;

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void invokeMethod(String channel, String method, Object arguments) {
        Event event = new Event(channel, method, arguments);
        Listener current;
        synchronized (this) {
            events.add(event);
            current = listener;
        }
        if (current != null) {
            current.onEvent(event);
        }
    }

    /** Delivers a call to the channel's handler; returns false if no handler is registered. */
    public boolean send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(call, result);
        return true;
    }

    public synchronized boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** A copy of the events recorded so far, oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void clearEvents() {
        events.clear();
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }
}
