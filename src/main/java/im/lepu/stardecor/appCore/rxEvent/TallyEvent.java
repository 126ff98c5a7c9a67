package im.lepu.stardecor.appCore.rxEvent;

import im.lepu.stardecor.myDecor.model.TallyModel;

/**
 * A ledger entry that was added (type 1) or changed (type 2), as TallyAddPresenter sends it.
 */
public class TallyEvent {

    private int type;
    private TallyModel tallyModel;

    public TallyEvent(int type, TallyModel tallyModel) {
        this.type = type;
        this.tallyModel = tallyModel;
    }

    public int getType() {
        return type;
    }

    public TallyModel getTallyModel() {
        return tallyModel;
    }
}
