package im.lepu.stardecor.myDecor.model;

/**
 * Request body for changing one of the four fixed contacts. Only the pair of the role being changed
 * is set; the others stay null and are left out of the JSON.
 */
public class WarrantyModifyReq {
    private String userId;
    private String companyCode;
    private String supervisor;
    private String supervisorTel;
    private String designer;
    private String designerTel;
    private String pm;
    private String pmTel;
    private String afterMarket;
    private String afterMarketTel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public void setSupervisorTel(String supervisorTel) {
        this.supervisorTel = supervisorTel;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public void setDesignerTel(String designerTel) {
        this.designerTel = designerTel;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public void setPmTel(String pmTel) {
        this.pmTel = pmTel;
    }

    public void setAfterMarket(String afterMarket) {
        this.afterMarket = afterMarket;
    }

    public void setAfterMarketTel(String afterMarketTel) {
        this.afterMarketTel = afterMarketTel;
    }
}
