/*
 * Holds one decoration-process response: three lists of ProcessImg entries (previous, center and
 * later), a list of ExecutionProcess entries, a list of ShufflingCover entries, a cover string,
 * and a return value with an error message. Each list and the cover have a plain getter and setter
 * with no checks, so any of them may be null. returnValue and errMsg have getters but no setters
 * in this class.
 */
package im.lepu.stardecor.decorProcess.model;

import java.util.List;

public class Decoration {
    private List<ProcessImg> center;
    private List<ExecutionProcess> executionProcess;
    private List<ShufflingCover> shufflingCover;
    private List<ProcessImg> later;
    private List<ProcessImg> previous;
    private String cover;
    /**
     * Defaults to 0 until filled, and is read only through getReturnValue.
     */
    private int returnValue;
    private String errMsg;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<ExecutionProcess> getExecutionProcess() {
        return executionProcess;
    }

    public void setExecutionProcess(List<ExecutionProcess> executionProcess) {
        this.executionProcess = executionProcess;
    }

    public List<ProcessImg> getLater() {
        return later;
    }

    public void setLater(List<ProcessImg> later) {
        this.later = later;
    }

    public List<ProcessImg> getPrevious() {
        return previous;
    }

    public void setPrevious(List<ProcessImg> previous) {
        this.previous = previous;
    }

    public List<ProcessImg> getCenter() {
        return center;
    }

    public void setCenter(List<ProcessImg> center) {
        this.center = center;
    }

    public int getReturnValue() {
        return returnValue;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<ShufflingCover> getShufflingCover() {
        return shufflingCover;
    }

    public void setShufflingCover(List<ShufflingCover> shufflingCover) {
        this.shufflingCover = shufflingCover;
    }
}
