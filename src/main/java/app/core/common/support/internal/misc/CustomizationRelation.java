package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.CustomizationUiDto;

/**
 * A row of t_customization: the customization chosen for a menu product (productId, the
 * customizationTableProductId column), kept as a blob and as JSON text (V1).
 */
public class CustomizationRelation {
    public int productId;
    public int customizationId;
    public CustomizationUiDto customizationUiDto;
    public int isAddOnAdded;
    public CustomizationUiDto customizationUiDtoV1;
}
