/*
 * Pairs the decoration-process presenter, which fetches data for a company code, with the view
 * callbacks that receive carousel covers, execution steps and the three stage image lists.
 */
package im.lepu.stardecor.decorProcess;

import im.lepu.stardecor.appCore.base.IPresenterBase;
import im.lepu.stardecor.appCore.base.IViewBase;
import im.lepu.stardecor.decorProcess.model.ExecutionProcess;
import im.lepu.stardecor.decorProcess.model.ProcessImg;
import im.lepu.stardecor.decorProcess.model.ShufflingCover;

import java.util.List;

public interface DecorProcessContract {
  interface Presenter extends IPresenterBase {
    public void initData(String companyCode);
  }

  interface View extends IViewBase {

    void loadCover(List<ShufflingCover> shufflingCover);

    void loadExecutionProcess(List<ExecutionProcess> executionProcess);

    /**
     * The three lists are the before, during and after stages.
     */
    void loadProcess(List<ProcessImg> previous, List<ProcessImg> center, List<ProcessImg> later);


  }

}
