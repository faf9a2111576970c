/*
 * Handles the reply to a report upload. When the reply has no error and its JSON says success is
 * true, the file of each sent report is deleted.
 */
package app.core.common.support.internal.misc;

import com.facebook.GraphRequest;
import com.facebook.internal.instrument.InstrumentData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstrumentReportCallback implements GraphRequest.Callback {
    public final List validReports;

    @Override
    public final void onCompleted(GraphResponse response) {
        Iterable validReports = this.validReports;
        try {
            if (response.error == null) {
                JSONObject jsonObject = response.jsonObject;
                // A missing body or a false success keeps the files. A success field that is
                // absent or not a boolean throws JSONException, which is caught below, so the
                // files are kept then too.
                if (Intrinsics.areEqual(jsonObject == null ? null : Boolean.valueOf(jsonObject.getBoolean("success")), Boolean.TRUE)) {
                    // The upload succeeded, so the sent reports are removed
                    for (InstrumentData data : (Iterable<InstrumentData>) validReports) {
                        InstrumentUtility.deleteFile(data.filename);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    public InstrumentReportCallback(List validReports) {
        this.validReports = validReports;
    }
}
