/*
 * Collects contact details for a project's designer, supervisor, project manager and after-sales
 * staff, each as a name and phone pair, plus a list of other workers. The eight strings start as
 * empty strings, so their getters return "" rather than null until set, while extend starts as
 * null. The first three roles can change only through their paired set...Info methods because
 * their single-field setters are private. After-sales has both public single setters and a pair
 * method.
 */
package im.lepu.stardecor.myDecor.model;

import java.util.List;

public class Warranty {
    private String designer = "";
    private String designerTel = "";
    private String supervisor = "";
    private String supervisorTel = "";
    private String pm = "";
    private String pmTel = "";
    private String afterMarket = "";
    private String afterMarketTel = "";
    /**
     * Workers beyond the four fixed roles; null until setExtend is called, so callers must check
     * before iterating.
     */
    private List<OtherWorker> extend;

    public String getDesigner() {
        return designer;
    }

    private void setDesigner(String designer) {
        this.designer = designer;
    }

    public String getDesignerTel() {
        return designerTel;
    }

    private void setDesignerTel(String designerTel) {
        this.designerTel = designerTel;
    }

    public String getSupervisor() {
        return supervisor;
    }

    private void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getSupervisorTel() {
        return supervisorTel;
    }

    private void setSupervisorTel(String supervisorTel) {
        this.supervisorTel = supervisorTel;
    }

    public String getPm() {
        return pm;
    }

    private void setPm(String pm) {
        this.pm = pm;
    }

    public String getPmTel() {
        return pmTel;
    }

    private void setPmTel(String pmTel) {
        this.pmTel = pmTel;
    }

    public String getAfterMarket() {
        return afterMarket;
    }

    public void setAfterMarket(String afterMarket) {
        this.afterMarket = afterMarket;
    }

    public String getAfterMarketTel() {
        return afterMarketTel;
    }

    public void setAfterMarketTel(String afterMarketTel) {
        this.afterMarketTel = afterMarketTel;
    }

    public List<OtherWorker> getExtend() {
        return extend;
    }

    public void setExtend(List<OtherWorker> extend) {
        this.extend = extend;
    }

    /**
     * Each set...Info method updates the name and phone together; passing null replaces the
     * empty-string default with null.
     */
    public void setAfterMarketInfo(String afterMarket, String afterMarketTel) {
        setAfterMarket(afterMarket);
        setAfterMarketTel(afterMarketTel);
    }

    public void setSuperVisorInfo(String supervisor, String supervisorTel) {
        setSupervisor(supervisor);
        setSupervisorTel(supervisorTel);
    }

    public void setDesignerInfo(String designer, String designerTel) {
        setDesigner(designer);
        setDesignerTel(designerTel);
    }

    public void setPMInfo(String pm, String pmTel) {
        setPm(pm);
        setPmTel(pmTel);
    }
}
