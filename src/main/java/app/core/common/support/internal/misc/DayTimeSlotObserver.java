/*
 * Reacts to each new slot-lookup result for an advance order on the checkout fragment. A non-empty
 * success, with a saved address and an attached activity, switches the radio buttons to future
 * order. It then builds a bottom sheet with a date list and a time list, preselects the first date
 * and its first slot, and records them in AdvanceOrderSelection. The date adapter and
 * SlotSelectionHandler share the date list, the date-to-slots map and the time adapter, so a date
 * pick refreshes the times. Any other result unchecks future order and, given a failure response,
 * logs an analytics event and hands the failure to the fragment.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.checkoutApi.Date;
import com.sydevan.me.data.model.checkoutApi.Slot;
import com.sydevan.me.data.model.checkoutApi.SlotResponse;
import com.sydevan.me.ui.adapter.AdvanceOrderDateTimeAdapter;
import com.sydevan.me.ui.adapter.TimeSlotAdapter;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import common.AdvanceOrderSelection;
import common.DateTimeFormatUtils;
import common.SlotFormatter;
import common.SlotSelectionHandler;

/**
 * Observes the slot lookup for an advance (future) order and, on success, opens a bottom sheet to
 * pick a delivery date and time; on failure it unchecks the future-order option and reports the
 * failure.
 */
public final class DayTimeSlotObserver implements Observer {
    public final CheckOutFragment checkoutFragment;

