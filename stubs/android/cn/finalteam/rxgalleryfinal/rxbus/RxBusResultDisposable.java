// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which can't be had here: a gallery
// stand-in with only the members this app calls.
package cn.finalteam.rxgalleryfinal.rxbus;

/**
 * Receives the gallery's pick events through onEvent.
 */
public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    /**
     * Delivers an event to onEvent; an exception thrown there is printed.
     */
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
