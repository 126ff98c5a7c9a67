/*
 * Holds four ServiceItem slots: free offer, manager, decorate loan and designer, with plain
 * getters and setters. Each slot is null until it is set, and the slots are independent, so one
 * may be set while the rest are missing.
 */
package im.lepu.stardecor.home.model;

public class Service {

    private ServiceItem freeOffer;
    private ServiceItem manager;
    private ServiceItem decorateLoan;
    private ServiceItem designer;

    public ServiceItem getFreeOffer() {
        return freeOffer;
    }

    public void setFreeOffer(ServiceItem freeOffer) {
        this.freeOffer = freeOffer;
    }

    public ServiceItem getManager() {
        return manager;
    }

    public void setManager(ServiceItem manager) {
        this.manager = manager;
    }

    public ServiceItem getDecorateLoan() {
        return decorateLoan;
    }

    public void setDecorateLoan(ServiceItem decorateLoan) {
        this.decorateLoan = decorateLoan;
    }

    public ServiceItem getDesigner() {
        return designer;
    }

    public void setDesigner(ServiceItem designer) {
        this.designer = designer;
    }

}
