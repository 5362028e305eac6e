/*
 * Builds a ToolbarBackDone inside a plain activity and clicks its back and done buttons. It checks
 * that the listener hears each click once and in order. It then checks that turning done off
 * removes that button from the layout.
 */
package com.zennolix.doy.common.toolbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.zennolix.doy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zennolix.doy.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ToolbarBackDoneTest {

    @Test
    public void buttonsReachTheListenerAndDoneCanBeHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null attribute set builds the toolbar with its defaults, as when it is created in
        // code.
        ToolbarBackDone toolbar = new ToolbarBackDone(activity, null);
        List<String> heard = new ArrayList<>();
        toolbar.setListener(new ToolbarBackDoneListener() {
            @Override
            public void onBack() {
                heard.add("back");
            }

            @Override
            public void onDone() {
                heard.add("done");
            }
        });
        toolbar.findViewById(R.id.btnBack).performClick();
        toolbar.findViewById(R.id.btnDone).performClick();
        // The order in the list shows that each button reached its own callback and no other.
        assertEquals(List.of("back", "done"), heard);

        toolbar.setShowDone(false);
        // GONE rather than INVISIBLE: the hidden button no longer takes up room in the toolbar.
        assertEquals(View.GONE, toolbar.findViewById(R.id.btnDone).getVisibility());
    }
}
