/*
 * Inserts, looks up and deletes customization rows keyed by a primary id string;
 * CustomizationTableDao_Impl carries these calls out on a Room database.
 */
package com.sydevan.me.data.db.pizzahut.dao;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import java.util.List;

public interface CustomizationTableDao {

    public void insert(CustomizationTable customizations);

    public CustomizationTable getCustomizationByPrimaryId(String primaryId);

    public void deleteCustomizations(List<CustomizationTable> customizations);

    public void deleteCustomization(String primaryId);
}
