package im.lepu.stardecor.appCore.base;

/**
 * Lifecycle calls every presenter receives from its view; onDestroy releases pending requests.
 */
public interface IPresenterBase {

    void onStart();

    void onDestroy();
}
