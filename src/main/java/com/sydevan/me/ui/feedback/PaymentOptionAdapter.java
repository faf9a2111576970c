/*
 * Shows each payment method as a row with a radio button, an icon, a name, an offer line and a
 * terms line, all read from the shared methods list. A tap on a row or its radio button goes
 * through select, which rewrites every method's default flag in place, rebinds every row so the
 * radio buttons follow those flags, and reports the chosen method to the listener. Binding only
 * reads the flags, so the list itself is the selection state. A tap on the offer line is handled
 * by its own listener.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.util.GlideWrapper;

import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.PaymentOptionClickListener;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * The payment methods of the checkout's payment sheet (cash, card, wallet...): a tap chooses a
 * method, its offer and terms open under it. Cash on delivery needs a verified phone number.
 */
public class PaymentOptionAdapter extends RecyclerView.Adapter<PaymentOptionAdapter.ViewHolder> {
    public final boolean isCodVerified;
    public final List<MethodsData> methods;
    public final List<MethodsData> items;
    public final Listener listener;

    public PaymentOptionAdapter(boolean isCodVerified, List<MethodsData> methods, Listener listener) {
        this.isCodVerified = isCodVerified;
        this.methods = methods;
        this.items = methods;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateView(parent, R.layout.item_payment_option, parent, false), this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mapPaymentMethod may return null, in which case the raw server name is shown instead.
        MethodsData method = methods.get(position);
        String name = AppHelper.mapPaymentMethod(method.getName());
        holder.tvName.setText(name != null ? name : method.getName());
        // The default flag is a boxed value, so the null check comes first; null or 0 leaves the
        // radio unchecked, and only 1 checks it.
        holder.rbMethod.setChecked(method.getDefaultValue() != null && method.getDefaultValue() == 1);
        // Only active == 1 counts as enabled; any other value dims the row to half opacity, and
        // select refuses such a method anyway.
        boolean enabled = method.getActive() == 1;
        holder.itemView.setEnabled(enabled);
        holder.itemView.setAlpha(enabled ? 1f : 0.5f);
        // The app language picks the Arabic or the English text, both for the offer here and for
        // the terms below.
        String offer = AppPreferences.getInstance().isArabic() ? method.getOfferAr() : method.getOfferEn();
        holder.tvOffer.setVisibility(StringUtils.isEmpty(offer) ? View.GONE : View.VISIBLE);
        holder.tvOffer.setText(offer);
        String terms = AppPreferences.getInstance().isArabic() ? method.getTermsAr() : method.getTermsEn();
        // Terms show only while the method's terms flag is open and the text is non-empty.
        holder.tvTerms.setVisibility(method.isTermsOpen() && !StringUtils.isEmpty(terms) ? View.VISIBLE : View.GONE);
        holder.tvTerms.setText(terms);
        if (!StringUtils.isEmpty(method.getName())) {
            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
            // The icon URL is the home image base plus the lowercased method name, so a name of
            // "CASH" asks for the base followed by "py_method_cash.png".
            request.url = String.format(AppPreferences.getInstance().getHomeImageUrl() + "py_method_%s.png", method.getName().toLowerCase());
            // The URL also serves as the transform key, and the placeholder doubles as the error
            // image.
            request.transformKey = request.url;
            request.placeholder = ThemeColors.INSTANCE.forContext(App.context).drawable(R.drawable.placeholder_bg);
            request.errorDrawable = request.placeholder;
            request.useCache = true;
            request.load(holder.ivMethod);
        }
    }

    @Override
    public int getItemCount() {
        return methods.size();
    }

    /**
     * Chooses the method at the position: it becomes the only default and the listener is told.
     * An inactive method, and cash on delivery while the number is not verified, is not chosen.
     */
    public void select(int position) {
        // Out-of-range positions are ignored, including the -1 that getAdapterPosition returns for
        // a row no longer bound.
        if (position < 0 || position >= methods.size()) {
            return;
        }
        MethodsData method = methods.get(position);
        // Because && binds before ||, this reads as "inactive, or (number not verified and this is
        // the cash-on-delivery id)"; either case leaves the flags and the listener untouched.
        if (method.getActive() != 1 || !isCodVerified && method.getId() == AppPreferences.getInstance().getCodMethodId()) {
            return;
        }
        // Identity comparison, so exactly one method ends with 1 even when two entries hold equal
        // data.
        for (MethodsData other : methods) {
            other.setDefaultValue(other == method ? 1 : 0);
        }
        // The whole list is redrawn because the previously chosen row's radio must be cleared too.
        notifyDataSetChanged();
        listener.onMethodSelected(method);
    }

    public interface Listener {
        void onMethodSelected(MethodsData method);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final PaymentOptionAdapter adapter;
        public final AppCompatRadioButton rbMethod;
        public final AppCompatImageView ivMethod;
        public final AppCompatTextView tvName;
        public final AppCompatTextView tvOffer;
        public final AppCompatTextView tvTerms;

        public ViewHolder(View itemView, PaymentOptionAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            rbMethod = itemView.findViewById(R.id.rb_payment);
            ivMethod = itemView.findViewById(R.id.iv_payment);
            tvName = itemView.findViewById(R.id.tv_payment_name);
            tvOffer = itemView.findViewById(R.id.tv_offer_text);
            tvTerms = itemView.findViewById(R.id.tv_terms);
            // The row and its radio button share one handler, so both paths go through select's
            // checks.
            View.OnClickListener choose = v -> adapter.select(getAdapterPosition());
            itemView.setOnClickListener(choose);
            rbMethod.setOnClickListener(choose);
            tvOffer.setOnClickListener(new PaymentOptionClickListener(this));
        }
    }
}
