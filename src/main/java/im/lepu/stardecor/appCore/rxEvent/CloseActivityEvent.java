package im.lepu.stardecor.appCore.rxEvent;

/**
 * Asks the live BaseActivity whose class has this name (Class.getName()) to finish.
 */
public class CloseActivityEvent {

    private String className;

    public CloseActivityEvent(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
