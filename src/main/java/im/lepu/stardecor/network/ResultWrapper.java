package im.lepu.stardecor.network;

import im.lepu.stardecor.utils.CommonUtil;

/**
 * The envelope of every server answer: {"returnValue":0,"errMsg":"...","data":...}. A returnValue
 * of 0 means success; anything else is a failure described by errMsg.
 */
public class ResultWrapper<T> {

    private int returnValue;
    private String errMsg;
    private T data;

    public T getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Runs onSuccess on success; on failure shows the server's errMsg as a toast.
     */
    public void handleResult(Runnable onSuccess) {
        handleResult(onSuccess, () -> CommonUtil.showToast(errMsg));
    }

    /**
     * Runs onSuccess on success, onFailure otherwise.
     */
    public void handleResult(Runnable onSuccess, Runnable onFailure) {
        if (returnValue == 0) {
            onSuccess.run();
        } else {
            onFailure.run();
        }
    }
}
