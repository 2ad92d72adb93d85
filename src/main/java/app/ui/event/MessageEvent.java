package app.ui.event;

/**
 * An event posted on the EventBus to the screens' message handlers.
 */
public class MessageEvent {
}
