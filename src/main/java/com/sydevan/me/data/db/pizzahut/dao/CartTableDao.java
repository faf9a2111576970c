/*
 * Operations on cart rows: inserting one or many, deleting by entity or id, and looking up by
 * primary id. It also gives LiveData views of the cart list, total quantity, total price and last
 * product image, a blocking quantity count per product and a table drop.
 */
package com.sydevan.me.data.db.pizzahut.dao;

import androidx.lifecycle.LiveData;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

import app.core.common.support.internal.misc.CartEntity;

public interface CartTableDao {

    public void insert(List<CartTable> products);

    public void insert(CartTable product);

    public void delete(CartEntity product);

    public void deleteCart(int id);

    public void delete(int id);

    public CartTable getCartByPrimaryId(String id);

    public List<CartTable> getCarts();

    public List<CartTable> getCartsByPrimaryId(String id);

    public LiveData<List<CartTable>> getCartsLiveData();

    public int getTotalQuantityProduct(String productId);

    public LiveData<Integer> getTotalQuantity();

    public LiveData<Float> getTotalPrice();

    public String getLastProductImage();

    public LiveData<String> getLastProductImageLiveData();

    public void dropTable();
}
