/*
 * Onboarding screen with Arabic and English radio buttons and a continue button. onAttach requires
 * the host context to implement ContinueListener and keeps it as host. onCreateView inflates the
 * layout, binds the views, checks the button for the current locale's language and hands the
 * continue click to a ContinueClickListener built with this fragment.
 */
package com.sydevan.me.ui.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.egypt.R;

import app.core.common.support.internal.misc.BaseFragment;
import lib.core.shared.common.support.util.ContinueClickListener;
import app.core.common.support.internal.misc.StringUtils;

public class ChooseCountryAndLanguageFragment extends BaseFragment {
    @BindView(R.id.rb_arabic)
    public AppCompatRadioButton rbArabic;
    @BindView(R.id.rb_english)
    public AppCompatRadioButton rbEnglish;
    @BindView(R.id.bt_select_continue)
    public AppCompatButton btSelectContinue;
    /**
     * The hosting context, set in onAttach; it is null before attach.
     */
    public ContinueListener host;

    public interface ContinueListener {
        void onContinue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ContinueListener makes attaching fail with an
        // IllegalStateException.
        if (!(context instanceof ContinueListener)) {
            throw new IllegalStateException("Host must imp");
        }
        this.host = (ContinueListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_choose_country_and_language, container, false);
        ButterKnife.bind(this, rootView);

        // Choose The language based on current config.
        rbArabic.setChecked(StringUtils.getCurrentLocale().getLanguage().equalsIgnoreCase("Ar"));
        // The two values are negations of the same test, so exactly one button is checked: Arabic
        // for a language code "ar" in any case, English for any other language.
        rbEnglish.setChecked(!StringUtils.getCurrentLocale().getLanguage().equalsIgnoreCase("Ar"));

        btSelectContinue.setOnClickListener(new ContinueClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
