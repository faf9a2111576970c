/*
 * Processes one deep link for an ActivityHandler. If the handler is enabled and the link passes
 * the skip check, the URL is percent-decoded and its query parameters are pulled out with
 * UrlQuerySanitizer. DeeplinkParser combines those parameters with the handler's state, session
 * parameters, attribution and extras to produce a package builder. The resulting "deeplink"
 * package carries the raw URI and the click time and is submitted as a PackageTask to the internal
 * handler's serial executor. A null builder means nothing is sent.
 */
package app.core.common.support.internal.misc;

import android.net.Uri;
import android.net.UrlQuerySanitizer;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.ActivityState;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class DeepLinkTask implements Runnable {
    public final ActivityHandler handler;
    public final Uri uri;
    public final long clickTime;

    public DeepLinkTask(ActivityHandler activityHandler, Uri uri, long clickTime) {
        this.handler = activityHandler;
        this.uri = uri;
        this.clickTime = clickTime;
    }

    @Override
    public void run() {
        ActivityHandler context = this.handler;
        Uri uri = this.uri;
        long clickTime = this.clickTime;
        // A disabled handler drops the link without logging.
        if (!context.isEnabled()) {
            return;
        }
        // Skip missing or empty links and fb/vk authorize redirects that carry an access token.
        String uriString;
        if (uri == null || (uriString = uri.toString()) == null || uriString.length() == 0
                || uriString.matches("^(fb|vk)[0-9]{5,}[^:]*://authorize.*access_token=.*")) {
            context.logger.debug("Deep link (" + uri + ") processing skipped");
            return;
        }
        ActivityState internalState = context.activityState;
        SessionParameters sessionParameters = context.sessionParameters;
        Attribution attribution = context.attribution;
        Extras extras = context.extras;
        ActivityPackage deeplinkPackage = null;
        if (uri != null) {
            String deeplinkString = uri.toString();
            if (deeplinkString != null && deeplinkString.length() != 0) {
                try {
                    // Each catch below only logs, so after a decoding failure parsing continues
                    // with the undecoded string.
                    deeplinkString = URLDecoder.decode(deeplinkString, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LoggerProvider.get().error("Deeplink url decoding failed due to UnsupportedEncodingException. Message: (%s)", e.getMessage());
                } catch (IllegalArgumentException e) {
                    LoggerProvider.get().error("Deeplink url decoding failed due to IllegalArgumentException. Message: (%s)", e.getMessage());
                } catch (Exception e) {
                    LoggerProvider.get().error("Deeplink url decoding failed. Message: (%s)", e.getMessage());
                }
                LoggerProvider.get().verbose("Url to parse (%s)", deeplinkString);
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                // Values of unregistered parameters use the sanitizer that allows every character
                // except NUL.
                sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
                // No parameters are registered here, so without this call every query parameter
                // would be dropped.
                sanitizer.setAllowUnregisteredParamaters(true);
                sanitizer.parseUrl(deeplinkString);

                List<UrlQuerySanitizer.ParameterValuePair> list = sanitizer.getParameterList();

                ActivityPackageBuilder activityPackageBuilder = DeeplinkParser.parse(list, internalState, sessionParameters, attribution, extras);
                if (activityPackageBuilder != null) {
                    // The stored deeplink is the original uri.toString(), not the decoded string
                    // that was parsed.
                    activityPackageBuilder.deeplink = uri.toString();
                    activityPackageBuilder.clickTime = clickTime;
                    deeplinkPackage = activityPackageBuilder.build("deeplink");
                }
            }
        }
        if (deeplinkPackage != null) {
            // These casts require internal to be an InternalHandler and its executor a
            // SerialTaskExecutor. Other types throw ClassCastException.
            InternalHandler internalHandler = (InternalHandler) context.internal;
            TaskExecutor executor = internalHandler.executor;
            InternalHandler.PackageTask task = new InternalHandler.PackageTask(internalHandler, deeplinkPackage);
            ((SerialTaskExecutor) executor).submit(task);
        }
    }
}
