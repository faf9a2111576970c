package com.sydevan.me.ui.feedback;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.util.GlideWrapper;

import java.util.List;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.PaymentOptionClickListener;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * The payment methods of the payment sheet, one radio row each: picking a row makes it the only
 * chosen method and tells the listener; a row's terms open and close on tap. Cash on delivery
 * carries a note while the user's phone is not verified.
 */
public class PaymentOptionAdapter extends RecyclerView.Adapter<PaymentOptionAdapter.ViewHolder> {

    public boolean isCodVerified;
    public final List<MethodsData> methods;
    public final List<MethodsData> items;
    public final Listener listener;

    public PaymentOptionAdapter(boolean isCodVerified, List<MethodsData> methods, Listener listener) {
        this.isCodVerified = isCodVerified;
        this.methods = methods;
        this.items = methods;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateView(parent, R.layout.item_payment_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MethodsData method = methods.get(position);
        holder.tvName.setText(method.getName());
        holder.rbPayment.setChecked(method.getDefaultValue() != null && method.getDefaultValue() == 1);
        holder.tvOffer.setVisibility(StringUtils.isEmpty(method.getOffer()) ? View.GONE : View.VISIBLE);
        holder.tvOffer.setText(method.getOffer());
        boolean hasTerms = !StringUtils.isEmpty(method.getTerms());
        holder.tvTermsLabel.setVisibility(hasTerms ? View.VISIBLE : View.GONE);
        holder.tvTerms.setVisibility(hasTerms && method.isTermsOpen() ? View.VISIBLE : View.GONE);
        holder.tvTerms.setText(method.getTerms());
        boolean cod = method.getId() != null && method.getId() == AppPreferences.getInstance().getCodMethodId();
        holder.tvVerifyCod.setVisibility(cod && !isCodVerified ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(method.getImage())) {
            GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
            request.url = method.getImage();
            request.transformKey = method.getImage();
            request.useCache = true;
            request.load(holder.ivLogo);
        }
    }

    @Override
    public int getItemCount() {
        return methods == null ? 0 : methods.size();
    }

    /** Picks the method at the position as the only chosen one. */
    public void select(int position) {
        for (int i = 0; i < methods.size(); i++) {
            methods.get(i).setDefaultValue(i == position ? 1 : 0);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onMethodSelected(methods.get(position));
        }
    }

    /** Told the method the user picked. */
    public interface Listener {
        void onMethodSelected(MethodsData method);
    }

    /** One payment method row. */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final PaymentOptionAdapter adapter;
        public final PaymentOptionAdapter this$0;
        public final AppCompatRadioButton rbPayment;
        public final AppCompatImageView ivLogo;
        public final AppCompatTextView tvName;
        public final AppCompatTextView tvOffer;
        public final AppCompatTextView tvTermsLabel;
        public final AppCompatTextView tvTerms;
        public final AppCompatTextView tvVerifyCod;

        public ViewHolder(View itemView) {
            super(itemView);
            adapter = PaymentOptionAdapter.this;
            this$0 = PaymentOptionAdapter.this;
            rbPayment = itemView.findViewById(R.id.rb_payment);
            ivLogo = itemView.findViewById(R.id.iv_payment_logo);
            tvName = itemView.findViewById(R.id.tv_payment_name);
            tvOffer = itemView.findViewById(R.id.tv_payment_offer);
            tvTermsLabel = itemView.findViewById(R.id.tv_payment_terms_label);
            tvTerms = itemView.findViewById(R.id.tv_payment_terms);
            tvVerifyCod = itemView.findViewById(R.id.tv_verify_cod);
            View.OnClickListener pick = v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    select(getAdapterPosition());
                }
            };
            itemView.setOnClickListener(pick);
            rbPayment.setOnClickListener(pick);
            tvTermsLabel.setOnClickListener(new PaymentOptionClickListener(this));
        }
    }
}
