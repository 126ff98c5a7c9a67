package im.lepu.stardecor.appCore.base;

/**
 * What every presenter may ask of its view; BaseActivity and BaseFragment implement all three,
 * callable from any thread.
 */
public interface IViewBase {

    void showProgress(String message);

    void dismissProgress();

    void toastMessage(String msg);
}
