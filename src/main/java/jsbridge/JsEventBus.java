/*
 * Supplies, as one string constant built through SecureWebViewBaseJSContentKt.import_ when the
 * class initializes, a JavaScript event bus for a web page. The script defines an event emitter
 * type and publishes window.scEventBus. Page code subscribes with on, once and off, which act only
 * on a local emitter. emit and removeAllListeners are forwarded to window.scBridge.eventBus
 * instead. Listeners on the local emitter fire only through _emitFromNative and are cleared
 * through _removeAllListenersFromNative.
 */
package jsbridge;

import com.sc.securewebview.jsbridge.js_content.SecureWebViewBaseJSContentKt;

/**
 * In the script, each emitter keeps _events as an Events object whose prototype chain skips
 * Object.prototype when Object.create exists. Keys are event names, prefixed with '~' only if such
 * objects still expose __proto__. A key holds one listener record {fn, context, once}, or an array
 * of records from the second listener on. _eventsCount counts keys, and when clearEvent brings it
 * to zero the map is replaced. For example, on('x', f) then on('x', g) turns the key into an array
 * of two records; removing f collapses it back to g's single record.
 */
public abstract class JsEventBus {

    /**
     * emit returns false when the event has no listeners, otherwise true. A once listener is
     * removed before it is called. Each listener runs with its stored context, which is the
     * emitter if none was given. A lone listener gets up to five arguments by direct call and
     * several listeners up to three; more go through apply. removeListener without fn clears the
     * key. With fn it keeps records whose fn differs, that are not once when once is asked for, or
     * whose context differs from a given one. eventNames strips the prefix again.
     */
    public static final String SCRIPT = SecureWebViewBaseJSContentKt.import_(
            "var has = Object.prototype.hasOwnProperty\n" +
            "  , prefix = '~';\n\n" +
            "function Events() {}\n\n" +
            "if (Object.create) {\n" +
            "  Events.prototype = Object.create(null);\n  if (!new Events().__proto__) prefix = false;\n}\n\n" +
            "function EE(fn, context, once) {\n" +
            "  this.fn = fn;\n  this.context = context;\n  this.once = once || false;\n}\n\n" +
            "function addListener(emitter, event, fn, context, once) {\n" +
            "  if (typeof fn !== 'function') {\n" +
            "    throw new TypeError('The listener must be a function');\n  }\n\n" +
            "  var listener = new EE(fn, context || emitter, once)\n" +
            "    , evt = prefix ? prefix + event : event;\n\n" +
            "  if (!emitter._events[evt]) emitter._events[evt] = listener, emitter._eventsCount++;\n" +
            "  else if (!emitter._events[evt].fn) emitter._events[evt].push(listener);\n" +
            "  else emitter._events[evt] = [emitter._events[evt], listener];\n\n" +
            "  return emitter;\n}\n\n" +
            "function clearEvent(emitter, evt) {\n" +
            "  if (--emitter._eventsCount === 0) emitter._events = new Events();\n" +
            "  else delete emitter._events[evt];\n}\n\n" +
            "function EventEmitter() {\n" +
            "  this._events = new Events();\n  this._eventsCount = 0;\n}\n\n" +
            "EventEmitter.prototype.eventNames = function eventNames() {\n" +
            "  var names = []\n    , events\n    , name;\n\n" +
            "  if (this._eventsCount === 0) return names;\n\n" +
            "  for (name in (events = this._events)) {\n" +
            "    if (has.call(events, name)) names.push(prefix ? name.slice(1) : name);\n  }\n\n" +
            "  if (Object.getOwnPropertySymbols) {\n" +
            "    return names.concat(Object.getOwnPropertySymbols(events));\n  }\n\n" +
            "  return names;\n};\n\n" +
            "EventEmitter.prototype.listeners = function listeners(event) {\n" +
            "  var evt = prefix ? prefix + event : event\n" +
            "    , handlers = this._events[evt];\n\n" +
            "  if (!handlers) return [];\n" +
            "  if (handlers.fn) return [handlers.fn];\n\n" +
            "  for (var i = 0, l = handlers.length, ee = new Array(l); i < l; i++) {\n" +
            "    ee[i] = handlers[i].fn;\n  }\n\n" +
            "  return ee;\n};\n\n" +
            "EventEmitter.prototype.listenerCount = function listenerCount(event) {\n" +
            "  var evt = prefix ? prefix + event : event\n" +
            "    , listeners = this._events[evt];\n\n" +
            "  if (!listeners) return 0;\n" +
            "  if (listeners.fn) return 1;\n" +
            "  return listeners.length;\n};\n\n" +
            "EventEmitter.prototype.emit = function emit(event, a1, a2, a3, a4, a5) {\n" +
            "  var evt = prefix ? prefix + event : event;\n\n" +
            "  if (!this._events[evt]) return false;\n\n" +
            "  var listeners = this._events[evt]\n" +
            "    , len = arguments.length\n" +
            "    , args\n" +
            "    , i;\n\n" +
            "  if (listeners.fn) {\n" +
            "    if (listeners.once) this.removeListener(event, listeners.fn, undefined, true);\n\n" +
            "    switch (len) {\n" +
            "      case 1: return listeners.fn.call(listeners.context), true;\n" +
            "      case 2: return listeners.fn.call(listeners.context, a1), true;\n" +
            "      case 3: return listeners.fn.call(listeners.context, a1, a2), true;\n" +
            "      case 4: return listeners.fn.call(listeners.context, a1, a2, a3), true;\n" +
            "      case 5: return listeners.fn.call(listeners.context, a1, a2, a3, a4), true;\n" +
            "      case 6: return listeners.fn.call(listeners.context, a1, a2, a3, a4, a5), true;\n    }\n\n" +
            "    for (i = 1, args = new Array(len -1); i < len; i++) {\n" +
            "      args[i - 1] = arguments[i];\n    }\n\n" +
            "    listeners.fn.apply(listeners.context, args);\n" +
            "  } else {\n" +
            "    var length = listeners.length\n      , j;\n\n" +
            "    for (i = 0; i < length; i++) {\n" +
            "      if (listeners[i].once) this.removeListener(event, listeners[i].fn, undefined, true);\n\n" +
            "      switch (len) {\n" +
            "        case 1: listeners[i].fn.call(listeners[i].context); break;\n" +
            "        case 2: listeners[i].fn.call(listeners[i].context, a1); break;\n" +
            "        case 3: listeners[i].fn.call(listeners[i].context, a1, a2); break;\n" +
            "        case 4: listeners[i].fn.call(listeners[i].context, a1, a2, a3); break;\n" +
            "        default:\n" +
            "          if (!args) for (j = 1, args = new Array(len -1); j < len; j++) {\n" +
            "            args[j - 1] = arguments[j];\n          }\n\n" +
            "          listeners[i].fn.apply(listeners[i].context, args);\n      }\n    }\n  }\n\n" +
            "  return true;\n};\n\n" +
            "EventEmitter.prototype.on = function on(event, fn, context) {\n" +
            "  return addListener(this, event, fn, context, false);\n};\n\n" +
            "EventEmitter.prototype.once = function once(event, fn, context) {\n" +
            "  return addListener(this, event, fn, context, true);\n};\n\n" +
            "EventEmitter.prototype.removeListener = function removeListener(event, fn, context, once) {\n" +
            "  var evt = prefix ? prefix + event : event;\n\n" +
            "  if (!this._events[evt]) return this;\n" +
            "  if (!fn) {\n    clearEvent(this, evt);\n    return this;\n  }\n\n" +
            "  var listeners = this._events[evt];\n\n" +
            "  if (listeners.fn) {\n" +
            "    if (\n      listeners.fn === fn &&\n      (!once || listeners.once) &&\n" +
            "      (!context || listeners.context === context)\n    ) {\n" +
            "      clearEvent(this, evt);\n    }\n" +
            "  } else {\n" +
            "    for (var i = 0, events = [], length = listeners.length; i < length; i++) {\n" +
            "      if (\n        listeners[i].fn !== fn ||\n        (once && !listeners[i].once) ||\n" +
            "        (context && listeners[i].context !== context)\n      ) {\n" +
            "        events.push(listeners[i]);\n      }\n    }\n\n" +
            "    if (events.length) this._events[evt] = events.length === 1 ? events[0] : events;\n" +
            "    else clearEvent(this, evt);\n  }\n\n" +
            "  return this;\n};\n\n" +
            "EventEmitter.prototype.removeAllListeners = function removeAllListeners(event) {\n" +
            "  var evt;\n\n  if (event) {\n" +
            "    evt = prefix ? prefix + event : event;\n" +
            "    if (this._events[evt]) clearEvent(this, evt);\n  } else {\n" +
            "    this._events = new Events();\n    this._eventsCount = 0;\n  }\n\n" +
            "  return this;\n};\n\n" +
            "EventEmitter.prototype.off = EventEmitter.prototype.removeListener;\n" +
            "EventEmitter.prototype.addListener = EventEmitter.prototype.on;\n\n" +
            "EventEmitter.prefixed = prefix;\n\n" +
            "EventEmitter.EventEmitter = EventEmitter;\n" +
            "let EventEmitter3 = EventEmitter;\n\n" +
            "let scEventBus = {\n" +
            "    _emitter: new EventEmitter3(),\n" +
            "    on: function(event, listener) {\n" +
            "        this._emitter.on(event, listener);\n" +
            "    },\n" +
            "    once: function(event, listener) {\n" +
            "        this._emitter.once(event, listener);\n" +
            "    },\n" +
            "    off: function(event, listener) {\n" +
            "        this._emitter.off(event, listener);\n" +
            "    },\n" +
            "    emit: function(event, ...args) {\n" +
            "        window.scBridge.eventBus.emit(event, ...args);\n" +
            "    },\n" +
            "    removeAllListeners: function(event) {\n" +
            "        window.scBridge.eventBus.removeAllListeners(event);\n" +
            "    },\n    \n" +
            "    _emitFromNative: function(event, ...args) {\n" +
            "        this._emitter.emit(event, ...args);\n" +
            "    },\n" +
            "    _removeAllListenersFromNative: function(event) {\n" +
            "        this._emitter.removeAllListeners(event);\n" +
            "    }\n};\n" +
            "window.scEventBus = scEventBus;");
}
