/*
 * Keeps two flags per order in t_rating_feedback and sends ratings through the API client. Reads
 * and writes go through readRow and saveRow. Both run on an io thread; readRow delivers back on
 * the main thread. FeedbackState and FeedbackRequest are two views of the same row, so saving
 * either overwrites both flags. rating carries the last star value between the rating bar and a
 * later form send.
 */
package app.core.lib.shared.common.support;

import androidx.lifecycle.LiveData;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.rating.RatingModel;

import androidx.room.RoomSQLiteQuery;

import app.core.common.shared.support.classes.FeedbackRequest;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.CheckoutPresenter;
import app.core.common.support.internal.misc.FeedbackQuery;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.RatingFeedback;
import app.core.common.support.internal.misc.RatingFeedbackDaoImpl;
import app.core.common.support.internal.misc.SettingsViewModel;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;

/**
 * Rating and feedback of orders: sends them to the server, and keeps on the device, per order,
 * whether feedback was sent and whether the rating card was put away (t_rating_feedback: the
 * feedback column holds the first flag, the rating column the second).
 */
public class FeedbackViewModel extends SettingsViewModel {

    /**
     * Also gives access to the database and the API client through its app components.
     */
    public final CheckoutPresenter repository;
    /**
     * Built over the same database, so its rows live alongside the rest of the app's data.
     */
    public final RatingFeedbackDaoImpl feedbackDao;
    /** The screen's analytics (TrackOrderRetryListener logs the review prompt's answer through it). */
    public final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
    /** The last rating given on the screen; feedback sent without a rating carries it. */
    public Integer rating;

    public FeedbackViewModel(CheckoutPresenter repository) {
        super(repository);
        this.repository = repository;
        this.feedbackDao = new RatingFeedbackDaoImpl(repository.appComponents.database);
    }

    /**
     * Returns at once. The value arrives later on the main thread, and it never arrives when the
     * order has no row.
     */
    public LiveData<FeedbackState> getFeedbackState(String orderId) {
        MutableLiveData<FeedbackState> state = new MutableLiveData<>();
        readRow(orderId).subscribe(row -> {
            // readRow stands in an empty row, with no id, for a missing order. No value is set
            // then, rather than publishing zeros.
            if (row.id != null) {
                FeedbackState value = new FeedbackState();
                value.orderId = row.id;
                value.submitted = row.feedback;
                value.dismissed = row.rating;
                state.setValue(value);
            }
        }, Throwable::printStackTrace);
        // A new LiveData on every call; observers of an earlier one get no further values.
        return state;
    }

    /**
     * Writes submitted into the feedback column and dismissed into the rating column, replacing
     * whatever FeedbackRequest last stored for the order.
     */
    public void saveFeedbackState(FeedbackState state) {
        saveRow(state.orderId, state.submitted, state.dismissed);
    }

    /**
     * Same row as getFeedbackState, read as a FeedbackRequest: reasonFlag comes from the feedback
     * column and feedbackFlag from the rating column.
     */
    public LiveData<FeedbackRequest> loadFeedback(String orderId) {
        MutableLiveData<FeedbackRequest> request = new MutableLiveData<>();
        readRow(orderId).subscribe(row -> {
            if (row.id != null) {
                FeedbackRequest value = new FeedbackRequest();
                value.orderId = row.id;
                value.reasonFlag = row.feedback;
                value.feedbackFlag = row.rating;
                request.setValue(value);
            }
        }, Throwable::printStackTrace);
        return request;
    }

    /**
     * Shares saveRow with saveFeedbackState, so the two flags written here overwrite the state's
     * pair.
     */
    public void saveFeedbackRequest(FeedbackRequest request) {
        saveRow(request.orderId, request.reasonFlag, request.feedbackFlag);
    }

    /** The order's row, or an empty row when there is none. */
    public final Single<RatingFeedback> readRow(String orderId) {
        return Single.fromCallable(() -> {
            // One placeholder, bound below.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_rating_feedback WHERE id = ?", 1);
            // A null id is bound as SQL NULL. Since id = NULL matches no row in SQL, a null id
            // always yields the empty row.
            if (orderId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, orderId);
            }
            // The query runs synchronously inside the callable, on the io thread chosen below.
            RatingFeedback row = (RatingFeedback) new FeedbackQuery(feedbackDao, query).call();
            // RxJava 2 rejects a null from fromCallable with an error, so the empty row keeps a
            // missing order out of the error path.
            return row == null ? new RatingFeedback() : row;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes always run on an io thread and are fire-and-forget; failures are only printed.
     */
    public final void saveRow(String orderId, int feedback, int rating) {
        // A null order id is dropped silently, with no write and no error.
        if (orderId == null) {
            return;
        }
        RatingFeedback row = new RatingFeedback();
        row.id = orderId;
        row.feedback = feedback;
        row.rating = rating;
        Completable.fromAction(() -> feedbackDao.insertionAdapter.insert(row))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    /**
     * Sends a rating with an optional reason and description for the order given (the loaded
     * order, else the history entry); the answer comes once as an event.
     */
    public LiveData<Event<Result<Object>>> submitFeedback(Integer rating, String description, String reason,
                                                         OrderHistoryList order, OrderInfo orderInfo, boolean fromTracking) {
        // A null rating keeps the last one. If the bar stored 2 and the form then sends null, the
        // model still carries 2.
        if (rating != null) {
            this.rating = rating;
        }
        RatingModel model = new RatingModel();
        // Null when no rating was ever given on this model.
        model.setRating(this.rating);
        model.setDescription(description);
        model.setReason(reason);
        // The loaded order's id wins over the history entry's; with neither present the id sent is
        // null.
        model.setMdbOrderId(orderInfo != null ? orderInfo.getId() : order != null ? order.getId() : null);
        MutableLiveData<Event<Result<Object>>> result = new MutableLiveData<>();
        Call call = repository.appComponents.apiService.apiClient.submitRating(model);
        // The call is asynchronous; the returned LiveData gets a value only when the callback
        // answers.
        call.enqueue(new SubmitCallback(result));
        return result;
    }

    /**
     * The int is boxed, so this overload always replaces the stored rating, and it never passes a
     * history entry.
     */
    public LiveData<Event<Result<Object>>> submitFeedback(int rating, String description, String reason, OrderInfo orderInfo) {
        return submitFeedback(rating, description, reason, null, orderInfo, true);
    }

    /** Posts the server's answer to a feedback once. */
    public static final class SubmitCallback extends NetworkCallback<Object> {
        /**
         * The LiveData created by submitFeedback for this one call.
         */
        public final MutableLiveData<Event<Result<Object>>> result;

        public SubmitCallback(MutableLiveData<Event<Result<Object>>> result) {
            this.result = result;
        }

        @Override
        public void onResponse(Result<Object> response) {
            // Each answer is wrapped in a new Event so the observer can consume it once.
            result.setValue(new Event<>(response));
        }
    }
}
