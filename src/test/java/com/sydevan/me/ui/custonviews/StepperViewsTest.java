/*
 * Drives the detail and list quantity steppers by clicking their icons under Robolectric, using a
 * plain Application instead of App. Before each further click the tests set lastEventTime to 0, so
 * a click that comes straight after another still counts. The quantity is read from the stepper's
 * observable event, and the detail test also reads the shown text.
 */
package com.sydevan.me.ui.custonviews;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ph.egypt.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The quantity rules of the steppers that product and deal rows rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepperViewsTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The views are built on a plain Application, so the app theme is set for their styled
        // attributes to resolve.
        app.setTheme(R.style.AppTheme);
    }

    @Test
    public void detailStepperRefusesPastTheItemOrGroupMaximum() {
        DetailAddStepperView stepper = new DetailAddStepperView(app, null);
        stepper.setMaxQty(2);
        stepper.setTotalMaxQty(5);
        stepper.setTotalSelectedQty(1);
        stepper.setInitialQuantity(1);
        // Starting at 1 with an item maximum of 2, the first click reaches 2 and the second is
        // refused. The group total of 1 out of 5 is not what stops it.
        stepper.addIcon.performClick();
        stepper.lastEventTime = 0;
        stepper.addIcon.performClick();
        assertEquals(2, quantity(stepper.getQuantityObservable().getValue()));
        assertEquals("2", stepper.quantityText.getText().toString());

        // The item limit is now 10, but the group already has 5 of 5 selected, so a further click
        // is refused and the quantity stays at 2.
        stepper.setMaxQty(10);
        stepper.setTotalSelectedQty(5);
        stepper.lastEventTime = 0;
        stepper.addIcon.performClick();
        assertEquals(2, quantity(stepper.getQuantityObservable().getValue()));
    }

    @Test
    public void listStepperTellsItsListenerAndStopsAtZero() {
        ListAddStepperView stepper = new ListAddStepperView(app, null);
        List<String> told = new ArrayList<>();
        stepper.setListener(new ListAddStepperView.ListQuantityListener() {
            @Override
            public void onQuantityDecreased(int qty) {
                told.add("-" + qty);
            }

            @Override
            public void onQuantityIncreased(int qty) {
                told.add("+" + qty);
            }
        });
        stepper.setMaxQty(3);
        stepper.setTotalMaxQty(3);
        stepper.setTotalSelectedQty(0);
        // At zero, the click on titleText is what adds the first item.
        stepper.setQuantityAndTitle(0, "");
        stepper.titleText.performClick();
        stepper.lastEventTime = 0;
        stepper.removeIcon.performClick();
        stepper.lastEventTime = 0;
        stepper.removeIcon.performClick();
        // The listener hears one increase to 1 and one decrease to 0, and nothing for the second
        // decrease: the stepper neither goes below zero nor reports a change it did not make.
        assertEquals(List.of("+1", "-0"), told);
        assertEquals(0, quantity(stepper.getQuantityObservable().getValue()));
    }

    /**
     * Reads the quantity without marking the event handled, so later reads still see it.
     */
    static int quantity(Event<QuantityChange> event) {
        return event.peekContent().getQuantity();
    }
}
