/*
 * Lets a JsCallDispatcher join the GlobalEventBus fan-out: registerChannel appends this channel to
 * GlobalEventBus.listeners, and registering twice makes the channel receive every call twice.
 */
package app.events;

import app.log.Logger2;

import app.jsbridge.JsCallDispatcher;

public interface ChannelEventBus extends JsCallDispatcher {
    default void registerChannel() {
        GlobalEventBus globalEventBus = GlobalEventBus.instance;
        GlobalEventBus.listeners.add(this);
        Logger2.debug("ChannelBaseEventBus.registerChannel: " + this, new Object[0], null, 12);
    }
}
