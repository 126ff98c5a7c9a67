/*
 * Opens the decoration-knowledge screen from the main screen's Mine tab. The screen is built by
 * hand from the intent the main screen started. The test checks that each of its two top tabs
 * loads its own page into the web view, including switching back. The test server runs for each
 * test, and tearDown closes both screens before stopping it.
 */
package im.lepu.stardecor.decorProcess;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import im.lepu.stardecor.R;
import im.lepu.stardecor.TestServer;
import im.lepu.stardecor.home.DecorKnowActivity;
import im.lepu.stardecor.main.MainActivity;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.launch;
import static im.lepu.stardecor.Screens.started;
import static im.lepu.stardecor.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Decoration knowledge, from the Mine tab: two tabs, each loading its page. */
@RunWith(RobolectricTestRunner.class)
public class DecorKnowledgeTest {

    /**
     * Kept as fields so tearDown can close both screens even when an assertion fails partway.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<DecorKnowActivity> knowledge;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        close(knowledge, main);
        TestServer.stop();
    }

    @Test
    public void eachTabLoadsItsPage() {
        main = launch();
        tap(main.get(), R.id.mineTabView);
        main.get().findViewById(R.id.decorKnowItem).performClick();
        // The started intent is only recorded, not run, so the knowledge screen is built from it
        // on the next line.
        Intent started = started(main.get(), DecorKnowActivity.class);

        knowledge = Robolectric.buildActivity(DecorKnowActivity.class, started).setup();
        WebView page = knowledge.get().findViewById(R.id.webView);
        ViewGroup tabs = knowledge.get().findViewById(R.id.topTab);
        assertEquals("半包施工", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The first tab's page loads on setup without any click.
        assertEquals("https://web.example/xs/gc.jsp", shadowOf(page).getLastLoadedUrl());

        assertEquals("半包材料", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals("https://web.example/xs/gccl.jsp", shadowOf(page).getLastLoadedUrl());
        // Going back to the first tab loads its page again.
        tabs.getChildAt(0).performClick();
        assertEquals("https://web.example/xs/gc.jsp", shadowOf(page).getLastLoadedUrl());
    }
}
