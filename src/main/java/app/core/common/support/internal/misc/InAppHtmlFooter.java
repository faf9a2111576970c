/*
 * Fills the two footer hooks of the in-app HTML base fragment with this screen's footer frame
 * lookup and footer layout.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ph.egypt.R;

public class InAppHtmlFooter extends InAppHtmlBaseFragment {
    @Override
    public ViewGroup getFooterFrame(View inappView) {
        return (ViewGroup)inappView.findViewById(R.id.inapp_html_footer_frame_layout);
    }

    @Override
    public View createFooterView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the view is returned unattached and the caller must add it to
        // a parent.
        return layoutInflater.inflate(R.layout.inapp_html_footer, viewGroup, false);
    }
}
