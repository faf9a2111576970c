/*
 * Builds a home-screen location panel whose tab strip shows one tab per visible address sub type,
 * gathered from every address type config held in app preferences. onCreateView inflates the
 * shared base layout and places the subclass's content layout inside its container. onViewCreated
 * then gets the activity-scoped view models, registers an address-type observer and a tab
 * listener, and calls setupTabs to fill the strip. setupTabs sorts the sub types, adds a tab for
 * each visible one, and styles and selects the one whose type matches getSelectedType. Once
 * setupTabs finishes, addressSubTypes holds only visible entries in tab order, which is how a tab
 * position is mapped back to its sub type.
 */
package com.sydevan.me.ui.home.location;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.google.android.material.tabs.TabLayout;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.ApiRepositoryHolder;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.AddressTypesObserver;
import app.core.common.support.internal.misc.ConfigViewModel;
import app.core.common.support.internal.misc.DisabledTabTouchListener;
import app.core.common.support.internal.misc.EventBus;
import app.core.common.support.internal.misc.HomeViewModel;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.LocationTabListener;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.TouchInterceptors;
import app.core.common.shared.support.util.HomeViewModelFactory;
import app.core.common.support.internal.misc.AppInjector;
import androidx.lifecycle.ViewModelProvider;

public abstract class LocationBaseFragment extends BaseFragment {

    public static final int defaultIndex = 0;
    @BindView(R.id.ll_location_container)
    public LinearLayout llLocationContainer;
    @BindView(R.id.tb_delivery_type)
    public TabLayout tbDeliveryType;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Set to true in onViewCreated, and again whenever setupTabs finds the selected type.
     */
    public boolean hasSelectedTab;

    public HomeViewModel locationViewModel;
    public ConfigViewModel configViewModel;
    /**
     * Rebuilt on every setupTabs call; afterwards it is sorted, visible-only, and index n matches
     * tab position n.
     */
    public ArrayList<AddressSubType> addressSubTypes;


