package im.lepu.stardecor.myDecor.model;

/**
 * Request body for adding another worker to the user's contacts.
 */
public class AddLinkManReq {
    private String userId;
    private String companyCode;
    private String name;
    private String workType;
    private String tel;

    public AddLinkManReq(String userId, String companyCode, String name, String workType, String tel) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.name = name;
        this.workType = workType;
        this.tel = tel;
    }
}
