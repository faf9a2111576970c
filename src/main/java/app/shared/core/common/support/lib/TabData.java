package app.shared.core.common.support.lib;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;

/**
 * One step of a sub-category deal: its place, its title and its own copies of the products the
 * customer picks one of.
 */
public class TabData {
    public int index;
    public String title;
    public final ArrayList<ProductDbDto> products = new ArrayList<>();
}