    /**
     * One instance, holding a reference back to this fragment, is shared by the custom view of
     * every disabled tab.
     */
    public final View.OnTouchListener disabledTabTouchListener = new DisabledTabTouchListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_base_location, container, false);
        // Looked up by hand because inflateChild needs the container before ButterKnife fills the
        // fields below.
        llLocationContainer = view.findViewById(R.id.ll_location_container);
        view.setOnTouchListener(TouchInterceptors.touchInterceptor);
        // A return of -1 means the subclass has no content layout, and the container stays empty.
        if (getContentLayoutId() != -1) {
            inflateChild();
        }
        // Binding runs after the child content is added, so the lookup covers it too;
        // tbDeliveryType stays null until this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Clears the container and inflates the subclass content layout into it, filling it both ways.
     * With a null parent, the layout's own root params are dropped and lp1 is used instead. It
     * uses the activity's inflater, so the fragment must be attached here.
     */
    private void inflateChild() {
        if (llLocationContainer.getChildCount() >= 1) {
            llLocationContainer.removeAllViews();
        }
        ViewGroup.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View v = layoutInflater.inflate(getContentLayoutId(), null);
            llLocationContainer.addView(v, lp1);
        }
    }

    @Override
    public void onDestroyView() {
        // The unbinder is null only if binding never happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hasSelectedTab = true;
        final ColorStateList colorStateList =
                ColorStateList.valueOf(ColorCompat.Resolver.getColor(getActivity(), R.color.c_tab_disable_stroke));
        final ColorStateList colorStateList2 =
                ColorStateList.valueOf(ColorCompat.Resolver.getColor(getActivity(), R.color.c_tab_active_stroke));
        HomeViewModelFactory factory = new HomeViewModelFactory(new ApiRepositoryHolder(AppComponent.get()));
        // Using the activity's view model store means every fragment of that activity shares one
        // HomeViewModel.
        locationViewModel = new ViewModelProvider(getActivity().getViewModelStore(), factory).get(HomeViewModel.class);
        configViewModel = EventBus.getProvider(getActivity(), AppInjector.getInstance().getViewModelFactory()).get(ConfigViewModel.class);
        // The observer is tied to the view lifecycle, so it stops at onDestroyView and is added
        // again when the view is recreated.
        configViewModel.addressTypeLiveData.observe(getViewLifecycleOwner(), new AddressTypesObserver(this));
        // The listener is added before setupTabs, so the selectTab call made there reaches it.
        tbDeliveryType.addOnTabSelectedListener(new LocationTabListener(this));
        setupTabs();
    }

    /**
     * Rebuilds the strip from scratch, so calling it again does not duplicate tabs.
     */
    public final void setupTabs() {
        tbDeliveryType.removeAllTabs();//clean tabs first
        List<AddressTypeConfig> locationTypes = AppPreferences.getInstance().getAddressTypeConfigs();
        addressSubTypes = new ArrayList<>();

        // A null or empty config list leaves both the strip and addressSubTypes empty.
        if (locationTypes != null && locationTypes.size() > 0) {

            for (int i = 0; i < locationTypes.size(); i++) {
                // Sub types of all configs are flattened into one list, and configs with no sub
                // types are skipped.
                if (locationTypes.get(i).getSubType() != null && locationTypes.get(i).getSubType().size() > 0) {
                    addressSubTypes.addAll(locationTypes.get(i).getSubType());
                }
            }

            if (addressSubTypes.size() > 0) {
                // AddressSubType's natural ordering sets the left-to-right tab order.
                Collections.sort(addressSubTypes);

                // Hidden entries are collected and removed after the loop, so index i stays valid
                // while iterating.
                ArrayList<AddressSubType> hiddenEntities = new ArrayList<>();
                for (int i = 0; i < addressSubTypes.size(); i++) {
                    if (addressSubTypes.get(i).isVisible()) {
                        TabLayout.Tab tab = tbDeliveryType.newTab();
                        tab.setCustomView(R.layout.layout_custom_view);

                        View customView = tab.getCustomView();
                        if (customView != null) {
                            AppCompatTextView tvTabText = customView.findViewById(R.id.tv_coming_soon);
                            AppCompatTextView name = customView.findViewById(R.id.tv_tab_text);
                            AppCompatImageView ivTabImage = customView.findViewById(R.id.iv_tab_image);
                            name.setText(addressSubTypes.get(i).getLocalizedName());
                            loadImage(ivTabImage, addressSubTypes.get(i).getImage());

                            // The tab is appended without selecting it. Hidden entries add no tab,
                            // so for sorted entries A visible, B hidden, C visible, C gets tab
                            // position 1 while its list index is 2.
                            tbDeliveryType.addTab(tab, tbDeliveryType.getTabCount(), false);

                            //check enable tab type
                            if (!addressSubTypes.get(i).isEnable()) {
                                // A disabled tab is still shown, but touches on it go to
                                // disabledTabTouchListener.
                                tab.getCustomView().setOnTouchListener(disabledTabTouchListener);
                            }

                            //show coming soon label
                            if (addressSubTypes.get(i).isComingSoon()) {
                                // An empty configured text hides the label, yet the tab is still
                                // dimmed to half opacity.
                                String comingSoonMessage = configViewModel.getComingSoonText();
                                if (!StringUtils.isEmpty(comingSoonMessage)) {
                                    tvTabText.setText(comingSoonMessage);
                                    tvTabText.setVisibility(View.VISIBLE);
                                } else {
                                    tvTabText.setVisibility(View.GONE);
                                }
                                ivTabImage.setAlpha(0.5f);
                                name.setAlpha(0.5f);
                            } else {
                                tvTabText.setVisibility(View.GONE);
                                ivTabImage.setAlpha(1f);
                                name.setAlpha(1f);
                            }

                            // The match ignores case. If several sub types match, each is styled
                            // and the last one ends up selected.
                            if (addressSubTypes.get(i).getType().equalsIgnoreCase(getSelectedType())) {
                                hasSelectedTab = true;
                                // Styling runs while addressSubTypes still holds hidden entries,
                                // which is why styleSelectedTab counts visible entries only.
                                styleSelectedTab(customView, tab);
                                tbDeliveryType.selectTab(tab, true);
                            }
                        }
                    } else {
                        hiddenEntities.add(addressSubTypes.get(i));
                    }

                }
                // After this removal, the list matches the tabs one-to-one.
                addressSubTypes.removeAll(hiddenEntities);
            }
        }
    }

    /**
     * Layout resource inflated into the container; -1 skips inflation.
     */
    public abstract int getContentLayoutId();


    /**
     * Marks a tab's custom view as selected with a check icon, a thicker highlight stroke, the
     * selected background and black text. It then posts the tab's localized name to
     * configViewModel and swaps in the alternate image.
     */
    public final void styleSelectedTab(View customView, TabLayout.Tab tab) {
        AppCompatTextView name = customView.findViewById(R.id.tv_tab_text);
        AppCompatImageView ivTabImage = customView.findViewById(R.id.iv_tab_image);
        name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_check, 0, 0, 0);
        NeumorphCardView neumorphCardView = customView.findViewById(R.id.neu_card_view);
        neumorphCardView.setStrokeColor(ColorStateList.valueOf(ColorCompat.Resolver.getColor(neumorphCardView.getContext(), R.color.c_edit_cursor)));
        neumorphCardView.setStrokeWidth(3f);
        neumorphCardView.setBackgroundColor(neumorphCardView.getContext().getColor(R.color.selected_tab_home));
        name.setTextColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.black));
        name.setCompoundDrawablePadding(0);
        if (configViewModel != null) {
            // Counts only visible entries, so hidden entries that setupTabs has not removed yet
            // do not shift this index.
            String selectedAddress = null;
            for (int i = 0, activeIndex = -1; i < addressSubTypes.size(); i++) {
                if (addressSubTypes.get(i).isVisible() && ++activeIndex == tab.getPosition()) {
                    selectedAddress = addressSubTypes.get(i).getLocalizedName();
                    break;
                }
            }
            // selectedAddress stays null if no visible entry has the tab's position, and that null
            // is still posted.
            if (configViewModel.selectedAddressType != null) {
                configViewModel.selectedAddressType.setValue(selectedAddress);
            }
        }

        // An empty alternate image keeps the normal image already loaded by setupTabs.
        String image = getTabImage(tab, addressSubTypes);
        if (!StringUtils.isEmpty(image)) {
            loadImage(ivTabImage, image);
        }
    }

    // Tab positions only count visible sub types.
    private String getTabImage(TabLayout.Tab tab, ArrayList<AddressSubType> addressSubTypes) {
        // For example, position 1 over A visible, B hidden, C visible skips B and returns C's
        // alternate image. An empty string is returned if no visible entry has that position.
        int index = tab.getPosition();
        String image = "";
        for (int i = 0, activeIndex = -1; i < addressSubTypes.size(); i++) {
            if (!addressSubTypes.get(i).isVisible()) {
                continue;
            }
            activeIndex++;
            if (activeIndex == index) {
                image = addressSubTypes.get(i).getImageAlt();
                break;
            }
        }
        return image;
    }

    public abstract void onAddressTypeSelected(String type);

    /**
     * Type string of the sub type to preselect, compared without regard to case in setupTabs.
     */
    public abstract String getSelectedType();

    /**
     * Image paths are relative: the home image base URL from preferences is prepended by plain
     * string concatenation, with no separator added.
     */
    public final void loadImage(AppCompatImageView image, String imageUrl) {
        ImageLoader.with(this).
                load(AppPreferences.getInstance().getHomeImageUrl() + imageUrl).into(image);
    }
}
