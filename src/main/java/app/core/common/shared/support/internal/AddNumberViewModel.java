/*
 * Holds the add-number screen's live data and its two steps. validateMobileNumber and submitNumber
 * check the typed number and post on message either an error or, once the number passes, "".
 * addNumber then asks the repository for a code through a fresh live data that ResultSource
 * watches. ResultSource unhooks itself on the first answer, turns loading off, and routes a
 * success to addNumberResult or a refusal to error.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.AddNumberRequest;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import app.core.common.support.internal.misc.AppPreferences;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * State of the add-number screen: the check of the typed number against the chosen country, and
 * the code the server sends to it.
 */
public class AddNumberViewModel extends ViewModel {
    public final AddNumberRepository repository;
    /**
     * True from the moment a code is asked for until ResultSource gets the answer.
     */
    public final MediatorLiveData<Boolean> loading = new MediatorLiveData<>();
    /** What to tell about the typed number: an error, or "" when it may be sent. */
    public final MediatorLiveData<Event<String>> message = new MediatorLiveData<>();
    public final MediatorLiveData<Event<Result<OtpResponseData>>> addNumberResult = new MediatorLiveData<>();
    public final MediatorLiveData<Event<FailureResponse>> error = new MediatorLiveData<>();

    public AddNumberViewModel(AddNumberRepository repository) {
        this.repository = repository;
    }

    /**
     * The number must be filled in, have the country's length and match its pattern; the error
     * is posted to message when it does not.
     */
    public boolean validateMobileNumber(CountrySpecificValidation validation, String number) {
        String error = null;
        // The empty check comes first, so an empty or null number always gets the empty message,
        // never the invalid one.
        if (number == null || number.isEmpty()) {
            error = AppPreferences.getInstance().getEmptyPhoneMessage();
        } else if (validation == null || number.length() != validation.getPhnLength()
                || (validation.getPhnRegex() != null && !validation.getPhnRegex().isEmpty() && !number.matches(validation.getPhnRegex()))) {
            // Example: with a phone length of 10, "12345" fails on length. A 10-digit number still
            // fails if a non-empty pattern does not match it. A null country always counts as
            // invalid.
            error = AppPreferences.getInstance().getInvalidPhoneMessage();
        }
        if (error != null) {
            message.setValue(new Event<>(error));
        }
        // A passing number posts nothing here. Only submitNumber adds the "" that moves on to
        // confirming.
        return error == null;
    }

    /**
     * A valid number goes on to be confirmed (message carries "").
     */
    public void submitNumber(CountrySpecificValidation validation, String number) {
        if (validateMobileNumber(validation, number)) {
            message.setValue(new Event<>(""));
        }
    }

    /**
     * Asks the server to send a verification code to the confirmed number.
     */
    public void addNumber(CountrySpecificValidation validation, String number) {
        // Loading goes on before the request, so the loader shows while the request runs.
        loading.setValue(Boolean.TRUE);
        // A new live data is made for each call, so an answer stays tied to the request that made
        // it.
        MediatorLiveData<Event<Result<OtpResponseData>>> result = new MediatorLiveData<>();
        repository.addNumber(new AddNumberRequest(validation.getDefaultCCode(), number, validation.getCountry()), result);
        addNumberResult.addSource(result, new ResultSource(this, result));
    }

    /** Hands the server's answer on: a sent code to addNumberResult, a refusal to error. */
    public static final class ResultSource implements Observer<Event<Result<OtpResponseData>>> {
        public final AddNumberViewModel viewModel;
        public final MediatorLiveData<Event<Result<OtpResponseData>>> source;

        public ResultSource(AddNumberViewModel viewModel, MediatorLiveData<Event<Result<OtpResponseData>>> source) {
            this.viewModel = viewModel;
            this.source = source;
        }

        @Override
        public void onChanged(Event<Result<OtpResponseData>> event) {
            // Removed first, so each request's source is watched for one answer only.
            viewModel.addNumberResult.removeSource(source);
            viewModel.loading.setValue(Boolean.FALSE);
            // peekContent reads the result without taking the event. The observers of
            // addNumberResult take it later with getData.
            Result<OtpResponseData> result = event.peekContent();
            // A failure without a failure response posts nothing beyond turning loading off.
            if (result.isSuccessful()) {
                viewModel.addNumberResult.setValue(event);
            } else if (result.getFailureResponse() != null) {
                viewModel.error.setValue(new Event<>(result.getFailureResponse()));
            }
        }
    }
}
