/*
 * Checks the RxBus singleton: events reach current subscribers synchronously on the sender's
 * thread, earlier events are not replayed to new subscribers, and a disposed subscription receives
 * nothing more.
 */
package im.lepu.stardecor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.StringEvent;
import io.reactivex.disposables.Disposable;

public class RxBusTest {

    @Test
    public void eventsReachOnlyLiveSubscribers() {
        List<String> early = new ArrayList<>();
        List<String> late = new ArrayList<>();
        // The bus is shared process-wide, so both subscriptions are disposed by the end to keep
        // them from seeing events sent by other tests.
        Disposable first = RxBus.get().toObservable()
                .subscribe(e -> early.add(((StringEvent) e).getEventName()));

        RxBus.get().send(new StringEvent("LoginSuccess"));
        // Delivered synchronously, on the sender's thread.
        assertEquals(1, early.size());

        Disposable second = RxBus.get().toObservable()
                .subscribe(e -> late.add(((StringEvent) e).getEventName()));
        // The later subscriber gets no old event.
        assertTrue(late.isEmpty());

        // After disposal only the second subscriber gets LoginCanceled: early stays at 1, and late
        // holds just that event.
        first.dispose();
        RxBus.get().send(new StringEvent("LoginCanceled"));
        assertEquals(1, early.size());
        assertEquals(1, late.size());
        assertEquals("LoginCanceled", late.get(0));
        second.dispose();
    }
}
