/*
 * A plain holder filled from the customization table; clone copies it shallowly except for
 * customizationUiDto.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.CustomizationUiDto;

/**
 * A row of t_customization: the customization chosen for a menu product (productId, the
 * customizationTableProductId column), kept as a blob and as JSON text (V1).
 */
public class CustomizationRelation implements Cloneable {
    public int productId;
    public int customizationId;
    /**
     * Starts non-null so a fresh row has an empty customization to fill, while
     * customizationUiDtoV1 starts null.
     */
    public CustomizationUiDto customizationUiDto = new CustomizationUiDto();
    public int isAddOnAdded;
    public CustomizationUiDto customizationUiDtoV1;
    /** The customization a copy was made from (the product screen keeps it when it cannot copy). */
    public CustomizationRelation parentRelation;

    /**
     * A copy whose choices (customizationUiDto) can change without changing this one's.
     */
    @Override
    public CustomizationRelation clone() throws CloneNotSupportedException {
        CustomizationRelation copy = (CustomizationRelation) super.clone();
        // Only customizationUiDto is cloned; customizationUiDtoV1 and parentRelation stay shared
        // with the original.
        if (customizationUiDto != null) {
            copy.customizationUiDto = (CustomizationUiDto) customizationUiDto.clone();
        }
        return copy;
    }
}
