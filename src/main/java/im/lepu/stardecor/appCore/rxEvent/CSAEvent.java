package im.lepu.stardecor.appCore.rxEvent;

import im.lepu.stardecor.afterSales.CSA;

/**
 * An after-sales contact that was added (type 1) or changed (type 2), as CSAEditActivity sends it.
 */
public class CSAEvent {

    private int type;
    private CSA csa;

    public CSAEvent(int type, CSA csa) {
        this.type = type;
        this.csa = csa;
    }

    public int getType() {
        return type;
    }

    public CSA getCsa() {
        return csa;
    }
}
