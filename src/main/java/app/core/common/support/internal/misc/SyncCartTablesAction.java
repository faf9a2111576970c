/*
 * An RxJava Action that captures the replacement rows at construction; run does the database work
 * on whatever scheduler invokes it.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;

import com.sydevan.me.data.db.pizzahut.dao.CartTableDao;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

import io.reactivex.functions.Action;

/**
 * Replaces the stored cart rows with the given ones.
 */
public final class SyncCartTablesAction implements Action {

    public final UserLoginHolder holder;
    public final List<CartTable> carts;

    public SyncCartTablesAction(UserLoginHolder holder, List<CartTable> carts) {
        this.holder = holder;
        this.carts = carts;
    }

    @Override
    public void run() {
        CartTableDao cartTableDao = holder.appComponents.database.getCartTableDao();
        // dropTable and insert share one Room transaction, so if insert throws, dropTable is
        // rolled back as well and the old rows stay.
        holder.appComponents.database.runInTransaction(() -> {
            cartTableDao.dropTable();
            cartTableDao.insert(carts);
        });
    }
}
