/*
 * Holds the three parts of one design response: the designer's info, a DesignShow and a list of
 * Possible entries, each exposed through a plain getter and setter with no checks or copying.
 */
package im.lepu.stardecor.design.model;

import java.util.List;

public class GetDesignInfo {
    /**
     * 个人信息
     */
    private DesignerInfo designer;
    /**
     * 案例效果图
     */
    private DesignShow designShow;
    /**
     * 可能改变的设计
     */
    private List<Possible> possible;

    public DesignerInfo getDesigner() {
        return designer;
    }

    public void setDesigner(DesignerInfo designer) {
        this.designer = designer;
    }

    public DesignShow getDesignShow() {
        return designShow;
    }

    public void setDesignShow(DesignShow designShow) {
        this.designShow = designShow;
    }

    /**
     * Returns the stored list itself, which is null until setPossible is called.
     */
    public List<Possible> getPossible() {
        return possible;
    }

    public void setPossible(List<Possible> possible) {
        this.possible = possible;
    }
}
