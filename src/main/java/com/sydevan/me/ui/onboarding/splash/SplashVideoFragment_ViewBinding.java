/*
 * Connects a SplashVideoFragment to one inflated layout. The constructor finds each required view
 * by id, checks its type, stores it in the matching target field, and gives four clickable views a
 * debouncing listener that forwards to onViewClicked. unbind undoes this by nulling every field
 * and removing the listeners, and it works only once per binding.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ph.egypt.R;

/**
 * Keeps the target and the four clickable views so unbind can remove exactly the listeners it
 * added.
 */
public class SplashVideoFragment_ViewBinding implements Unbinder {
    public SplashVideoFragment target;

    public View tvTandcView;
    public View tvSkipLoginView;
    public View tvLoginView;
    public View tvChangeCountryView;

    public SplashVideoFragment_ViewBinding(final SplashVideoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // the quoted description names the field in that error.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.pv, "field 'playerView'", PlayerView.class);
        target.tvLoginDesLabel = Utils.findRequiredViewAsType(source, R.id.tv_login_des_label, "field 'tvLoginDesLabel'", AppCompatTextView.class);
        // Clickable views are first found as plain Views, so the same reference can hold the
        // listener and then be cast into the typed field. The description names both the field and
        // the method for error messages.
        view = Utils.findRequiredView(source, R.id.tv_tandc, "field 'tvTandc' and method 'onViewClicked'");
        target.tvTandc = Utils.castView(view, R.id.tv_tandc, "field 'tvTandc'", AppCompatTextView.class);
        tvTandcView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // hands the clicked view to the fragment's shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip_login, "field 'tvSkipLogin' and method 'onViewClicked'");
        target.tvSkipLogin = Utils.castView(view, R.id.tv_skip_login, "field 'tvSkipLogin'", AppCompatTextView.class);
        tvSkipLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvChooseLangLabel = Utils.findRequiredViewAsType(source, R.id.tv_choose_lang_label, "field 'tvChooseLangLabel'", AppCompatTextView.class);
        target.clConstraint = Utils.findRequiredViewAsType(source, R.id.cl_constraint, "field 'clConstraint'", ConstraintLayout.class);
        target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_english, "field 'rbEnglish'", RadioButton.class);
        target.rbArabic = Utils.findRequiredViewAsType(source, R.id.rb_arabic, "field 'rbArabic'", RadioButton.class);
        target.rgChooseLang = Utils.findRequiredViewAsType(source, R.id.rg_choose_lang, "field 'rgChooseLang'", RadioGroup.class);
        target.tvFingerLabel = Utils.findRequiredViewAsType(source, R.id.tv_finger_label, "field 'tvFingerLabel'", AppCompatTextView.class);
        target.tvDealsLabel = Utils.findRequiredViewAsType(source, R.id.tv_deals_label, "field 'tvDealsLabel'", AppCompatTextView.class);
        target.tvEasyLabel = Utils.findRequiredViewAsType(source, R.id.tv_easy_label, "field 'tvEasyLabel'", AppCompatTextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", AppCompatImageView.class);
        target.ivLines = Utils.findRequiredViewAsType(source, R.id.iv_lines, "field 'ivLines'", AppCompatImageView.class);
        // The field tvChangeLangauge holds the tv_change_country view, whose clicks reach the
        // change-country branch of onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_change_country, "field 'tvChangeLangauge' and method 'onViewClicked'");
        target.tvChangeLangauge = Utils.castView(view, R.id.tv_change_country, "field 'tvChangeLangauge'", AppCompatTextView.class);
        tvChangeCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCountyFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivCountyFlag'", AppCompatImageView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
        target.tvChooseLangArLabel = Utils.findRequiredViewAsType(source, R.id.tv_choose_lang_ar_label, "field 'tvChooseLangArLabel'", AppCompatTextView.class);
    }

    /**
     * Nulls the target reference and its fields, then removes the listeners. A second call finds
     * target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SplashVideoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.playerView = null;
            target.tvLoginDesLabel = null;
            target.tvTandc = null;
            target.tvSkipLogin = null;
            target.tvLogin = null;
            target.tvChooseLangLabel = null;
            target.clConstraint = null;
            target.rbEnglish = null;
            target.rbArabic = null;
            target.rgChooseLang = null;
            target.tvFingerLabel = null;
            target.tvDealsLabel = null;
            target.tvEasyLabel = null;
            target.ivLogo = null;
            target.ivLines = null;
            target.tvChangeLangauge = null;
            target.ivCountyFlag = null;
            target.tvCountryCode = null;
            target.tvChooseLangArLabel = null;
            // Listeners are removed through the view references kept here, because the target's
            // fields were nulled just above.
            tvTandcView.setOnClickListener(null);
            tvTandcView = null;
            tvSkipLoginView.setOnClickListener(null);
            tvSkipLoginView = null;
            tvLoginView.setOnClickListener(null);
            tvLoginView = null;
            tvChangeCountryView.setOnClickListener(null);
            tvChangeCountryView = null;
        }
    }
}
