/*
 * Declares reads and writes for ProductTable rows, keyed by the composite string that
 * ProductTable.setPrimaryId builds. The product list and favourite ids come back as LiveData for
 * observation, while single-row reads and writes return directly.
 */
package com.sydevan.me.data.db.pizzahut.dao;

import androidx.lifecycle.LiveData;

import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

import java.util.List;

/**
 * Data access object for [ProductTable]
 */
public interface ProductTableDao {

    void delete(String menuIdTempIdProductIdCountry);

    void insert(ProductTable productTable);
    void insert(List<ProductTable> list);

    void dropTable();

    LiveData<List<ProductTableDbDto>> getProductsLiveData();

    LiveData<List<Integer>> getFavProductsIds(boolean favorite);

    void updateProductQuantity(int quantity, String menuIdTempIdProductIdCountry);

    void updateFavorite(boolean favorite, String menuIdTempIdProductIdCountry);

    ProductTable getProductByPrimaryId(String menuIdTempIdProductIdCountry);

}