    public DayTimeSlotObserver(CheckOutFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The raw Observer type delivers Object; a value that is not a Result throws
        // ClassCastException here.
        final Result result = (Result) obj;
        final CheckOutFragment fragment = this.checkoutFragment;
        // Throws NullPointerException when the observer was built without a fragment, before any
        // view is touched.
        Objects.requireNonNull(fragment);
        if (result != null) {
            // Progress hides as soon as any non-null result arrives, success or failure; a null
            // result leaves the progress indicator showing.
            fragment.hideProgress();
            // Only a non-empty successful result opens the sheet; a success with null or empty
            // data falls to the failure branch, which unchecks the future-order button.
            if (result.isSuccessful() && result.getData() != null && ((List) result.getData()).size() > 0) {
                final List list = (List) result.getData();
                // The address decides whether a sheet appears at all, and its delivery type shapes
                // the label wording.
                final SavedAddress selectedSavedAddress = fragment.cartViewModel.getCurrentAddress();
                // With no saved address nothing is shown and the radio buttons keep their previous
                // state.
                if (selectedSavedAddress != null) {
                    // The radio state changes even when the activity is gone and no sheet follows.
                    fragment.rbDeliverNow.setChecked(false);
                    fragment.rbFutureOrder.setChecked(true);
                    final Activity activity = fragment.getActivity();
                    final int deliveryType = selectedSavedAddress.getDeliveryType();
                    final AdvanceOrderCallback advanceOrderCallback = new AdvanceOrderCallback(fragment);
                    if (activity != null) {
                        // The flag is cleared before the new sheet is built and shown.
                        DialogFactory.isDialogShowing = false;
                        // A new sheet is built for every result; an earlier sheet that is still
                        // open is not closed here.
                        final AppBottomSheet appBottomSheet = new AppBottomSheet(activity);
                        appBottomSheet.setContentView(R.layout.bottomsheet_advance_order);
                        // The views are looked up without null checks, so the layout must contain
                        // all six ids or the setup calls below throw.
                        final RecyclerView recyclerView = appBottomSheet.findViewById(R.id.rv_time);
                        final RecyclerView recyclerView2 = appBottomSheet.findViewById(R.id.rv_date);
                        final TextView textView = appBottomSheet.findViewById(R.id.tv_select_label);
                        final AppCompatTextView appCompatTextView = appBottomSheet.findViewById(R.id.tv_order_time);
                        final AppCompatTextView appCompatTextView2 = appBottomSheet.findViewById(R.id.tv_order_date);
                        final ConstraintLayout constraintLayout = appBottomSheet.findViewById(R.id.cl_confirm_container);
                        // Both lists scroll vertically; rv_date holds the dates and rv_time holds
                        // the times.
                        recyclerView2.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                        // The localized select_date_time text is combined with the delivery type
                        // and the address by StringUtils.formatLabel.
                        textView.setText(StringUtils.formatLabel(ThemeColors.Companion.forContext(App.appContext).getString(R.string.select_date_time), deliveryType, selectedSavedAddress));
                        // The time adapter writes the picked slot's text into the order-time label
                        // through TimeSlotLabelHolder.
                        final TimeSlotAdapter timeSlotAdapter = new TimeSlotAdapter(new TimeSlotLabelHolder(appCompatTextView));
                        // Both start empty. When the first response has no date list, the date
                        // adapter is still built, over an empty list, and the map stays empty.
                        final ArrayList list2 = new ArrayList();
                        final HashMap hashMap = new HashMap();
                        // Only the first response's date list is null-checked; a later response
                        // with a null date list would make addAll throw.
                        if (list != null && list.size() > 0 && ((SlotResponse) list.get(0)).getDate() != null) {
                            // The first date is preselected
                            ((Date) ((SlotResponse) list.get(0)).getDate().get(0)).setDefault(true);
                            // Flattens every response's dates into one list and maps each date
                            // value to that response's slots, so all dates from one response share
                            // the same slot list. A date value repeated across responses keeps the
                            // slots of the last one.
                            final Iterator iterator = list.iterator();
                            while (true) {
                                while (iterator.hasNext()) {
                                    final SlotResponse slotResponse = (SlotResponse) iterator.next();
                                    list2.addAll(slotResponse.getDate());
                                    for (final Date date : slotResponse.getDate()) {
                                        // Example: response A with dates d1 and d2 and response B
                                        // with d3 give list2 [d1, d2, d3], and map d1 and d2 to
                                        // A's slots and d3 to B's.
                                        hashMap.put(date.getValue(), slotResponse.getSlots());
                                    }
                                }
                                // The inner loop drains the iterator, so the outer loop runs
                                // exactly once.
                                break;
                            }
                            // Assumes the first response's date list is non-empty; an empty list
                            // throws on get(0) here.
                            final List list3 = (List) hashMap.get(((Date) list2.get(0)).getValue());
                            // Date, time, default slot and the cached message are set only when
                            // the first date has a usable first slot; otherwise the sheet opens
                            // with empty labels and no slots.
                            if (list3 != null && list3.size() > 0 && ((Slot) list3.get(0)).getValue() != null) {
                                // Only this branch fills the date and time labels; the date label
                                // shows SlotFormatter's form of the first date value.
                                appCompatTextView2.setText(SlotFormatter.formatDate(((Date) list2.get(0)).getValue()));
                                // Slot values are parsed as "yyyy-MM-dd HH:mm" and shown in
                                // 12-hour form, for example "2024-01-05 14:30" becomes "02:30 PM".
                                appCompatTextView.setText(DateTimeFormatUtils.convert(((Slot) list3.get(0)).getValue(), "yyyy-MM-dd HH:mm", "hh:mm a"));
                                ((Slot) list3.get(0)).setDefault(true);
                                // Records the preselected date and slot so that confirming without
                                // touching the lists still has a selection.
                                AdvanceOrderSelection.selectedDate = ((Date) list2.get(0)).getValue();
                                // These static fields outlive the sheet, so a later sheet whose
                                // first date has no usable slot leaves the previous selection in
                                // place.
                                AdvanceOrderSelection.selectedDateTime = SlotFormatter.buildDateTime(((Date) list2.get(0)).getValue(), ((Slot) list3.get(0)).getValue());
                                // Slots are replaced in place so the adapter keeps the same list
                                // instance.
                                timeSlotAdapter.slots.clear();
                                timeSlotAdapter.slots.addAll(list3);
                                timeSlotAdapter.notifyDataSetChanged();
                            }
                        }
                        // The date adapter shares list2, the map and the time adapter, so picking
                        // a date can swap in that date's slots.
                        recyclerView2.setAdapter(new AdvanceOrderDateTimeAdapter(list2, new SlotSelectionHandler(hashMap, list2, appCompatTextView2, appCompatTextView, timeSlotAdapter)));
                        // The time adapter already holds the first date's slots, so they show as
                        // soon as the list lays out.
                        recyclerView.setAdapter(timeSlotAdapter);
                        // Both dismissing and confirming go through the same callback on the
                        // fragment.
                        appBottomSheet.setOnDismissListener(new DismissHandler(advanceOrderCallback));
                        // The confirm listener also receives the sheet, while the dismiss handler
                        // gets only the callback.
                        constraintLayout.setOnClickListener(new ConfirmClickListener(advanceOrderCallback, appBottomSheet));
                        appBottomSheet.show();
                    }
                }
            } else {
                // Only the future-order button is unchecked; the deliver-now button keeps whatever
                // state it had.
                fragment.rbFutureOrder.setChecked(false);
                if (result.getFailureResponse() != null) {
                    // Failure reporting needs a session to exist; requireNonNull throws before
                    // analytics or the failure handler run.
                    final CheckOutViewModel checkOutViewModel = fragment.viewModel;
                    final FailureResponse failureResponse = result.getFailureResponse();
                    Objects.requireNonNull(checkOutViewModel.session);
                    if (failureResponse != null) {
                        // Any exception while building the analytics event is swallowed, so a
                        // missing heading or attribute list never blocks handleOrderFailure.
                        try {
                            // An empty start means the first name is taken as it is and only later
                            // names get the separator.
                            String name = "";
                            // Attribute names are joined with "/", for example "Retry" and
                            // "Cancel" give "Retry/Cancel".
                            for (int i = 0; i < failureResponse.getAttributesList().size(); ++i) {
                                // An empty or null name leaves name empty, so the next name starts
                                // the string afresh without a leading separator.
                                if (StringUtils.isEmpty(name)) {
                                    name = ((Attributes) failureResponse.getAttributesList().get(i)).getName();
                                } else {
                                    name = name + "/" + ((Attributes) failureResponse.getAttributesList().get(i)).getName();
                                }
                            }
                            final Bundle bundle = new Bundle();
                            // AlertTitle takes the heading's localized text, Reason the failure
                            // type, and CTA the joined attribute names.
                            bundle.putString("AlertTitle", failureResponse.getHeading().getLocalizedHeader());
                            bundle.putString("Reason", failureResponse.getType());
                            bundle.putString("CTA", name);
                            App.firebaseAnalytics.logEvent("No_FutureOrder", bundle);
                        } catch (Exception ex) {}
                    }
                    // The failure is passed on even when building the analytics event fails.
                    fragment.handleOrderFailure(result.getFailureResponse(), true);
                }
            }
        }
    }
}
