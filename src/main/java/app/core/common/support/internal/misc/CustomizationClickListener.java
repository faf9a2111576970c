/*
 * Click handler that selects option index 1, both in the static DialogFactory.selectedOption and
 * on the owner, then copies the detail's selling price into the owner.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;

public final class CustomizationClickListener implements View.OnClickListener {
    public final CustomizationOwner owner;
    public final CustomizationDetailData detail;

    public CustomizationClickListener(CustomizationOwner customizationOwner, CustomizationDetailData customizationDetailData) {
        this.owner = customizationOwner;
        this.detail = customizationDetailData;
    }

    @Override
    public final void onClick(View view) {
        CustomizationOwner customizationOwner = this.owner;
        CustomizationDetailData customizationDetailData = this.detail;
        // The field is static, so every listener shares it and the last click wins.
        DialogFactory.selectedOption = 1;
        customizationOwner.setSelectedIndex(1);
        customizationOwner.setPrice(customizationDetailData.getSellingPrice());
    }
}
