/*
 * Carries the four feedback values exactly as passed to the constructor; with no getters or
 * setters, they cannot change after construction.
 */
package im.lepu.stardecor.main;

/**
 * Request body for the user's feedback.
 */
public class FeedBackReq {
    private String userId;
    private String companyCode;
    private String address;
    private String content;

    public FeedBackReq(String userId, String companyCode, String address, String content) {
        this.userId = userId;
        this.companyCode = companyCode;
        this.address = address;
        this.content = content;
    }
}
