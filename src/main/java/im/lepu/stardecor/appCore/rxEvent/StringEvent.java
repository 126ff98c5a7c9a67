package im.lepu.stardecor.appCore.rxEvent;

/**
 * A bus event named by a string, e.g. "LoginSuccess", "LoginCanceled", "UserInfoChanged".
 */
public class StringEvent {

    private String eventName;

    public StringEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
