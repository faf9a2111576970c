/*
 * Stores previously ordered product ids one at a time or in bulk, offers them as an observable
 * LiveData list of ints, and can drop its table.
 */
package com.sydevan.me.data.db.pizzahut.dao;

import androidx.lifecycle.LiveData;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.PreviouslyOrderedIds;

import java.util.List;

public interface PreviousOrderDao {

    public void insert(List<PreviouslyOrderedIds> ids);

    public void insert(PreviouslyOrderedIds ids);

    public LiveData<List<Integer>> getPreviousProductIdLiveData();

    public void dropTable();

}
