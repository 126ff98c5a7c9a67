/*
 * Holds the values sent to change one other worker; all six are set once, in the constructor.
 */
package im.lepu.stardecor.myDecor.model;

/**
 * Request body for changing another worker, found by id.
 */
public class ModifyOtherWorkerReq {
    private String userId;
    private String companyCode;
    private String id;
    private String tel;
    private String name;
    private String workType;

    /**
     * Takes tel, name, workType in that order, unlike the presenter's modifyOtherWorker, which
     * takes workType before name and tel.
     */
    public ModifyOtherWorkerReq(String userId, String companyCode, String id, String tel, String name, String workType) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.id = id;
        this.tel = tel;
        this.name = name;
        this.workType = workType;
    }
}
